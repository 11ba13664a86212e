/*
 * Models a registration reply as a tree of plain data holders. The top level holds result, msg,
 * group and one DataEntity. DataEntity holds account and profile fields plus one
 * JosJsnUsersEntity, which in turn holds personal details plus one StoreEntity. Every class only
 * stores values through setters and returns them through getters, with no validation or
 * conversion. Nested objects start as null, so reading a deep value such as
 * getData().getJosJsnUsers().getStore().getId() needs a null check at each step.
 */
package com.elvitro.yidiantong.bean;

public class RegisterBean {

    /**
     * One record, not a list. It is null until setData runs, and getData returns the same object,
     * so edits made through it change this reply.
     */
    private DataEntity data;
    /**
     * group here is separate from JosJsnUsersEntity.group and from DataEntity.usergroup; setting
     * any one leaves the others as they were.
     */
    private String group;
    private String msg;
    /**
     * result and msg are kept as given; no code here maps result to success or failure, so callers
     * decide what each value means.
     */
    private String result;

    /**
     * Replaces any earlier DataEntity; passing null leaves the reply with no record.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the live DataEntity reference without copying it, so a caller that changes it
     * changes this reply.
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

    public String getResult() {
        return result;
    }

    /**
     * Static nested class, constructible without a RegisterBean; it carries the account record
     * plus the nested personal record in josJsnUsers.
     */
    public static class DataEntity {

        /**
         * activation, block, requirereset, sendemail and oldFlag are Strings rather than booleans,
         * so callers must compare their text; an unset one reads as null.
         */
        private String activation;
        private String address;
        private String appDoctor;
        private String block;
        private String companyName;
        /**
         * createDate, updateDate, registerdate, startregisterdate, endregisterdate, lastvisitdate
         * and lastresettime are all raw Strings. Any ordering or range check between the start and
         * end register dates must parse them first.
         */
        private String createDate;
        private String email;
        private String endregisterdate;
        private String id;
        private boolean isNewRecord;
        /**
         * Null until setJosJsnUsers runs; it is the only link from the account record to the
         * personal details and the store.
         */
        private JosJsnUsersEntity josJsnUsers;
        private String lastresettime;
        private String lastvisitdate;
        private String name;
        private String oldFlag;
        private String otep;
        private String otpkey;
        /**
         * params is a plain String; this class does not parse it into parts.
         */
        private String params;
        /**
         * Stored and returned exactly as set; nothing here transforms or clears it.
         */
        private String password;
        private String position;
        private String professionalTitle;
        private String qualificationName;
        /**
         * readActivityCount, readCount, resetcount and userPoints are Strings, so numeric use
         * needs parsing with handling for null and non-numeric text.
         */
        private String readActivityCount;
        private String readCount;
        private String registerdate;
        private String remarks;
        private String requirereset;
        private String resetcount;
        private String sendemail;
        private String startregisterdate;
        private String status;
        /**
         * storeName also exists on JosJsnUsersEntity; the two are independent fields and may hold
         * different values.
         */
        private String storeName;
        /**
         * sysSaler and user are kept as raw Strings, not objects, so no further fields can be
         * reached from them.
         */
        private String sysSaler;
        private String updateDate;
        private String user;
        private String userPoints;
        /**
         * The property is userSource in camel case, while the matching field in
         * PatientListBean.DataEntity is usersource, so the two names differ in case.
         */
        private String userSource;
        private String usergroup;
        private String username;
        /**
         * wxAccountId is a primitive int, so when never set it reads as 0 rather than null, and
         * that cannot be told apart from an explicit zero.
         */
        private int wxAccountId;
        private String wxName;

