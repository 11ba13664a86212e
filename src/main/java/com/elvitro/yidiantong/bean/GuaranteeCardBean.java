/*
 * Holds a result string, a msg string and a list of DataEntity records, each of which can nest one
 * AppInstrumentsEntity. Every member is a stored field with one setter and one getter, with no
 * validation, parsing or derived values. Callers fill the top-level object and its nested entities
 * through the setters and read the same values back through the getters. Fields stay null, or
 * false for the booleans, until their setter runs, so readers must handle unset values.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class GuaranteeCardBean {

    /**
     * result and msg are kept as raw strings; nothing here compares or interprets them, so any
     * status check happens in the calling code.
     */
    private String result;
    private String msg;

    /**
     * setData stores the list reference it is given and getData returns that same reference, so
     * adding or removing entries through either side changes what this bean holds; it stays null
     * if setData was never called.
     */
    private List<DataEntity> data;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record per list element. Every field is independent, and values that look like dates or
     * numbers (purchaseDate, birthdata, postcode, mobile) are kept as unparsed Strings. No field
     * is checked against another, so any format or consistency rule must be enforced by callers.
     */
    public static class DataEntity {
        private String id;
        /**
         * Primitive boolean, so an unset value reads as false rather than null, unlike the String
         * fields beside it.
         */
        private boolean isNewRecord;
        private String instrumentsId;
        private String purchaseDate;
        private String serialNumber;
        private String purchasePlace;
        private String purchaser;
        private String province;
        private String detailedAddress;
        private String postcode;
        private String mobile;
        private String email;
        private String sex;
        private String birthdata;
        private String diabetesFirst;
        private String monitorBlood;
        private String diabetesTherapy;
        private String recommend;
        private String firstBlood;
        private String usersId;
        private String cardImg;
        private String activityId;
        private String status;
        private String pastGlucose;
        private String xiaopiao;

        /**
         * Null until setAppInstruments is called, so code that reads through getAppInstruments
         * must check for null before touching the nested fields.
         */
        private AppInstrumentsEntity appInstruments;

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setInstrumentsId(String instrumentsId) {
            this.instrumentsId = instrumentsId;
        }

        public void setPurchaseDate(String purchaseDate) {
            this.purchaseDate = purchaseDate;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public void setPurchasePlace(String purchasePlace) {
            this.purchasePlace = purchasePlace;
        }

        public void setPurchaser(String purchaser) {
            this.purchaser = purchaser;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthdata(String birthdata) {
            this.birthdata = birthdata;
        }

        public void setDiabetesFirst(String diabetesFirst) {
            this.diabetesFirst = diabetesFirst;
        }

        public void setMonitorBlood(String monitorBlood) {
            this.monitorBlood = monitorBlood;
        }

        public void setDiabetesTherapy(String diabetesTherapy) {
            this.diabetesTherapy = diabetesTherapy;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public void setFirstBlood(String firstBlood) {
            this.firstBlood = firstBlood;
        }

        public void setUsersId(String usersId) {
            this.usersId = usersId;
        }

        public void setCardImg(String cardImg) {
            this.cardImg = cardImg;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setPastGlucose(String pastGlucose) {
            this.pastGlucose = pastGlucose;
        }

        public void setXiaopiao(String xiaopiao) {
            this.xiaopiao = xiaopiao;
        }

        /**
         * Stores the given object reference, so later changes made through that object show up
         * here as well.
         */
        public void setAppInstruments(AppInstrumentsEntity appInstruments) {
            this.appInstruments = appInstruments;
        }

        public String getId() {
            return id;
        }

        /**
         * Under JavaBeans get/set naming this pair exposes a property called isNewRecord. Because
         * it returns a primitive, false means either an explicit false or a value that was never
         * set, and the two cannot be told apart.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getInstrumentsId() {
            return instrumentsId;
        }

        public String getPurchaseDate() {
            return purchaseDate;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getPurchasePlace() {
            return purchasePlace;
        }

        public String getPurchaser() {
            return purchaser;
        }

        public String getProvince() {
            return province;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthdata() {
            return birthdata;
        }

        public String getDiabetesFirst() {
            return diabetesFirst;
        }

        public String getMonitorBlood() {
            return monitorBlood;
        }

        public String getDiabetesTherapy() {
            return diabetesTherapy;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getFirstBlood() {
            return firstBlood;
        }

        public String getUsersId() {
            return usersId;
        }

        public String getCardImg() {
            return cardImg;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getStatus() {
            return status;
        }

        public String getPastGlucose() {
            return pastGlucose;
        }

        public String getXiaopiao() {
            return xiaopiao;
        }

        public AppInstrumentsEntity getAppInstruments() {
            return appInstruments;
        }

        /**
         * Same id and isNewRecord layout as the outer record plus one pm string, each stored and
         * returned unchanged.
         */
        public static class AppInstrumentsEntity {
            private String id;
            private boolean isNewRecord;
            private String pm;

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public String getId() {
                return id;
            }

            /**
             * As in the outer record, false here is both the default and an explicit false.
             */
            public boolean getIsNewRecord() {
                return isNewRecord;
            }

            public String getPm() {
                return pm;
            }
        }
    }
}
