/*
 * Holds one response as plain objects: two status strings and three lists, of activities, carousel
 * entries and information items, each element a nested static class. No method computes or checks
 * anything. Each setter stores its argument as given, null included, and each getter returns that
 * same field, so callers read exactly what was last written. The carousel class nests its own
 * activity type whose start and end times are strings, unlike the longs of the outer activity
 * type, and inside the carousel class the short name ActivityEntity means that nested type.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * Top-level container. All five fields start as null. An instance that is created with the default
 * constructor and never filled returns null from every getter, so a reader must check each list
 * before iterating it or asking its size.
 */
public class MainInfoJson {

    /**
     * Status text is kept as a raw string. Nothing here trims, checks or interprets it.
     */
    private String msg;
    /**
     * Kept as a string and never compared to any value here, so deciding whether the response
     * succeeded is left to whoever reads it.
     */
    private String result;

    /**
     * Elements are the outer ActivityEntity, whose start and end times are long, not the
     * carousel's nested type of the same short name.
     */
    private List<ActivityEntity> activity;

    /**
     * Each carousel element carries its own embedded activity of the nested type, separate from
     * the objects in the activity list, even when both describe the same thing.
     */
    private List<CarouselEntity> carousel;

    /**
     * News-style items with no activity times or place fields beyond a single address string; see
     * InformationEntity.
     */
    private List<InformationEntity> information;

    /**
     * Replaces the stored text outright. A null argument is stored as null rather than ignored.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Keeps the caller's list reference, not a copy. Later adds or removes on that list show up
     * through getActivity, and passing null clears the field.
     */
    public void setActivity(List<ActivityEntity> activity) {
        this.activity = activity;
    }

    /**
     * Same reference rule as setActivity: the list itself is stored, so the caller and this object
     * share one list after the call.
     */
    public void setCarousel(List<CarouselEntity> carousel) {
        this.carousel = carousel;
    }