        public void setActivation(String activation) {
            this.activation = activation;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAppDoctor(String appDoctor) {
            this.appDoctor = appDoctor;
        }

        public void setBlock(String block) {
            this.block = block;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEndregisterdate(String endregisterdate) {
            this.endregisterdate = endregisterdate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        /**
         * Accepts null, which clears the personal record; later calls to getJosJsnUsers then
         * return null.
         */
        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setLastresettime(String lastresettime) {
            this.lastresettime = lastresettime;
        }

        public void setLastvisitdate(String lastvisitdate) {
            this.lastvisitdate = lastvisitdate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOldFlag(String oldFlag) {
            this.oldFlag = oldFlag;
        }

        public void setOtep(String otep) {
            this.otep = otep;
        }

        public void setOtpkey(String otpkey) {
            this.otpkey = otpkey;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setProfessionalTitle(String professionalTitle) {
            this.professionalTitle = professionalTitle;
        }

        public void setQualificationName(String qualificationName) {
            this.qualificationName = qualificationName;
        }

        public void setReadActivityCount(String readActivityCount) {
            this.readActivityCount = readActivityCount;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setRegisterdate(String registerdate) {
            this.registerdate = registerdate;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setRequirereset(String requirereset) {
            this.requirereset = requirereset;
        }

        public void setResetcount(String resetcount) {
            this.resetcount = resetcount;
        }

        public void setSendemail(String sendemail) {
            this.sendemail = sendemail;
        }

        public void setStartregisterdate(String startregisterdate) {
            this.startregisterdate = startregisterdate;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setSysSaler(String sysSaler) {
            this.sysSaler = sysSaler;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setUserPoints(String userPoints) {
            this.userPoints = userPoints;
        }

        public void setUserSource(String userSource) {
            this.userSource = userSource;
        }

        public void setUsergroup(String usergroup) {
            this.usergroup = usergroup;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        /**
         * Takes an int, so a caller holding the id as text must parse it first. This is the only
         * numeric field in the whole tree.
         */
        public void setWxAccountId(int wxAccountId) {
            this.wxAccountId = wxAccountId;
        }

        public void setWxName(String wxName) {
            this.wxName = wxName;
        }

        public String getActivation() {
            return activation;
        }

        public String getAddress() {
            return address;
        }

        public String getAppDoctor() {
            return appDoctor;
        }

        public String getBlock() {
            return block;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getEmail() {
            return email;
        }

        public String getEndregisterdate() {
            return endregisterdate;
        }

        public String getId() {
            return id;
        }

        /**
         * Named isIsNewRecord; for a primitive boolean the JavaBeans is prefix applies, so the
         * property name is still isNewRecord, pairing with setIsNewRecord.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        /**
         * May return null; callers must check before reaching into personal details or the store.
         */
        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        public String getLastresettime() {
            return lastresettime;
        }

        public String getLastvisitdate() {
            return lastvisitdate;
        }

        public String getName() {
            return name;
        }

        public String getOldFlag() {
            return oldFlag;
        }

        public String getOtep() {
            return otep;
        }

        public String getOtpkey() {
            return otpkey;
        }

        public String getParams() {
            return params;
        }

        public String getPassword() {
            return password;
        }

        public String getPosition() {
            return position;
        }

        public String getProfessionalTitle() {
            return professionalTitle;
        }

        public String getQualificationName() {
            return qualificationName;
        }

        public String getReadActivityCount() {
            return readActivityCount;
        }

        public String getReadCount() {
            return readCount;
        }

        public String getRegisterdate() {
            return registerdate;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getRequirereset() {
            return requirereset;
        }

        public String getResetcount() {
            return resetcount;
        }

        public String getSendemail() {
            return sendemail;
        }

        public String getStartregisterdate() {
            return startregisterdate;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getSysSaler() {
            return sysSaler;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUser() {
            return user;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public String getUserSource() {
            return userSource;
        }

        public String getUsergroup() {
            return usergroup;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Returns 0 when no id was ever set, because that is the default for an int field.
         */
        public int getWxAccountId() {
            return wxAccountId;
        }

        public String getWxName() {
            return wxName;
        }

        /**
         * Static nested class for the personal profile tied to the account. It links to a
         * StoreEntity through store and also holds storeId, regStoreId and workStoreId as separate
         * strings.
         */
        public static class JosJsnUsersEntity {

            private String address;
            private String approach;
            private String avatar;
            /**
             * birthday, lastCheck, createDate and updateDate are Strings with no format enforced,
             * so they may hold any text or null.
             */
            private String birthday;
            private String childMobile;
            private String coupleMobile;
            private String createDate;
            private String disease;
            /**
             * edDrug, edHbz, edType and edyear are four independent Strings; this class sets no
             * rule between them.
             */
            private String edDrug;
            private String edHbz;
            private String edType;
            private String edyear;
            /**
             * firstname, secondname and lastname are stored separately; nothing here joins them
             * into one display name, and DataEntity.name is a separate field again.
             */
            private String firstname;
            private String gender;
            private String googleId;
            private String group;
            /**
             * guomin and guominOther, like jinji and jinjiOther, are stored as two separate
             * fields; nothing here requires the Other field to be set for any value of the main
             * one.
             */
            private String guomin;
            private String guominOther;
            /**
             * height and weight are Strings, so any calculation from them needs parsing, and this
             * class fixes no unit or format.
             */
            private String height;
            private String id;
            private String idPhoto;
            /**
             * idcard and idPhoto are held as given; no format or length check is done.
             */
            private String idcard;
            private String insurance;
            private String insuranceId;
            /**
             * Each of the three nested levels carries its own isNewRecord flag, and setting one
             * does not change the others.
             */
            private boolean isNewRecord;
            private String jinji;
            private String jinjiOther;
            private String lastCheck;
            private String lastname;
            private String lindedinId;
            private String params;
            private String positionDy;
            /**
             * privacy is a String, not a flag, so whatever text was set comes back unchanged.
             */
            private String privacy;
            private String regStoreId;
            private String remarks;
            private String secondname;
            /**
             * Null until setStore runs. store.id and storeId are independent, so a caller that
             * changes one must set the other to keep them equal.
             */
            private StoreEntity store;
            /**
             * storeId, regStoreId and workStoreId are three unrelated fields; none is derived from
             * another or from store.
             */
            private String storeId;
            private String storeName;
            private String tnbType;
            private String twitterId;
            private String updateDate;
            private String weight;
            private String workStoreId;
            private String yaoshi;

            public void setAddress(String address) {
                this.address = address;
            }

            public void setApproach(String approach) {
                this.approach = approach;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public void setChildMobile(String childMobile) {
                this.childMobile = childMobile;
            }

            public void setCoupleMobile(String coupleMobile) {
                this.coupleMobile = coupleMobile;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setDisease(String disease) {
                this.disease = disease;
            }

            public void setEdDrug(String edDrug) {
                this.edDrug = edDrug;
            }

            public void setEdHbz(String edHbz) {
                this.edHbz = edHbz;
            }

            public void setEdType(String edType) {
                this.edType = edType;
            }

            public void setEdyear(String edyear) {
                this.edyear = edyear;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setGoogleId(String googleId) {
                this.googleId = googleId;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public void setGuomin(String guomin) {
                this.guomin = guomin;
            }

            public void setGuominOther(String guominOther) {
                this.guominOther = guominOther;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIdPhoto(String idPhoto) {
                this.idPhoto = idPhoto;
            }

            public void setIdcard(String idcard) {
                this.idcard = idcard;
            }

            public void setInsurance(String insurance) {
                this.insurance = insurance;
            }

            public void setInsuranceId(String insuranceId) {
                this.insuranceId = insuranceId;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setJinji(String jinji) {
                this.jinji = jinji;
            }

            public void setJinjiOther(String jinjiOther) {
                this.jinjiOther = jinjiOther;
            }

            public void setLastCheck(String lastCheck) {
                this.lastCheck = lastCheck;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public void setLindedinId(String lindedinId) {
                this.lindedinId = lindedinId;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setPositionDy(String positionDy) {
                this.positionDy = positionDy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public void setRegStoreId(String regStoreId) {
                this.regStoreId = regStoreId;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSecondname(String secondname) {
                this.secondname = secondname;
            }

            /**
             * Stores the reference as passed, so the StoreEntity may be shared with other objects
             * and changes to it show through here.
             */
            public void setStore(StoreEntity store) {
                this.store = store;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setTnbType(String tnbType) {
                this.tnbType = tnbType;
            }

            public void setTwitterId(String twitterId) {
                this.twitterId = twitterId;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public void setWorkStoreId(String workStoreId) {
                this.workStoreId = workStoreId;
            }

            public void setYaoshi(String yaoshi) {
                this.yaoshi = yaoshi;
            }

            /**
             * This personal address is independent of DataEntity.address; each level keeps its own
             * copy.
             */
            public String getAddress() {
                return address;
            }

            public String getApproach() {
                return approach;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getChildMobile() {
                return childMobile;
            }

            public String getCoupleMobile() {
                return coupleMobile;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getDisease() {
                return disease;
            }

            public String getEdDrug() {
                return edDrug;
            }

            public String getEdHbz() {
                return edHbz;
            }

            public String getEdType() {
                return edType;
            }

            public String getEdyear() {
                return edyear;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getGender() {
                return gender;
            }

            public String getGoogleId() {
                return googleId;
            }

            public String getGroup() {
                return group;
            }

            public String getGuomin() {
                return guomin;
            }

            public String getGuominOther() {
                return guominOther;
            }

            public String getHeight() {
                return height;
            }

            /**
             * This id belongs to the personal record and is separate from DataEntity.id and
             * StoreEntity.id.
             */
            public String getId() {
                return id;
            }

            public String getIdPhoto() {
                return idPhoto;
            }

            public String getIdcard() {
                return idcard;
            }

            public String getInsurance() {
                return insurance;
            }

            public String getInsuranceId() {
                return insuranceId;
            }

            /**
             * Follows the same JavaBeans naming as DataEntity: the is prefix on a primitive
             * boolean yields the property isNewRecord.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public String getJinji() {
                return jinji;
            }

            public String getJinjiOther() {
                return jinjiOther;
            }

            public String getLastCheck() {
                return lastCheck;
            }

            public String getLastname() {
                return lastname;
            }

            public String getLindedinId() {
                return lindedinId;
            }

            public String getParams() {
                return params;
            }

            public String getPositionDy() {
                return positionDy;
            }

            public String getPrivacy() {
                return privacy;
            }

            public String getRegStoreId() {
                return regStoreId;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getSecondname() {
                return secondname;
            }

            /**
             * Can return null, so getStore().getId() needs a check first; getStoreId() reads the
             * separate string field instead.
             */
            public StoreEntity getStore() {
                return store;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getTnbType() {
                return tnbType;
            }

            public String getTwitterId() {
                return twitterId;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getWeight() {
                return weight;
            }

            public String getWorkStoreId() {
                return workStoreId;
            }

            public String getYaoshi() {
                return yaoshi;
            }

            /**
             * Holds only an id and the isNewRecord flag; other store details sit elsewhere, such
             * as storeName on the enclosing objects.
             */
            public static class StoreEntity {

                /**
                 * Null until setId runs; nothing compares it with the enclosing storeId.
                 */
                private String id;
                private boolean isNewRecord;

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Returns false when the flag was never set, as with every primitive boolean here.
                 */
                public boolean isIsNewRecord() {
                    return isNewRecord;
                }
            }
        }
    }
}
