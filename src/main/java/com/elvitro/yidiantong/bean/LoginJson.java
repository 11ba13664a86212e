/*
 * Holds a three-level tree of plain values: a top-level object with result, group and msg strings
 * and one DataEntity, which in turn carries account fields and one nested JosJsnUsersEntity with
 * profile fields. Every level is a mutable holder with an implicit no-argument constructor,
 * private fields, and one public setter and getter per field, so an instance is filled field by
 * field and read back the same way. No method validates, converts or copies anything. Each setter
 * stores its argument as given and each getter returns the stored value, so unset strings and
 * objects read back as null and unset booleans read back as false.
 */
package com.elvitro.yidiantong.bean;

/**
 * result, group and msg are kept as raw strings and nothing here interprets them, so any decision
 * about success or failure belongs to the code that reads getResult and getMsg.
 */
public class LoginJson {

    private String result;
    /**
     * This reference is the only link to the nested entities. It stays null until setData is
     * called, so a chain such as getData().getJosJsnUsers() throws NullPointerException on an
     * instance whose data was never set.
     */
    private DataEntity data;
    /**
     * This group is a field of its own, separate from the group field of JosJsnUsersEntity, so
     * setting one never changes the other.
     */
    private String group;
    private String msg;

    /**
     * Each setter overwrites the previous value, null included, with no guard and no return of the
     * old value.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored DataEntity reference itself, so changes made through the returned object
     * are seen by every later getData call on this instance.
     */
    public DataEntity getData() {
        return data;
    }

    public String getGroup() {
        return group;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Declared static, so it can be created without a LoginJson instance, as in new
     * LoginJson.DataEntity(), and attached later with setData.
     */
    public static class DataEntity {
        private String id;
        /**
         * A primitive boolean defaults to false and cannot be null. Unlike the String fields, it
         * gives no way to tell an explicit false from a value that was never set.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * createDate, updateDate, registerdate, lastvisitdate and lastresettime are held as text
         * with no parsing, so any format is accepted. Callers must parse them before comparing or
         * doing date arithmetic, because string order matches time order only for fixed-width
         * formats.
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
        private JosJsnUsersEntity josJsnUsers;
        private String appDoctor;
        /**
         * userPoints and resetcount are Strings like every other field here, so arithmetic needs
         * parsing first. For example, Integer.parseInt(getResetcount()) throws
         * NumberFormatException both when the value is null and when it holds "" or non-digits.
         */
        private String userPoints;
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

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Under JavaBeans naming, the getIsNewRecord/setIsNewRecord pair defines a property called
         * isNewRecord. Renaming either method changes the property name that name-based
         * introspection reports.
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

        /**
         * Stores the caller's JosJsnUsersEntity reference as is, so the caller and this entity
         * share one object and later changes to it show through getJosJsnUsers.
         */
        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setAppDoctor(String appDoctor) {
            this.appDoctor = appDoctor;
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

        /**
         * Each getter in DataEntity returns its field untouched, so it yields null for any String
         * field whose setter was never called.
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
         * May return null, and callers reading profile fields through it need their own null
         * check.
         */
        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        public String getAppDoctor() {
            return appDoctor;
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
         * Nested statically inside DataEntity, so it is created as new
         * LoginJson.DataEntity.JosJsnUsersEntity(). It repeats the id, isNewRecord, remarks,
         * createDate, updateDate and params fields of DataEntity without a common supertype, so a
         * change to that shared set must be made in both classes by hand.
         */
        public static class JosJsnUsersEntity {
            private String id;
            /**
             * Same primitive default as in DataEntity: false until setIsNewRecord is called, with
             * no separate unset state.
             */
            private boolean isNewRecord;
            private String remarks;
            private String createDate;
            private String updateDate;
            private String avatar;
            /**
             * Separate from LoginJson's own group field, and the two are never kept in step.
             */
            private String group;
            private String privacy;
            private String firstname;
            private String secondname;
            private String lastname;
            private String params;
            private String twitterId;
            private String googleId;
            private String lindedinId;
            private String birthday;
            private String workStoreId;
            private String gender;
            /**
             * storeId, regStoreId, workStoreId and the later store field are four unrelated
             * Strings. Nothing here checks that they agree or derives one from another.
             */
            private String storeId;
            private String regStoreId;
            private String idcard;
            private String address;
            /**
             * weight and height are free text with no unit, range or numeric check, so values such
             * as "" or "abc" are stored just like digits.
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
            /**
             * lastCheck is text like the date fields of DataEntity and gets the same lack of
             * parsing.
             */
            private String lastCheck;
            private String tnbType;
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

            /**
             * The setters of this class behave like those of the outer classes: plain assignment
             * that replaces the old value, null included.
             */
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

            /**
             * The getters return each field exactly as last set, with no defaults substituted, so
             * a profile never filled in reads back as all nulls plus isNewRecord false.
             */
            public String getId() {
                return id;
            }

            /**
             * Paired with setIsNewRecord, which gives the same isNewRecord property name as the
             * matching pair on DataEntity.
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

            /**
             * Like every getter in the three classes, returns null until setStore has been called.
             */
            public String getStore() {
                return store;
            }
        }
    }
}
