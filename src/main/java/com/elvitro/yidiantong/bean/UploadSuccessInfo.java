/*
 * Holds a result string, a message string and one nested AppmarEntity record, with plain setters
 * and getters that store and return fields unchanged. No logic ties the fields together, so calls
 * may come in any order, and anything never set reads back as null, false or 0 depending on its
 * type. AppmarEntity is a static nested class, so it can be filled separately and attached with
 * setAppmar.
 */
package com.elvitro.yidiantong.bean;

/**
 * 上传成功后返回结果的解析
 */
public class UploadSuccessInfo {

    private String result;
    private String msg;
    /**
     * A single object rather than a list, and null until setAppmar is called, so callers reading
     * its fields need a null check first.
     */
    private AppmarEntity appmar;

    public void setResult(String result) {
        this.result = result;
    }

    public void setAppmar(AppmarEntity appmar) {
        this.appmar = appmar;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public AppmarEntity getAppmar() {
        return appmar;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Static nested class; create it as new UploadSuccessInfo.AppmarEntity() without an outer
     * instance.
     */
    public static class AppmarEntity {

        private String id;
        /**
         * The getter for this field is isIsNewRecord, while the nested classes in the other beans
         * here use getIsNewRecord, so calls written against one of those beans will not compile
         * against this one.
         */
        private boolean isNewRecord;
        private String remarks;
        private String createDate;
        private String updateDate;
        private String userId;
        private String drugId;
        /**
         * Dosage, oneDayTime and amounts are all Strings, so no numeric parsing or range check is
         * done and any text is accepted.
         */
        private String dosage;
        private String oneDayTime;
        private String amounts;
        private String receipt;
        private String drugCode;
        /**
         * Both purchase times are kept as raw text; nothing here compares them or checks that
         * nextBuyTime follows buyTime.
         */
        private String buyTime;
        private String nextBuyTime;
        /**
         * The only int field, so it defaults to 0 and cannot be null; a record whose value was
         * never set cannot be told apart from one set to 0.
         */
        private int createUserId;
        /**
         * A String rather than a boolean, so this class attaches no true or false meaning to its
         * value.
         */
        private String isSetReminder;
        private String createTime;
        /**
         * Held as a plain String here, whereas RemindListBean.ReminderEntity types its josUsers
         * field as a nested JosUsersEntity object, so data cannot pass between the two classes
         * without conversion.
         */
        private String josUsers;
        private String josJsnUsers;
        /**
         * Like josUsers above, drug and jju are plain Strings, not nested objects.
         */
        private String drug;
        private String jju;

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

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public void setOneDayTime(String oneDayTime) {
            this.oneDayTime = oneDayTime;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public void setDrugCode(String drugCode) {
            this.drugCode = drugCode;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public void setNextBuyTime(String nextBuyTime) {
            this.nextBuyTime = nextBuyTime;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setIsSetReminder(String isSetReminder) {
            this.isSetReminder = isSetReminder;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setJosUsers(String josUsers) {
            this.josUsers = josUsers;
        }

        public void setJosJsnUsers(String josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setDrug(String drug) {
            this.drug = drug;
        }

        public void setJju(String jju) {
            this.jju = jju;
        }

        public String getId() {
            return id;
        }

        public boolean isIsNewRecord() {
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

        public String getUserId() {
            return userId;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getDosage() {
            return dosage;
        }

        public String getOneDayTime() {
            return oneDayTime;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getReceipt() {
            return receipt;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getNextBuyTime() {
            return nextBuyTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public String getIsSetReminder() {
            return isSetReminder;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getJosUsers() {
            return josUsers;
        }

        public String getJosJsnUsers() {
            return josJsnUsers;
        }

        public String getDrug() {
            return drug;
        }

        public String getJju() {
            return jju;
        }
    }
}
