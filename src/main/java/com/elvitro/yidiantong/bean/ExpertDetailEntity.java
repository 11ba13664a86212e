/*
 * Holds a nested record: a result string and a message string at the top, plus one DataEntity
 * carrying account fields and two nested records, JosJsnUsersEntity and AppDoctorEntity, the
 * latter holding one AppDoctorCommentEntity with a numeric rating. Each class is a plain mutable
 * holder with private fields reached only through public set and get methods, and none contains
 * logic, validation or conversion. No field depends on another, so setters may be called in any
 * order and any number of times; the last call wins. Fields never set keep Java defaults: null for
 * references, false for boolean, 0 for int and 0.0 for double.
 */
package com.elvitro.yidiantong.bean;

/**
 * Declares no constructor, so Java supplies a public no-argument one and every field starts null
 * until its setter is called.
 */
public class ExpertDetailEntity {

    /**
     * Kept as a raw String with no mapping to a boolean or status code, so callers compare its
     * text themselves, and an unset value reads as null rather than an empty string.
     */
    private String result;
    /**
     * Null until setData is called, so a chain such as getData().getName() throws
     * NullPointerException on a fresh or partly filled instance; check for null first.
     */
    private DataEntity data;
    private String msg;

    /**
     * Setters store the argument as given, null included, and replace any earlier value without
     * merging.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored String reference; Strings are immutable in Java, so a caller cannot alter
     * this field through the returned value.
     */
    public String getResult() {
        return result;
    }

    /**
     * Returns the same DataEntity instance that was stored, not a copy, so changes made through
     * the returned object are seen by every holder of this entity.
     */
    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * A static nested class, so it needs no enclosing ExpertDetailEntity and can be built as new
     * ExpertDetailEntity.DataEntity() and passed to setData later.
     */
    public static class DataEntity {

        private String id;
        /**
         * A primitive boolean defaulting to false; unlike the String fields it cannot be null, so
         * a value that was never set cannot be told apart from an explicit false.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * Dates are held as strings with no parsing, so their format is whatever the setter
         * received; sorting or comparing by time requires the caller to parse them, since string
         * order matches time order only for formats such as zero-padded year-month-day.
         */
        private String createDate;
        private String updateDate;
        private String name;
        private String username;
        private String email;
        private String password;
        private String registerdate;
        private String lastvisitdate;
        private String userSource;
        /**
         * Both nested records are null until their setters run; readers must check each level
         * before going deeper.
         */
        private JosJsnUsersEntity josJsnUsers;
        private AppDoctorEntity appDoctor;
        /**
         * The same two names also exist as fields of AppDoctorEntity; the two copies are separate
         * fields and nothing here keeps them equal, so updating one leaves the other unchanged.
         */
        private String qualificationName;
        private String professionalTitle;
        /**
         * Held as a String rather than a number; arithmetic needs parsing first, for example
         * Integer.parseInt("120") gives 120, while a null or non-numeric value makes
         * Integer.parseInt throw NumberFormatException.
         */
        private String userPoints;
        private String block;
        private String sendemail;
        private String activation;
        private String params;
        private String lastresettime;
        /**
         * Also a String, so the same parsing rule applies before counting or comparing; "10"
         * compared as text sorts before "9".
         */
        private String resetcount;
        private String otpkey;
        private String otep;
        private String requirereset;
        private String usergroup;

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The accessor pair is named setIsNewRecord and getIsNewRecord, so under JavaBeans naming
         * the property is isNewRecord; renaming either method changes that property name for any
         * code that finds accessors by name.
         */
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

