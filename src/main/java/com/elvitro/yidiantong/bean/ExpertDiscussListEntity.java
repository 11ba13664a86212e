/*
 * Holds a tree of plain mutable values with no logic of its own: a top-level result string, a
 * message, an integer count, one DataEntity and a list of CommentEntity items. DataEntity carries
 * user fields plus two nested records, JosJsnUsersEntity and AppDoctorEntity, and AppDoctorEntity
 * in turn holds one AppDoctorCommentEntity. Fields are private and change only through public
 * setters, which store the argument as given with no check, copy or derived value. Each getter
 * returns what its setter last stored, or the Java default (null, 0, 0.0 or false) if it was never
 * called, so no call order is required.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 专家咨询点评列表
 */

public class ExpertDiscussListEntity {

    /**
     * Nothing here restricts the value; it stays null until setResult is called, so callers
     * comparing it should compare against a literal (for example "x".equals(result)) to avoid a
     * NullPointerException.
     */
    private String result;
    /**
     * Single nested record rather than a list; null until setData is called, so any chained read
     * such as getData().getName() needs a null check first.
     */
    private DataEntity data;
    /**
     * Stored independently of the comment list: setting a list of 3 entries leaves this at
     * whatever was last set, 0 by default, and no code here keeps the two equal.
     */
    private int commentCount;
    private String msg;

    /**
     * Null until setComment is called; the getter then hands back the same list instance, not a
     * copy.
     */
    private List<CommentEntity> comment;