    /**
     * Stores the given list by reference; null is accepted and later returned as is.
     */
    public void setInformation(List<InformationEntity> information) {
        this.information = information;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored list itself. Changes made through it alter this object's content, and the
     * result is null until setActivity has been called with a list.
     */
    public List<ActivityEntity> getActivity() {
        return activity;
    }

    /**
     * Returns the shared list as stored. Its order is whatever the setter received; nothing sorts
     * it by carouselSort.
     */
    public List<CarouselEntity> getCarousel() {
        return carousel;
    }

    /**
     * Returns the stored reference unchanged, possibly null.
     */
    public List<InformationEntity> getInformation() {
        return information;
    }

    /**
     * One activity record. There are forty-two fields. All are strings except activityStartTime
     * and activityEndTime, which are long, and isNewRecord, which is boolean. Strings default to
     * null, and the primitives default to 0 and false, so a primitive that was never set can't be
     * told apart from one set to zero or false.
     */
    public static class ActivityEntity {
        private String activityAddress;
        /**
         * Primitive long, so it reads 0 when never set. No unit is enforced, and nothing checks
         * that it is at or after activityStartTime.
         */
        private long activityEndTime;
        /**
         * The accessors pair with this field only through the exact stem ActivityEndTimeReamrk.
         * Its start counterpart uses the stem ActivityStartTimeRemark, so code that builds names
         * from one of them won't match the other.
         */
        private String activityEndTimeReamrk;
        private String activityName;
        /**
         * A count kept as text. Callers that need a number must parse it themselves and handle
         * null or non-numeric content.
         */
        private String activityPeopleNum;
        /**
         * Same rules as activityEndTime: defaults to 0 and is accepted whatever its value,
         * negative included.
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
        private String drugId;
        private String drugName;
        private String id;
        private String imgUrl;
        private String instrumentId;
        private String instrumentName;
        private String integrationRuleId;
        /**
         * This flag and the other is-prefixed fields below are strings, not booleans. Only
         * isNewRecord is a real boolean, so these need a string comparison, and they may be null.
         */
        private String isAudit;
        private String isAutoGrantPoints;
        private String isLimit;
        /**
         * Primitive boolean that defaults to false. A record whose flag was never set reads the
         * same as one explicitly set to false.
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
        /**
         * Kept as an opaque string; nothing here reads or restricts it.
         */
        private String qxypType;
        /**
         * A string, not a number, unlike the long start and end times above. It is never parsed
         * here.
         */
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
         * Accepts any long without comparing it to the start time. For example, a start of 500 and
         * an end of 100 are both stored unchanged.
         */
        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        /**
         * Spelled to match the field's stem, which is what lets name-based accessors pair this
         * setter with its getter.
         */
        public void setActivityEndTimeReamrk(String activityEndTimeReamrk) {
            this.activityEndTimeReamrk = activityEndTimeReamrk;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityPeopleNum(String activityPeopleNum) {
            this.activityPeopleNum = activityPeopleNum;
        }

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

        public void setIsLimit(String isLimit) {
            this.isLimit = isLimit;
        }

        /**
         * The set and get pair for this flag share the stem IsNewRecord, which keeps them matched
         * as one property for accessor-based tools.
         */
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
         * Returns 0 when the setter was never called, since the field is a primitive.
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

        /**
         * Returns 0 when never set. A caller treating 0 as a real time would mistake a missing
         * value for a present one.
         */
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

        public String getIsLimit() {
            return isLimit;
        }

        /**
         * Uses the get prefix rather than is for a boolean, so it pairs with setIsNewRecord under
         * the same stem.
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

        public String getUrl() {
            return url;
        }
    }

    /**
     * One carousel slide. Its activity field uses the nested CarouselEntity.ActivityEntity, not
     * the top-level MainInfoJson.ActivityEntity, because inside this class the nearer nested name
     * shadows the outer one.
     */
    public static class CarouselEntity {
        /**
         * Resolves to the nested type declared further down in this class. Code outside must write
         * MainInfoJson.CarouselEntity.ActivityEntity to name it.
         */
        private ActivityEntity activity;
        /**
         * An int, while the embedded activity's id is a string. Nothing here ties the two
         * together, so they can hold unrelated values, and this one reads 0 when unset.
         */
        private int carouselActivityId;
        private String carouselAdPosition;
        private String carouselCreator;
        private String carouselImgurl;
        private String carouselName;
        /**
         * Stored only; nothing orders the carousel list by it. If entries with sorts 2 and 1 are
         * set in that order, getCarousel returns them as 2 then 1.
         */
        private int carouselSort;
        private String carouselStatus;
        /**
         * Primitive long that defaults to 0, with no unit enforced.
         */
        private long carouselTime;
        private String carouselUrl;
        private String id;
        /**
         * Primitive boolean that reads false until set.
         */
        private boolean isNewRecord;

        /**
         * The parameter is the nested activity type. Passing an instance of the top-level
         * ActivityEntity does not compile, because the two classes are unrelated even though their
         * field names match.
         */
        public void setActivity(ActivityEntity activity) {
            this.activity = activity;
        }

        /**
         * Accepts any int, including 0 and negatives, without checking it against the embedded
         * activity.
         */
        public void setCarouselActivityId(int carouselActivityId) {
            this.carouselActivityId = carouselActivityId;
        }

        public void setCarouselAdPosition(String carouselAdPosition) {
            this.carouselAdPosition = carouselAdPosition;
        }

        public void setCarouselCreator(String carouselCreator) {
            this.carouselCreator = carouselCreator;
        }

        public void setCarouselImgurl(String carouselImgurl) {
            this.carouselImgurl = carouselImgurl;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        /**
         * No range or uniqueness check. Two slides may share a sort value.
         */
        public void setCarouselSort(int carouselSort) {
            this.carouselSort = carouselSort;
        }

        public void setCarouselStatus(String carouselStatus) {
            this.carouselStatus = carouselStatus;
        }

        public void setCarouselTime(long carouselTime) {
            this.carouselTime = carouselTime;
        }

        public void setCarouselUrl(String carouselUrl) {
            this.carouselUrl = carouselUrl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        /**
         * Returns the embedded nested-type activity, or null if none was set. It is the same
         * object that was passed in, so edits through it change this slide.
         */
        public ActivityEntity getActivity() {
            return activity;
        }

        /**
         * Reads 0 when never set, which can't be told apart from an explicit 0.
         */
        public int getCarouselActivityId() {
            return carouselActivityId;
        }

        public String getCarouselAdPosition() {
            return carouselAdPosition;
        }

        public String getCarouselCreator() {
            return carouselCreator;
        }

        public String getCarouselImgurl() {
            return carouselImgurl;
        }

        public String getCarouselName() {
            return carouselName;
        }

        public int getCarouselSort() {
            return carouselSort;
        }

        public String getCarouselStatus() {
            return carouselStatus;
        }

        public long getCarouselTime() {
            return carouselTime;
        }

        public String getCarouselUrl() {
            return carouselUrl;
        }

        public String getId() {
            return id;
        }

        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        /**
         * Mirrors the top-level ActivityEntity field by field, but activityStartTime and
         * activityEndTime are strings here. To move a record between the two types, copy each
         * field and convert the times. For example, outer start 1500 becomes the string "1500"
         * through Long.toString, and the reverse needs Long.parseLong, which throws on null or
         * non-numeric text.
         */
        public static class ActivityEntity {
            private String activityAddress;
            /**
             * A string, not a long. When unset it is null instead of 0, and nothing checks its
             * format.
             */
            private String activityEndTime;
            private String activityEndTimeReamrk;
            private String activityName;
            private String activityPeopleNum;
            /**
             * Same as activityEndTime in this class: free text that is never parsed here.
             */
            private String activityStartTime;
            private String activityStartTimeRemark;
            private String activityTypeName;
            private String area;
            private String checkquestion;
            private String context;
            private String createDate;
            private String createTime;
            private String creater;
            private String drugId;
            private String drugName;
            private String id;
            private String imgUrl;
            private String instrumentId;
            private String instrumentName;
            private String integrationRuleId;
            private String isAudit;
            private String isAutoGrantPoints;
            private String isLimit;
            /**
             * Still a primitive boolean here, as in the outer type, so it defaults to false.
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
             * Takes a string, so a numeric time must be converted before calling. Any text, empty
             * or null, is stored as given.
             */
            public void setActivityEndTime(String activityEndTime) {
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
             * Stores the text as given, with no comparison against the end time.
             */
            public void setActivityStartTime(String activityStartTime) {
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

            public void setIsLimit(String isLimit) {
                this.isLimit = isLimit;
            }

            /**
             * Pairs with getIsNewRecord under the IsNewRecord stem, as in the outer activity type.
             */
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
             * Returns null when unset, whereas the outer type's getter of the same name returns 0,
             * so callers must handle both outcomes differently.
             */
            public String getActivityEndTime() {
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

            /**
             * Returns the raw string or null. It has the same name as the outer getter but a
             * different return type, so call sites can't be shared between the two.
             */
            public String getActivityStartTime() {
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

            public String getIsLimit() {
                return isLimit;
            }

            /**
             * Returns false when never set.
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

            public String getUrl() {
                return url;
            }
        }
    }

    /**
     * One information item with twenty-two fields. All are strings except isNewRecord, which is
     * boolean. It has no start or end times, and it has a single popularizeAddress where the
     * activity types have separate city, province and store fields.
     */
    public static class InformationEntity {
        private String context;
        private String createDate;
        private String createTime;
        private String creater;
        /**
         * A string id, unlike carouselActivityId. Nothing here makes ids unique within the
         * information list.
         */
        private String id;
        private String imgUrl;
        private String informationName;
        private String informationTypeName;
        /**
         * The only primitive field in this class, so it is the only one that is never null. It
         * reads false by default.
         */
        private boolean isNewRecord;
        private String isRelease;
        private String isStick;
        private String isType;
        private String modifyBy;
        private String modifyTime;
        private String popularizeAddress;
        private String popularizePeople;
        private String popularizeStore;
        /**
         * Free text that is never parsed. Comparing two of these values orders them by their
         * characters, not by time.
         */
        private String releaseTime;
        private String remarks;
        private String thumbnail;
        private String updateDate;
        private String url;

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

        public void setId(String id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setInformationName(String informationName) {
            this.informationName = informationName;
        }

        public void setInformationTypeName(String informationTypeName) {
            this.informationTypeName = informationTypeName;
        }

        /**
         * Completes the set and get pair under the IsNewRecord stem; any boolean is accepted.
         */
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

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        /**
         * Stores the given text or null with no check, replacing any earlier value.
         */
        public void setPopularizeAddress(String popularizeAddress) {
            this.popularizeAddress = popularizeAddress;
        }

        public void setPopularizePeople(String popularizePeople) {
            this.popularizePeople = popularizePeople;
        }

        public void setPopularizeStore(String popularizeStore) {
            this.popularizeStore = popularizeStore;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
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

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getInformationName() {
            return informationName;
        }

        public String getInformationTypeName() {
            return informationTypeName;
        }

        /**
         * Returns false when unset, as the field is primitive.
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

        public String getModifyBy() {
            return modifyBy;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        /**
         * Returns whatever string was last set, or null.
         */
        public String getPopularizeAddress() {
            return popularizeAddress;
        }

        public String getPopularizePeople() {
            return popularizePeople;
        }

        public String getPopularizeStore() {
            return popularizeStore;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        /**
         * Returns the stored string or null. It is never validated as a well-formed address.
         */
        public String getUrl() {
            return url;
        }
    }
}
