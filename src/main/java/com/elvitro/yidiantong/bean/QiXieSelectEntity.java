/*
 * Carries the result of an instrument lookup: a result string, a message and a list of
 * InstrumentsEntity records, each a flat set of product and registration fields. Setters store
 * values as given and getters return them unchanged, with no checks or conversion. Unset Strings
 * read as null and isNewRecord as false. According to its own comment, tag is the value filled in
 * on the client side, and setTag can replace it at any time.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 器械查询返回数据的Entity
 */
public class QiXieSelectEntity {

    private String result;
    private String msg;
    /**
     * Null until setInstruments runs; getInstruments returns that same list, so sorting or
     * filtering it in place changes what this object holds.
     */
    private List<InstrumentsEntity> instruments;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setInstruments(List<InstrumentsEntity> instruments) {
        this.instruments = instruments;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<InstrumentsEntity> getInstruments() {
        return instruments;
    }

    /**
     * Static nested, so records exist without a QiXieSelectEntity instance. Equality is identity,
     * since no equals or hashCode is defined.
     */
    public static class InstrumentsEntity {
        private String id;
        private boolean isNewRecord;
        /**
         * remarks and remark are two separate fields with their own accessors. Nothing copies one
         * into the other, so reading the wrong one gives null or a different value.
         */
        private String remarks;
        /**
         * createDate, updateDate, approvalData and validity are plain Strings; no date parsing or
         * range check happens here, so comparing them needs explicit conversion.
         */
        private String createDate;
        private String updateDate;
        private String pm;
        private String productName;
        private String productStandard;
        private String registration;
        private String productProperties;
        private String productScope;
        private String specifications;
        private String approvalData;
        private String validity;
        private String productionUnit;
        private String productionPlace;
        private String address;
        private String remark;
        private String brand;
        /**
         * isChina is a String rather than a boolean, so its getter returns whatever text was set,
         * or null, and callers must compare the text themselves.
         */
        private String isChina;
        private String tag;// 列表显示和检索用的文字，由客户端设置

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductStandard(String productStandard) {
            this.productStandard = productStandard;
        }

        public void setRegistration(String registration) {
            this.registration = registration;
        }

        public void setProductProperties(String productProperties) {
            this.productProperties = productProperties;
        }

        public void setProductScope(String productScope) {
            this.productScope = productScope;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }

        public void setApprovalData(String approvalData) {
            this.approvalData = approvalData;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }

        public void setProductionUnit(String productionUnit) {
            this.productionUnit = productionUnit;
        }

        public void setProductionPlace(String productionPlace) {
            this.productionPlace = productionPlace;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setIsChina(String isChina) {
            this.isChina = isChina;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getId() {
            return id;
        }

        /**
         * Uses the get prefix on a boolean; JavaBeans introspection still names the property
         * isNewRecord, matching setIsNewRecord.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getPm() {
            return pm;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductStandard() {
            return productStandard;
        }

        public String getRegistration() {
            return registration;
        }

        public String getProductProperties() {
            return productProperties;
        }

        public String getProductScope() {
            return productScope;
        }

        public String getSpecifications() {
            return specifications;
        }

        public String getApprovalData() {
            return approvalData;
        }

        public String getValidity() {
            return validity;
        }

        public String getProductionUnit() {
            return productionUnit;
        }

        public String getProductionPlace() {
            return productionPlace;
        }

        public String getAddress() {
            return address;
        }

        public String getRemark() {
            return remark;
        }

        public String getBrand() {
            return brand;
        }

        public String getIsChina() {
            return isChina;
        }

        /**
         * Returns null until setTag has been called, since nothing derives tag from productName or
         * any other field.
         */
        public String getTag() {
            return tag;
        }
    }
}
