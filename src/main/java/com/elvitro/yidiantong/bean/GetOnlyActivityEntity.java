/*
 * Holds one response as plain mutable objects: a result string, a message, and three lists of
 * carousel entries, activity categories and activities. Each class pairs private fields with
 * public setters and getters and does nothing else, so values come back exactly as they were set,
 * with no checks, parsing or copying. A carousel entry embeds its own activity object, whose class
 * is a separate member type from the one used by the top-level activity list. The two differ in
 * that the embedded one keeps start and end times as strings, while the top-level one keeps them
 * as longs. Every class has only the implicit no-argument constructor, so objects are built empty
 * and filled through setters.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * Every field here is a reference that stays null until its setter is called, so callers must
 * null-check before iterating any of the three lists.
 */
public class GetOnlyActivityEntity {

    /**
     * Status string stored as passed to setResult; no value is interpreted here, so any meaning of
     * success or failure is decided by the caller.
     */
    private String result;
    /**
     * Message text kept alongside result; this class enforces no link between the two.
     */
    private String msg;
    /**
     * Carousel entries; each element is the nested CarouselEntity, and each of those may carry its
     * own embedded activity object.
     */
    private List<CarouselEntity> carousel;
    /**
     * Category records stand alone; nothing in this class links a category to an activity by id or
     * name.
     */
    private List<ActivityTypeEntity> activityType;
    /**
     * Here ActivityEntity resolves to the member class declared near the end of this file, the one
     * with long start and end times, not the string-timed one nested inside CarouselEntity.
     */
    private List<ActivityEntity> activity;

    /**
     * Replaces the stored reference outright; passing null clears it, and the value is not
     * validated.
     */
    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Same plain replacement as setResult; null is accepted and later returned as null.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the given list reference itself rather than a copy, so later changes the caller makes
     * to that list show through getCarousel.
     */
    public void setCarousel(List<CarouselEntity> carousel) {
        this.carousel = carousel;
    }

    /**
     * Follows the same sharing rule as setCarousel: the list object is kept, not copied, and an
     * empty list stays distinguishable from null.
     */
    public void setActivityType(List<ActivityTypeEntity> activityType) {
        this.activityType = activityType;
    }

    /**
     * Returns null until setResult has been called; no default text is substituted.
     */
    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this object's state. Returns null when no list was set.
     */
    public List<CarouselEntity> getCarousel() {
        return carousel;
    }

    /**
     * Returns the same list object that was passed to setActivityType, or null, with no defensive
     * copy.
     */
    public List<ActivityTypeEntity> getActivityType() {
        return activityType;
    }