        public void setName(String name) {
            this.name = name;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setRegisterdate(String registerdate) {
            this.registerdate = registerdate;
        }

        public void setLastvisitdate(String lastvisitdate) {
            this.lastvisitdate = lastvisitdate;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setAppDoctor(AppDoctorEntity appDoctor) {
            this.appDoctor = appDoctor;
        }

        public void setQualificationName(String qualificationName) {
            this.qualificationName = qualificationName;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public void setUserPoints(String userPoints) {
            this.userPoints = userPoints;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setSendemail(String sendemail) {
            this.sendemail = sendemail;
        }

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setLastresettime(String lastresettime) {
            this.lastresettime = lastresettime;
        }

        public void setResetcount(String resetcount) {
            this.resetcount = resetcount;
        }

        public void setOtpkey(String otpkey) {
            this.otpkey = otpkey;
        }

        public void setOtep(String otep) {
            this.otep = otep;
        }

        public void setRequirereset(String requirereset) {
            this.requirereset = requirereset;
        }

        public void setUsergroup(String usergroup) {
            this.usergroup = usergroup;
        }

        public String getId() {
            return id;
        }

        /**
         * A get-prefixed boolean accessor rather than an is-prefixed one; it returns false
         * whenever the setter was never called.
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

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getRegisterdate() {
            return registerdate;
        }

        public String getLastvisitdate() {
            return lastvisitdate;
        }

        public String getUserSource() {
            return userSource;
        }

        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        public AppDoctorEntity getAppDoctor() {
            return appDoctor;
        }

        public String getQualificationName() {
            return qualificationName;
        }

        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public String getBlock() {
            return block;
        }

        public String getSendemail() {
            return sendemail;
        }

        public String getActivation() {
            return activation;
        }

        public String getParams() {
            return params;
        }

        public String getLastresettime() {
            return lastresettime;
        }

        public String getResetcount() {
            return resetcount;
        }

        public String getOtpkey() {
            return otpkey;
        }

        public String getOtep() {
            return otep;
        }

        public String getRequirereset() {
            return requirereset;
        }

        public String getUsergroup() {
            return usergroup;
        }

        /**
         * Static and nested inside DataEntity, so it is created as new
         * ExpertDetailEntity.DataEntity.JosJsnUsersEntity(); its id, remarks and date fields are
         * independent of the same-named fields on DataEntity.
         */
        public static class JosJsnUsersEntity {

            private String id;
            private boolean isNewRecord;
            private String remarks;
            private String createDate;
            private String updateDate;
            private String avatar;
            private String group;
            private String privacy;
            private String firstname;
            private String secondname;
            private String lastname;
            /**
             * Separate from DataEntity's params field of the same name; setting one does not
             * affect the other.
             */
            private String params;
            private String twitterId;
            private String googleId;
            private String lindedinId;
            private String birthday;
            /**
             * Several store-related strings (workStoreId, storeId, regStoreId, store, storeName)
             * are stored independently, and nothing checks that an id and a name refer to the same
             * thing.
             */
            private String workStoreId;
            private String gender;
            private String storeId;
            private String regStoreId;
            private String idcard;
            private String address;
            /**
             * Weight and height are strings, so numeric use needs parsing, for example
             * Double.parseDouble("70.5") gives 70.5, and no unit or range is enforced here.
             */
            private String weight;
            private String height;
            private String insurance;
            private String insuranceId;
            private String childMobile;
            private String coupleMobile;
            /**
             * Each base field and its Other companion (jinji with jinjiOther, guomin with
             * guominOther) are set separately; nothing requires the companion to be filled only
             * when the base field has some value.
             */
            private String jinji;
            private String jinjiOther;
            private String guomin;
            private String guominOther;
            private String lastCheck;
            private String tnbType;
            /**
             * A field named position also exists on AppDoctorEntity, as does idPhoto below; the
             * copies are unrelated at this level.
             */
            private String position;
            private String yaoshi;
            private String disease;
            private String approach;
            private String idPhoto;
            private String edType;
            private String edyear;
            private String edHbz;
            private String edDrug;
            private String store;
            private String storeName;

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

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setSecondname(String secondname) {
                this.secondname = secondname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setTwitterId(String twitterId) {
                this.twitterId = twitterId;
            }

            public void setGoogleId(String googleId) {
                this.googleId = googleId;
            }

            public void setLindedinId(String lindedinId) {
                this.lindedinId = lindedinId;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setWorkStoreId(String workStoreId) {
                this.workStoreId = workStoreId;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setRegStoreId(String regStoreId) {
                this.regStoreId = regStoreId;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public void setInsuranceId(String insuranceId) {
                this.insuranceId = insuranceId;
            }

            public void setChildMobile(String childMobile) {
                this.childMobile = childMobile;
            }

            public void setCoupleMobile(String coupleMobile) {
                this.coupleMobile = coupleMobile;
            }

            public void setJinji(String jinji) {
                this.jinji = jinji;
            }

            public void setJinjiOther(String jinjiOther) {
                this.jinjiOther = jinjiOther;
            }

            public void setGuomin(String guomin) {
                this.guomin = guomin;
            }

            public void setGuominOther(String guominOther) {
                this.guominOther = guominOther;
            }

            public void setLastCheck(String lastCheck) {
                this.lastCheck = lastCheck;
            }

            public void setTnbType(String tnbType) {
                this.tnbType = tnbType;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setYaoshi(String yaoshi) {
                this.yaoshi = yaoshi;
            }

            public void setDisease(String disease) {
                this.disease = disease;
            }

            public void setApproach(String approach) {
                this.approach = approach;
            }

            public void setIdPhoto(String idPhoto) {
                this.idPhoto = idPhoto;
            }

            public void setEdType(String edType) {
                this.edType = edType;
            }

            public void setEdyear(String edyear) {
                this.edyear = edyear;
            }

            public void setEdHbz(String edHbz) {
                this.edHbz = edHbz;
            }

            public void setEdDrug(String edDrug) {
                this.edDrug = edDrug;
            }

            public void setStore(String store) {
                this.store = store;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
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

            public String getAvatar() {
                return avatar;
            }

            public String getGroup() {
                return group;
            }

            public String getPrivacy() {
                return privacy;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getSecondname() {
                return secondname;
            }

            public String getLastname() {
                return lastname;
            }

            public String getParams() {
                return params;
            }

            public String getTwitterId() {
                return twitterId;
            }

            public String getGoogleId() {
                return googleId;
            }

            public String getLindedinId() {
                return lindedinId;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getWorkStoreId() {
                return workStoreId;
            }

            public String getGender() {
                return gender;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getRegStoreId() {
                return regStoreId;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getAddress() {
                return address;
            }

            public String getWeight() {
                return weight;
            }

            public String getHeight() {
                return height;
            }

            public String getInsurance() {
                return insurance;
            }

            public String getInsuranceId() {
                return insuranceId;
            }

            public String getChildMobile() {
                return childMobile;
            }

            public String getCoupleMobile() {
                return coupleMobile;
            }

            public String getJinji() {
                return jinji;
            }

            public String getJinjiOther() {
                return jinjiOther;
            }

            public String getGuomin() {
                return guomin;
            }

            public String getGuominOther() {
                return guominOther;
            }

            public String getLastCheck() {
                return lastCheck;
            }

            public String getTnbType() {
                return tnbType;
            }

            public String getPosition() {
                return position;
            }

            public String getYaoshi() {
                return yaoshi;
            }

            public String getDisease() {
                return disease;
            }

            public String getApproach() {
                return approach;
            }

            public String getIdPhoto() {
                return idPhoto;
            }

            public String getEdType() {
                return edType;
            }

            public String getEdyear() {
                return edyear;
            }

            public String getEdHbz() {
                return edHbz;
            }

            public String getEdDrug() {
                return edDrug;
            }

            public String getStore() {
                return store;
            }

            public String getStoreName() {
                return storeName;
            }
        }

        /**
         * A sibling of JosJsnUsersEntity inside DataEntity, built as new
         * ExpertDetailEntity.DataEntity.AppDoctorEntity(); it mixes String fields with the only
         * int fields in the file.
         */
        public static class AppDoctorEntity {

            private String id;
            private boolean isNewRecord;
            private String remarks;
            private String createDate;
            private String updateDate;
            private String qualificationName;
            private String authenticationMechanism;
            private String pharmacistQualification;
            private String qualificationInquiryAddress;
            private String qualificationCertificate;
            private String label;
            private String affiliatedHospital;
            private String department;
            private String professionalTitle;
            private String position;
            private String idPhoto;
            private String phoneNumber;
            private String officePhoneNumber;
            private String speciality;
            private String worktime;
            /**
             * Both counts are primitive ints defaulting to 0, so an unset count and a real zero
             * look the same; this differs from userPoints and resetcount on DataEntity, which are
             * Strings and read as null when unset.
             */
            private int count;
            private int commentCount;
            /**
             * Kept separately from id; both are plain Strings and nothing here links one to the
             * other.
             */
            private String did;
            /**
             * Holds a single comment object, not a list, so only one rating per doctor record fits
             * here; it stays null until setAppDoctorComment is called.
             */
            private AppDoctorCommentEntity appDoctorComment;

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

            public void setQualificationName(String qualificationName) {
                this.qualificationName = qualificationName;
            }

            public void setAuthenticationMechanism(String authenticationMechanism) {
                this.authenticationMechanism = authenticationMechanism;
            }

            public void setPharmacistQualification(String pharmacistQualification) {
                this.pharmacistQualification = pharmacistQualification;
            }

            public void setQualificationInquiryAddress(String qualificationInquiryAddress) {
                this.qualificationInquiryAddress = qualificationInquiryAddress;
            }

            public void setQualificationCertificate(String qualificationCertificate) {
                this.qualificationCertificate = qualificationCertificate;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setAffiliatedHospital(String affiliatedHospital) {
                this.affiliatedHospital = affiliatedHospital;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public void setProfessionalTitle(String professionalTitle) {
                this.professionalTitle = professionalTitle;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setIdPhoto(String idPhoto) {
                this.idPhoto = idPhoto;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public void setOfficePhoneNumber(String officePhoneNumber) {
                this.officePhoneNumber = officePhoneNumber;
            }

            public void setSpeciality(String speciality) {
                this.speciality = speciality;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            /**
             * Accepts any int, negatives included, and does not check commentCount against count
             * or any other field.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setDid(String did) {
                this.did = did;
            }

            /**
             * Stores the given reference, so two doctor records given the same comment object
             * share it, and a change to one shows in both.
             */
            public void setAppDoctorComment(AppDoctorCommentEntity appDoctorComment) {
                this.appDoctorComment = appDoctorComment;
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

            public String getQualificationName() {
                return qualificationName;
            }

            public String getAuthenticationMechanism() {
                return authenticationMechanism;
            }

            public String getPharmacistQualification() {
                return pharmacistQualification;
            }

            public String getQualificationInquiryAddress() {
                return qualificationInquiryAddress;
            }

            public String getQualificationCertificate() {
                return qualificationCertificate;
            }

            public String getLabel() {
                return label;
            }

            public String getAffiliatedHospital() {
                return affiliatedHospital;
            }

            public String getDepartment() {
                return department;
            }

            public String getProfessionalTitle() {
                return professionalTitle;
            }

            public String getPosition() {
                return position;
            }

            public String getIdPhoto() {
                return idPhoto;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getOfficePhoneNumber() {
                return officePhoneNumber;
            }

            public String getSpeciality() {
                return speciality;
            }

            public String getWorktime() {
                return worktime;
            }

            /**
             * Returns the primitive value, so callers never need a null check here, unlike the
             * String getters around it.
             */
            public int getCount() {
                return count;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getDid() {
                return did;
            }

            public AppDoctorCommentEntity getAppDoctorComment() {
                return appDoctorComment;
            }

            /**
             * The innermost record, reached as getData().getAppDoctor().getAppDoctorComment();
             * each step of that chain can return null, so reading the rating on a partly filled
             * entity can throw NullPointerException before getStarRaty is reached.
             */
            public static class AppDoctorCommentEntity {

                private String id;
                /**
                 * A primitive double defaulting to 0.0, so an unrated comment reads as 0.0 rather
                 * than null; no range is enforced, so any value passed to the setter is kept
                 * exactly.
                 */
                private double starRaty;

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Stores any double, including negative numbers, NaN and infinities; callers that
                 * display or average ratings must handle such values themselves, since, for
                 * example, one NaN makes any average computed from it NaN.
                 */
                public void setStarRaty(double starRaty) {
                    this.starRaty = starRaty;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Returns the stored value unchanged, with no rounding, so 4.25 comes back as 4.25
                 * and display formatting is left to the caller.
                 */
                public double getStarRaty() {
                    return starRaty;
                }
            }
        }
    }
}
