/*
 * Holds a msg string, a result string and a list of ActivityEntity records, each a flat set of
 * independently stored fields with one setter and one getter apiece. Nothing here validates,
 * converts or links fields. The two long times sit beside separate remark strings, and other times
 * and dates such as createDate, releaseTime and updateDate stay unparsed Strings. Unset Strings
 * read as null, the longs as 0 and isNewRecord as false, so readers must allow for all three
 * defaults.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

public class InstrumentActivityBean {

    private String msg;
    /**
     * msg and result are raw strings that nothing here interprets; callers decide what a given
     * result value means.
     */
    private String result;

    /**
     * setActivity keeps the list reference it is given and getActivity hands that same reference
     * back, so edits through either side affect this bean; it stays null until set.
     */
    private List<ActivityEntity> activity;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setActivity(List<ActivityEntity> activity) {
        this.activity = activity;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public List<ActivityEntity> getActivity() {
        return activity;
    }

    /**
     * One activity record. Its fields are set one by one and never cross-checked, so a half-filled
     * object is a normal state and every getter may return a default.
     */
    public static class ActivityEntity {
        private String activityAddress;
        /**
         * Primitive long, so an unset end time reads as 0. Nothing ties it to
         * activityEndTimeReamrk, and changing one leaves the other as it was, so callers must keep
         * the two in step.
         */
        private long activityEndTime;
        private String activityEndTimeReamrk;
        private String activityName;
        /**
         * Stored as a String rather than a number, so any arithmetic on it needs parsing by the
         * caller, which must cope with null or non-numeric text.
         */
        private String activityPeopleNum;
        /**
         * Also a primitive long defaulting to 0. Nothing here orders it against activityEndTime,
         * so a start later than the end is accepted, and any range check belongs to callers.
         */
        private long activityStartTime;
        private String activityStartTimeRemark;
        private String activityTypeName;
        private String area;
        private String checkquestion;
        private String context;
        private String createDate;
        private String createTime;
        private String creater;
        /**
         * drugId and drugName, like instrumentId and instrumentName, are separate fields; setting
         * an id does not update the matching name.
         */
        private String drugId;
        private String drugName;
        private String id;
        private String imgUrl;
        private String instrumentId;
        private String instrumentName;
        private String integrationRuleId;
        /**
         * isAudit, isAutoGrantPoints, isRelease, isStick and isType are Strings despite their is
         * prefix, so they can hold any text or null and need string comparison rather than boolean
         * tests.
         */
        private String isAudit;
        private String isAutoGrantPoints;
        /**
         * The only real boolean in this record; it defaults to false when never set.
         */
        private boolean isNewRecord;
        private String isRelease;
        private String isStick;
        private String isType;
        private String keyword;
        private String modifyBy;
        private String modifyTime;
        private String popularizeCity;
        private String popularizePeople;
        private String popularizeProvince;
        private String popularizeStore;
        private String qxypType;
        private String releaseTime;
        private String remarks;
        private String sponsor;
        private String thumbnail;
        private String updateDate;
        private String url;

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        /**
         * Stores the primitive as given; passing 0 leaves the object looking the same as if this
         * setter had never been called.
         */
        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityEndTimeReamrk(String activityEndTimeReamrk) {
            this.activityEndTimeReamrk = activityEndTimeReamrk;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityPeopleNum(String activityPeopleNum) {
            this.activityPeopleNum = activityPeopleNum;
        }

        /**
         * No check against the end time happens here, so the setter order does not matter and
         * either time can be changed alone.
         */
        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityStartTimeRemark(String activityStartTimeRemark) {
            this.activityStartTimeRemark = activityStartTimeRemark;
        }

        public void setActivityTypeName(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCheckquestion(String checkquestion) {
            this.checkquestion = checkquestion;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInstrumentId(String instrumentId) {
            this.instrumentId = instrumentId;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public void setIntegrationRuleId(String integrationRuleId) {
            this.integrationRuleId = integrationRuleId;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public void setIsAutoGrantPoints(String isAutoGrantPoints) {
            this.isAutoGrantPoints = isAutoGrantPoints;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setIsRelease(String isRelease) {
            this.isRelease = isRelease;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public void setIsType(String isType) {
            this.isType = isType;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setPopularizeCity(String popularizeCity) {
            this.popularizeCity = popularizeCity;
        }

        public void setPopularizePeople(String popularizePeople) {
            this.popularizePeople = popularizePeople;
        }

        public void setPopularizeProvince(String popularizeProvince) {
            this.popularizeProvince = popularizeProvince;
        }

        public void setPopularizeStore(String popularizeStore) {
            this.popularizeStore = popularizeStore;
        }

        public void setQxypType(String qxypType) {
            this.qxypType = qxypType;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        /**
         * Returns the stored long unchanged; a result of 0 means either never set or set to zero.
         */
        public long getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityEndTimeReamrk() {
            return activityEndTimeReamrk;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityPeopleNum() {
            return activityPeopleNum;
        }

        public long getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityStartTimeRemark() {
            return activityStartTimeRemark;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public String getArea() {
            return area;
        }

        public String getCheckquestion() {
            return checkquestion;
        }

        public String getContext() {
            return context;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreater() {
            return creater;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInstrumentId() {
            return instrumentId;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public String getIntegrationRuleId() {
            return integrationRuleId;
        }

        public String getIsAudit() {
            return isAudit;
        }

        public String getIsAutoGrantPoints() {
            return isAutoGrantPoints;
        }

        /**
         * Like the outer pair, getIsNewRecord and setIsNewRecord form a JavaBeans property named
         * isNewRecord.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getIsRelease() {
            return isRelease;
        }

        public String getIsStick() {
            return isStick;
        }

        public String getIsType() {
            return isType;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getPopularizeCity() {
            return popularizeCity;
        }

        public String getPopularizePeople() {
            return popularizePeople;
        }

        public String getPopularizeProvince() {
            return popularizeProvince;
        }

        public String getPopularizeStore() {
            return popularizeStore;
        }

        public String getQxypType() {
            return qxypType;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        /**
         * url, like imgUrl and thumbnail, is a plain String returned as stored, with no format
         * check.
         */
        public String getUrl() {
            return url;
        }
    }
}