    /**
     * Behaves like the other list setters: keeps the caller's list reference unchanged.
     */
    public void setActivity(List<ActivityEntity> activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored list or null; its elements are the long-timed ActivityEntity, so their
     * start and end times come back as numbers.
     */
    public List<ActivityEntity> getActivity() {
        return activity;
    }

    /**
     * A carousel slot with name, image and link strings, a sort number, a status, a creator, a
     * time and an embedded activity. Being static, it can be created without an enclosing
     * GetOnlyActivityEntity instance.
     */
    public static class CarouselEntity {

        /**
         * The identifier is a String, unlike carouselActivityId, which is an int, so comparing the
         * two needs a conversion on one side.
         */
        private String id;
        /**
         * As a primitive boolean this reads false until set. Because the accessors are named
         * getIsNewRecord and setIsNewRecord, JavaBeans introspection derives the property name
         * isNewRecord for the pair.
         */
        private boolean isNewRecord;
        private String carouselName;
        private String carouselImgurl;
        /**
         * As a primitive int, an unset sort value and an explicit 0 both read back as 0, so
         * ordering code cannot tell them apart.
         */
        private int carouselSort;
        /**
         * Numeric activity reference, set independently of the activity field below; nothing here
         * keeps the two consistent.
         */
        private int carouselActivityId;
        private String carouselStatus;
        private String carouselCreator;
        /**
         * Primitive long that defaults to 0 when never set; the class does no unit conversion and
         * returns the number exactly as stored.
         */
        private long carouselTime;
        /**
         * Inside CarouselEntity this name resolves to the nested CarouselEntity.ActivityEntity,
         * which shadows the outer member of the same name. Its times are strings, so it cannot be
         * assigned from elements of the top-level activity list.
         */
        private ActivityEntity activity;
        /**
         * Link string for the slot, held apart from carouselImgurl; neither string is checked for
         * format.
         */
        private String carouselUrl;
        /**
         * Position value kept as a free-form String rather than a number or enum, so any text is
         * accepted.
         */
        private String carouselAdPosition;

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setCarouselName(String carouselName) {
            this.carouselName = carouselName;
        }

        public void setCarouselImgurl(String carouselImgurl) {
            this.carouselImgurl = carouselImgurl;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setCarouselSort(int carouselSort) {
            this.carouselSort = carouselSort;
        }

        public void setCarouselActivityId(int carouselActivityId) {
            this.carouselActivityId = carouselActivityId;
        }

        public void setCarouselStatus(String carouselStatus) {
            this.carouselStatus = carouselStatus;
        }

        public void setCarouselCreator(String carouselCreator) {
            this.carouselCreator = carouselCreator;
        }

        /**
         * Takes a long, so values beyond the int range fit; the value is stored unchanged.
         */
        public void setCarouselTime(long carouselTime) {
            this.carouselTime = carouselTime;
        }

        /**
         * The parameter is the nested CarouselEntity.ActivityEntity. Passing an element from the
         * outer getActivity() will not compile, because those elements are the other
         * ActivityEntity type.
         */
        public void setActivity(ActivityEntity activity) {
            this.activity = activity;
        }

        public void setCarouselUrl(String carouselUrl) {
            this.carouselUrl = carouselUrl;
        }

        public void setCarouselAdPosition(String carouselAdPosition) {
            this.carouselAdPosition = carouselAdPosition;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns false on a freshly built object, since the field is a primitive with no
         * initializer.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getCarouselName() {
            return carouselName;
        }

        public String getCarouselImgurl() {
            return carouselImgurl;
        }

        /**
         * Returns 0 when setCarouselSort was never called.
         */
        public int getCarouselSort() {
            return carouselSort;
        }

        public int getCarouselActivityId() {
            return carouselActivityId;
        }

        public String getCarouselStatus() {
            return carouselStatus;
        }

        public String getCarouselCreator() {
            return carouselCreator;
        }

        public long getCarouselTime() {
            return carouselTime;
        }

        /**
         * May return null, so callers reading the embedded activity's fields must check it first.
         */
        public ActivityEntity getActivity() {
            return activity;
        }

        public String getCarouselUrl() {
            return carouselUrl;
        }

        public String getCarouselAdPosition() {
            return carouselAdPosition;
        }

        /**
         * Activity record embedded in a carousel entry. It carries the same property names as the
         * outer ActivityEntity, but every field except isNewRecord is a String, including the
         * start and end times, so no date parsing happens here.
         */
        public static class ActivityEntity {

            /**
             * The identifier is a String and stays null until set.
             */
            private String id;
            private boolean isNewRecord;
            private String remarks;
            /**
             * Date values are held as plain strings; this class neither parses nor orders them, so
             * any comparison is left to the caller.
             */
            private String createDate;
            private String updateDate;
            private String activityName;
            private String activityTypeName;
            private String popularizePeople;
            /**
             * Typed String although named like a flag, so any text is accepted and the caller
             * decides which values count as set. The same holds for isRelease, isType,
             * isAutoGrantPoints and isAudit.
             */
            private String isStick;
            private String creater;
            private String createTime;
            private String modifyBy;
            private String modifyTime;
            private String isRelease;
            private String url;
            private String imgUrl;
            private String context;
            private String area;
            /**
             * The province, city and store strings are set separately, and no check ties one to
             * another.
             */
            private String popularizeProvince;
            private String popularizeCity;
            private String popularizeStore;
            /**
             * Reference held as a String; nothing in this class resolves or validates it.
             */
            private String integrationRuleId;
            private String qxypType;
            /**
             * The id and name have separate setters and are not kept in step with each other; the
             * same applies to instrumentId and instrumentName.
             */
            private String drugId;
            private String drugName;
            private String instrumentId;
            private String instrumentName;
            private String sponsor;
            /**
             * The start time is a String here, in contrast to the long in the outer
             * ActivityEntity. Converting between the two shapes needs explicit parsing or
             * formatting outside this class.
             */
            private String activityStartTime;
            private String activityStartTimeRemark;
            private String activityEndTime;
            /**
             * The setter and getter repeat this field's exact spelling, so the derived property
             * name is activityEndTimeReamrk. Renaming one without the others breaks the pair.
             */
            private String activityEndTimeReamrk;
            private String activityAddress;
            /**
             * A count held as a String, so arithmetic needs parsing, and non-numeric text is not
             * rejected.
             */
            private String activityPeopleNum;
            private String releaseTime;
            private String isType;
            private String thumbnail;
            private String keyword;
            private String isAutoGrantPoints;
            private String isAudit;
            private String checkquestion;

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

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setActivityTypeName(String activityTypeName) {
                this.activityTypeName = activityTypeName;
            }

            public void setPopularizePeople(String popularizePeople) {
                this.popularizePeople = popularizePeople;
            }

            public void setIsStick(String isStick) {
                this.isStick = isStick;
            }

            public void setCreater(String creater) {
                this.creater = creater;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setModifyBy(String modifyBy) {
                this.modifyBy = modifyBy;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }

            public void setIsRelease(String isRelease) {
                this.isRelease = isRelease;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public void setPopularizeProvince(String popularizeProvince) {
                this.popularizeProvince = popularizeProvince;
            }

            public void setPopularizeCity(String popularizeCity) {
                this.popularizeCity = popularizeCity;
            }

            public void setPopularizeStore(String popularizeStore) {
                this.popularizeStore = popularizeStore;
            }

            public void setIntegrationRuleId(String integrationRuleId) {
                this.integrationRuleId = integrationRuleId;
            }

            public void setQxypType(String qxypType) {
                this.qxypType = qxypType;
            }

            public void setDrugId(String drugId) {
                this.drugId = drugId;
            }

            public void setDrugName(String drugName) {
                this.drugName = drugName;
            }

            public void setInstrumentId(String instrumentId) {
                this.instrumentId = instrumentId;
            }

            public void setInstrumentName(String instrumentName) {
                this.instrumentName = instrumentName;
            }

            public void setSponsor(String sponsor) {
                this.sponsor = sponsor;
            }

            /**
             * Takes a String, so a numeric time from the outer ActivityEntity must be converted
             * before it can be passed here.
             */
            public void setActivityStartTime(String activityStartTime) {
                this.activityStartTime = activityStartTime;
            }

            public void setActivityStartTimeRemark(String activityStartTimeRemark) {
                this.activityStartTimeRemark = activityStartTimeRemark;
            }

            public void setActivityEndTime(String activityEndTime) {
                this.activityEndTime = activityEndTime;
            }

            public void setActivityEndTimeReamrk(String activityEndTimeReamrk) {
                this.activityEndTimeReamrk = activityEndTimeReamrk;
            }

            public void setActivityAddress(String activityAddress) {
                this.activityAddress = activityAddress;
            }

            public void setActivityPeopleNum(String activityPeopleNum) {
                this.activityPeopleNum = activityPeopleNum;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public void setIsType(String isType) {
                this.isType = isType;
            }

            public void setThumbnail(String thumbnail) {
                this.thumbnail = thumbnail;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public void setIsAutoGrantPoints(String isAutoGrantPoints) {
                this.isAutoGrantPoints = isAutoGrantPoints;
            }

            public void setIsAudit(String isAudit) {
                this.isAudit = isAudit;
            }

            public void setCheckquestion(String checkquestion) {
                this.checkquestion = checkquestion;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns false unless setIsNewRecord(true) was called.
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

            public String getActivityName() {
                return activityName;
            }

            public String getActivityTypeName() {
                return activityTypeName;
            }

            public String getPopularizePeople() {
                return popularizePeople;
            }

            public String getIsStick() {
                return isStick;
            }

            public String getCreater() {
                return creater;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getModifyBy() {
                return modifyBy;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public String getIsRelease() {
                return isRelease;
            }

            public String getUrl() {
                return url;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getContext() {
                return context;
            }

            public String getArea() {
                return area;
            }

            public String getPopularizeProvince() {
                return popularizeProvince;
            }

            public String getPopularizeCity() {
                return popularizeCity;
            }

            public String getPopularizeStore() {
                return popularizeStore;
            }

            public String getIntegrationRuleId() {
                return integrationRuleId;
            }

            public String getQxypType() {
                return qxypType;
            }

            public String getDrugId() {
                return drugId;
            }

            public String getDrugName() {
                return drugName;
            }

            public String getInstrumentId() {
                return instrumentId;
            }

            public String getInstrumentName() {
                return instrumentName;
            }

            public String getSponsor() {
                return sponsor;
            }

            public String getActivityStartTime() {
                return activityStartTime;
            }

            public String getActivityStartTimeRemark() {
                return activityStartTimeRemark;
            }

            public String getActivityEndTime() {
                return activityEndTime;
            }

            public String getActivityEndTimeReamrk() {
                return activityEndTimeReamrk;
            }

            public String getActivityAddress() {
                return activityAddress;
            }

            /**
             * Returns the raw string, or null when never set; nothing guarantees that it is
             * numeric.
             */
            public String getActivityPeopleNum() {
                return activityPeopleNum;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public String getIsType() {
                return isType;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getKeyword() {
                return keyword;
            }

            public String getIsAutoGrantPoints() {
                return isAutoGrantPoints;
            }

            public String getIsAudit() {
                return isAudit;
            }

            /**
             * Like every accessor in this class, it returns the stored reference with no default
             * substituted for null.
             */
            public String getCheckquestion() {
                return checkquestion;
            }
        }
    }

    /**
     * Category record whose id, name, creator and timestamps are all strings. It is static and
     * filled through setters like the other classes, and no field here points to any activity.
     */
    public static class ActivityTypeEntity {

        private String id;
        private boolean isNewRecord;
        private String remarks;
        private String createDate;
        private String updateDate;
        /**
         * Category name string. The activity classes carry a separate activityTypeName string, and
         * nothing here matches one to the other.
         */
        private String categoryName;
        private String creater;
        /**
         * The property is createrTime, unlike createTime in the activity classes, so code copying
         * values between these types must map the two names explicitly.
         */
        private String createrTime;
        private String spare;
        /**
         * Also present in both activity classes under the same name and type. Because it is a
         * String, it is compared as text.
         */
        private String isType;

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

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public void setCreaterTime(String createrTime) {
            this.createrTime = createrTime;
        }

        public void setSpare(String spare) {
            this.spare = spare;
        }

        public void setIsType(String isType) {
            this.isType = isType;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns a primitive, so it is never null; a new object yields false.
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

        public String getCategoryName() {
            return categoryName;
        }

        public String getCreater() {
            return creater;
        }

        public String getCreaterTime() {
            return createrTime;
        }

        public String getSpare() {
            return spare;
        }

        public String getIsType() {
            return isType;
        }
    }

    /**
     * Activity record used by the top-level activity list. It mirrors the nested
     * CarouselEntity.ActivityEntity property for property, except that activityStartTime and
     * activityEndTime are primitive longs, so they read 0 rather than null when unset.
     */
    public static class ActivityEntity {

        private String id;
        private boolean isNewRecord;
        private String remarks;
        private String createDate;
        private String updateDate;
        private String activityName;
        private String activityTypeName;
        private String popularizePeople;
        private String isStick;
        private String creater;
        private String createTime;
        private String modifyBy;
        private String modifyTime;
        private String isRelease;
        private String url;
        private String imgUrl;
        private String context;
        private String area;
        private String popularizeProvince;
        private String popularizeCity;
        private String popularizeStore;
        private String integrationRuleId;
        private String qxypType;
        private String drugId;
        private String drugName;
        private String instrumentId;
        private String instrumentName;
        private String sponsor;
        /**
         * As a primitive long, this reads 0 both when never set and when set to 0, so a missing
         * start time cannot be told apart from a zero value.
         */
        private long activityStartTime;
        private String activityStartTimeRemark;
        /**
         * End time as a long; nothing checks that it is not earlier than activityStartTime.
         */
        private long activityEndTime;
        private String activityEndTimeReamrk;
        private String activityAddress;
        private String activityPeopleNum;
        /**
         * Unlike the start and end times, the release, create and modify times in this class stay
         * Strings, so the class mixes numeric and textual time fields.
         */
        private String releaseTime;
        private String isType;
        private String thumbnail;
        private String keyword;
        private String isAutoGrantPoints;
        private String isAudit;
        private String checkquestion;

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

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setActivityTypeName(String activityTypeName) {
            this.activityTypeName = activityTypeName;
        }

        public void setPopularizePeople(String popularizePeople) {
            this.popularizePeople = popularizePeople;
        }

        public void setIsStick(String isStick) {
            this.isStick = isStick;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setIsRelease(String isRelease) {
            this.isRelease = isRelease;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setPopularizeProvince(String popularizeProvince) {
            this.popularizeProvince = popularizeProvince;
        }

        public void setPopularizeCity(String popularizeCity) {
            this.popularizeCity = popularizeCity;
        }

        public void setPopularizeStore(String popularizeStore) {
            this.popularizeStore = popularizeStore;
        }

        public void setIntegrationRuleId(String integrationRuleId) {
            this.integrationRuleId = integrationRuleId;
        }

        public void setQxypType(String qxypType) {
            this.qxypType = qxypType;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setInstrumentId(String instrumentId) {
            this.instrumentId = instrumentId;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        /**
         * Accepts any long, including negatives, and stores it without range checks.
         */
        public void setActivityStartTime(long activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public void setActivityStartTimeRemark(String activityStartTimeRemark) {
            this.activityStartTimeRemark = activityStartTimeRemark;
        }

        /**
         * Independent of setActivityStartTime, so the two may be called in either order, and no
         * start-before-end rule is applied.
         */
        public void setActivityEndTime(long activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public void setActivityEndTimeReamrk(String activityEndTimeReamrk) {
            this.activityEndTimeReamrk = activityEndTimeReamrk;
        }

        public void setActivityAddress(String activityAddress) {
            this.activityAddress = activityAddress;
        }

        public void setActivityPeopleNum(String activityPeopleNum) {
            this.activityPeopleNum = activityPeopleNum;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public void setIsType(String isType) {
            this.isType = isType;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setIsAutoGrantPoints(String isAutoGrantPoints) {
            this.isAutoGrantPoints = isAutoGrantPoints;
        }

        public void setIsAudit(String isAudit) {
            this.isAudit = isAudit;
        }

        public void setCheckquestion(String checkquestion) {
            this.checkquestion = checkquestion;
        }

        public String getId() {
            return id;
        }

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

        public String getActivityName() {
            return activityName;
        }

        public String getActivityTypeName() {
            return activityTypeName;
        }

        public String getPopularizePeople() {
            return popularizePeople;
        }

        public String getIsStick() {
            return isStick;
        }

        public String getCreater() {
            return creater;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getIsRelease() {
            return isRelease;
        }

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContext() {
            return context;
        }

        public String getArea() {
            return area;
        }

        public String getPopularizeProvince() {
            return popularizeProvince;
        }

        public String getPopularizeCity() {
            return popularizeCity;
        }

        public String getPopularizeStore() {
            return popularizeStore;
        }

        public String getIntegrationRuleId() {
            return integrationRuleId;
        }

        public String getQxypType() {
            return qxypType;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getInstrumentId() {
            return instrumentId;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public String getSponsor() {
            return sponsor;
        }

        /**
         * Returns a primitive that is never null; callers testing for an unset time have only 0 to
         * check against.
         */
        public long getActivityStartTime() {
            return activityStartTime;
        }

        public String getActivityStartTimeRemark() {
            return activityStartTimeRemark;
        }

        /**
         * Follows the same rule as the start time: it returns 0 when unset.
         */
        public long getActivityEndTime() {
            return activityEndTime;
        }

        public String getActivityEndTimeReamrk() {
            return activityEndTimeReamrk;
        }

        public String getActivityAddress() {
            return activityAddress;
        }

        public String getActivityPeopleNum() {
            return activityPeopleNum;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public String getIsType() {
            return isType;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getIsAutoGrantPoints() {
            return isAutoGrantPoints;
        }

        public String getIsAudit() {
            return isAudit;
        }

        /**
         * Returns the stored String or null, with no trimming or default applied.
         */
        public String getCheckquestion() {
            return checkquestion;
        }
    }
}