    /**
     * Accepts null and empty strings alike; the previous value is simply overwritten.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Any int is accepted, including negative values, because no range check is made.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's reference, so adding to or clearing that list afterwards is visible
     * through getComment, and passing null makes getComment return null again.
     */
    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public String getResult() {
        return result;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Returns 0 both when the count was set to 0 and when it was never set; the two cases cannot
     * be told apart from this value.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * May return null or an empty list; a caller looping over it should handle both, since neither
     * case is replaced with a default here.
     */
    public List<CommentEntity> getComment() {
        return comment;
    }

    /**
     * Static nested class, so an instance holds no reference to an ExpertDiscussListEntity and can
     * be created and passed around alone. Every field is a String except isNewRecord and the two
     * nested records.
     */
    public static class DataEntity {

        private String id;
        /**
         * Primitive boolean, so an unset value reads as false rather than null.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * Dates are kept as raw strings; nothing in this class parses or checks their format, so
         * comparisons between them are plain string comparisons unless the caller parses them.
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
         * Nested record that is null until set; its id, remarks and date fields are separate from
         * the same-named fields of this class and nothing copies values between them.
         */
        private JosJsnUsersEntity josJsnUsers;
        /**
         * Nested record that is null until set; it holds its own qualificationName,
         * professionalTitle and position, separate from the fields of the same names here.
         */
        private AppDoctorEntity appDoctor;
        /**
         * Same name as a field in AppDoctorEntity, but the two are stored separately and setting
         * one never changes the other.
         */
        private String qualificationName;
        private String professionalTitle;
        /**
         * Kept as text, so numeric use needs parsing by the caller: Integer.parseInt("120") gives
         * 120, while null or non-digit text throws NumberFormatException.
         */
        private String userPoints;
        private String status;
        private String block;
        private String sendemail;
        private String activation;
        private String params;
        private String lastresettime;
        private String resetcount;
        private String otpkey;
        private String otep;
        private String requirereset;
        private String usergroup;
        /**
         * Like userPoints, a count held as a String; an empty string also fails Integer.parseInt,
         * so callers that do arithmetic must handle null, empty and non-numeric input.
         */
        private String readCount;
        private String readActivityCount;
        private String address;
        private String companyName;
        private String storeName;
        private String startregisterdate;
        private String endregisterdate;
        private String position;
        private String sysSaler;

        public void setId(String id) {
            this.id = id;
        }

        /**
         * With getIsNewRecord below, JavaBeans naming gives a property called isNewRecord, because
         * the get prefix is used on a boolean instead of is.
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

        /**
         * Stored and returned unchanged, like every other field here; no transformation is applied
         * on set or get.
         */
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

        /**
         * Replaces the whole nested record reference; the object passed in is kept, not copied, so
         * later changes to it show through getJosJsnUsers.
         */
        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        /**
         * Replaces the whole nested record reference; the passed object is shared with the caller,
         * so edits made through either reference are seen by both.
         */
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

        public void setStatus(String status) {
            this.status = status;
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

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setReadActivityCount(String readActivityCount) {
            this.readActivityCount = readActivityCount;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStartregisterdate(String startregisterdate) {
            this.startregisterdate = startregisterdate;
        }

        public void setEndregisterdate(String endregisterdate) {
            this.endregisterdate = endregisterdate;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setSysSaler(String sysSaler) {
            this.sysSaler = sysSaler;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns false when the flag was never set, the primitive default, so unset and
         * explicitly false look the same.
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

        /**
         * Returns null until setJosJsnUsers has been called.
         */
        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        /**
         * Returns null until setAppDoctor is called; reaching the rating takes
         * getAppDoctor().getAppDoctorComment().getStarRaty(), which needs a null check at each of
         * the first two steps.
         */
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

        public String getStatus() {
            return status;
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
         * Returns the raw string; with "7" a caller's Integer.parseInt yields 7, and with null it
         * throws, so the parse step is where empty input must be handled.
         */
        public String getReadCount() {
            return readCount;
        }

        public String getReadActivityCount() {
            return readActivityCount;
        }

        public String getAddress() {
            return address;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStartregisterdate() {
            return startregisterdate;
        }

        public String getEndregisterdate() {
            return endregisterdate;
        }

        public String getPosition() {
            return position;
        }

        public String getSysSaler() {
            return sysSaler;
        }

        /**
         * Static nested class with its own id, remarks, dates and params, independent of the
         * enclosing DataEntity values; every field is a String except the primitive isNewRecord,
         * which defaults to false.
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
            private String params;
            private String twitterId;
            private String googleId;
            private String lindedinId;
            /**
             * Held as an unparsed string, like every date here; no format is assumed or checked.
             */
            private String birthday;
            private String workStoreId;
            private String gender;
            private String storeId;
            private String regStoreId;
            private String idcard;
            private String address;
            /**
             * Weight and height are Strings, so a caller needing numbers must parse them, for
             * example Double.parseDouble("65.5") gives 65.5, and must handle null or non-numeric
             * text.
             */
            private String weight;
            private String height;
            private String insurance;
            private String insuranceId;
            private String childMobile;
            private String coupleMobile;
            private String jinji;
            private String jinjiOther;
            private String guomin;
            private String guominOther;
            private String lastCheck;
            private String tnbType;
            private String positionDy;
            private String yaoshi;
            private String disease;
            private String approach;
            private String idPhoto;
            private String edType;
            private String edyear;
            private String edHbz;
            private String edDrug;
            private String store;
            /**
             * Has the same name as DataEntity.storeName but is a separate field; setting one
             * leaves the other unchanged.
             */
            private String storeName;

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Paired with getIsNewRecord so bean naming sees a property called isNewRecord,
             * matching the enclosing DataEntity.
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

            /**
             * Getter and setter use the field name exactly as spelled, so bean naming gives the
             * property lindedinId.
             */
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

            public void setPositionDy(String positionDy) {
                this.positionDy = positionDy;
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

            /**
             * Returns this nested record's own id, which may differ from DataEntity.getId since
             * nothing links them.
             */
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

            /**
             * Returns the stored text unchanged; no masking or format check is applied.
             */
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

            public String getPositionDy() {
                return positionDy;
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
         * Static nested class; besides strings it has two int counters defaulting to 0 and one
         * nested comment record that is null until set.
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
            private String workday;
            /**
             * Primitive int, so reads as 0 when never set; no code here ties it to any list or to
             * the other counter.
             */
            private int count;
            /**
             * Separate from the top-level ExpertDiscussListEntity.commentCount; setting one leaves
             * the other unchanged.
             */
            private int commentCount;
            /**
             * Kept as a separate string from id; nothing here compares or copies the two.
             */
            private String did;
            /**
             * Single nested record, null until setAppDoctorComment is called.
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

            public void setWorkday(String workday) {
                this.workday = workday;
            }

            public void setCount(int count) {
                this.count = count;
            }

            /**
             * Accepts any int without a range check, including negative values.
             */
            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setDid(String did) {
                this.did = did;
            }

            /**
             * Stores the given object itself, so the caller and this record share one instance.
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

            public String getWorkday() {
                return workday;
            }

            /**
             * Returns 0 when never set, so callers cannot distinguish an unset counter from a real
             * zero.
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

            /**
             * Returns null until setAppDoctorComment is called, so reading its rating needs a null
             * check first.
             */
            public AppDoctorCommentEntity getAppDoctorComment() {
                return appDoctorComment;
            }

            /**
             * Holds only an id and a rating; as a static nested class it keeps no reference to the
             * AppDoctorEntity that holds it.
             */
            public static class AppDoctorCommentEntity {
                private String id;
                /**
                 * A double, so fractional values such as 4.5 are kept exactly as given; an unset
                 * rating reads as 0.0 and no range is enforced.
                 */
                private double starRaty;

                public void setId(String id) {
                    this.id = id;
                }

                /**
                 * Accepts any double, including negative values and NaN, since no check is made.
                 */
                public void setStarRaty(double starRaty) {
                    this.starRaty = starRaty;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Returns 0.0 when never set, the same as an explicit zero rating.
                 */
                public double getStarRaty() {
                    return starRaty;
                }
            }
        }
    }

    /**
     * Type of each element of the top-level comment list; an entry is independent of DataEntity
     * and of the other entries.
     */
    public static class CommentEntity {
        private String id;
        private String doctorComment;
        private String commentTime;
        /**
         * Held as a plain string; no code here checks it against AppDoctorEntity's id or did, so
         * matching an entry to a doctor is left to the caller.
         */
        private String doctorId;
        /**
         * Same double rating field as in AppDoctorCommentEntity but stored per entry; it defaults
         * to 0.0 and has no enforced range.
         */
        private double starRaty;

        public void setId(String id) {
            this.id = id;
        }

        public void setDoctorComment(String doctorComment) {
            this.doctorComment = doctorComment;
        }

        /**
         * Stored as raw text; the list is not sorted by this value here, so entries keep the order
         * in which they were put into the list.
         */
        public void setCommentTime(String commentTime) {
            this.commentTime = commentTime;
        }

        public void setDoctorId(String doctorId) {
            this.doctorId = doctorId;
        }

        public void setStarRaty(double starRaty) {
            this.starRaty = starRaty;
        }

        public String getId() {
            return id;
        }

        public String getDoctorComment() {
            return doctorComment;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getDoctorId() {
            return doctorId;
        }

        /**
         * Returns the stored rating as is, or 0.0 if never set; an average over the list, for
         * example (4.0 + 5.0) / 2 = 4.5, must be computed by the caller.
         */
        public double getStarRaty() {
            return starRaty;
        }
    }
}
