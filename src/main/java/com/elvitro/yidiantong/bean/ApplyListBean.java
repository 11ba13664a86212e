/*
 * Models a response that holds msg and result strings plus a list of authorize records, where each
 * record nests two user objects. Every class here is a plain holder: each setter stores the given
 * reference as it is and each getter returns it, with no checks, copies or derived values. Values
 * go in through setters and come out through getters. Instances share no state and need no order
 * of calls, but a field that was never set stays null, or false for the boolean flags.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * Top level of the structure; msg, result and authorize start as null and stay null unless their
 * setters are called.
 */
public class ApplyListBean {

    /**
     * Kept as text with no parsing, so a code goes in and comes out as the same characters; "200"
     * and "0200" are different values here.
     */
    private String msg;
    private String result;

    /**
     * Holds the caller's list reference itself, so later changes to the list passed to
     * setAuthorize also show in getAuthorize; an empty list is stored as empty, not as null.
     */
    private List<AuthorizeEntity> authorize;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setAuthorize(List<AuthorizeEntity> authorize) {
        this.authorize = authorize;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored reference, so callers can change the bean's list in place; it is null if
     * setAuthorize was never called, so iterate only after a null check.
     */
    public List<AuthorizeEntity> getAuthorize() {
        return authorize;
    }

    /**
     * One entry of the authorize list: string fields, an isNewRecord flag and two nested user
     * objects, josJsnUsers and josUsers, and either of those can be null on its own.
     */
    public static class AuthorizeEntity {
        /**
         * Stored as an unparsed String with no date format enforced here, so sorting or comparing
         * by time needs parsing first.
         */
        private String applyTime;
        /**
         * Held as a String rather than a number, so a value such as "001" keeps its leading zeros.
         */
        private String id;
        /**
         * A primitive boolean, so it defaults to false and cannot express absence: a flag that was
         * never set reads the same as an explicit false.
         */
        private boolean isNewRecord;

        /**
         * Typed as a nested object here, while JosUsersEntity declares a field with the same name
         * as a String, so the same name holds an object in one place and text in the other.
         */
        private JosJsnUsersEntity josJsnUsers;

        private JosUsersEntity josUsers;
        private String medicalId;
        private String personId;
        /**
         * Free-form String; the class defines no allowed values, so checking a status means
         * comparing text where it is read.
         */
        private String status;

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Pairs with isIsNewRecord; because the field itself is named isNewRecord, both accessor
         * names repeat the is prefix.
         */
        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setJosUsers(JosUsersEntity josUsers) {
            this.josUsers = josUsers;
        }

        public void setMedicalId(String medicalId) {
            this.medicalId = medicalId;
        }

        public void setPersonId(String personId) {
            this.personId = personId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns false both when the flag was set to false and when it was never set.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        /**
         * Returns null when no nested profile was set, so reading its fields through this getter
         * needs a null check first.
         */
        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        /**
         * Also null when unset, independently of getJosJsnUsers; having one nested object does not
         * imply the other.
         */
        public JosUsersEntity getJosUsers() {
            return josUsers;
        }

        public String getMedicalId() {
            return medicalId;
        }

        public String getPersonId() {
            return personId;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Flat profile record with 45 fields, 44 of them Strings and one the boolean isNewRecord,
         * so height, weight, birthday and dates are neither validated nor converted here.
         */
        public static class JosJsnUsersEntity {
            private String address;
            private String approach;
            private String avatar;
            private String birthday;
            private String childMobile;
            private String coupleMobile;
            private String createDate;
            private String disease;
            private String edDrug;
            private String edHbz;
            private String edType;
            private String edyear;
            private String firstname;
            private String gender;
            private String googleId;
            private String group;
            private String guomin;
            private String guominOther;
            /**
             * Held as text, like weight; arithmetic on it needs parsing first, and
             * Float.parseFloat throws on null or blank input.
             */
            private String height;
            /**
             * Separate from the enclosing AuthorizeEntity's id and personId; nothing here links
             * them, so no equality between them is enforced.
             */
            private String id;
            private String idPhoto;
            private String idcard;
            private String insurance;
            private String insuranceId;
            /**
             * Each nested object keeps its own isNewRecord flag, apart from the one in
             * AuthorizeEntity, and each defaults to false.
             */
            private boolean isNewRecord;
            private String jinji;
            private String jinjiOther;
            private String lastCheck;
            private String lastname;
            private String lindedinId;
            /**
             * Held as one String; nothing in this class splits or parses it.
             */
            private String params;
            private String position;
            private String privacy;
            private String regStoreId;
            private String remarks;
            private String secondname;
            private String store;
            private String storeId;
            private String storeName;
            private String tnbType;
            private String twitterId;
            private String updateDate;
            private String weight;
            private String workStoreId;
            private String yaoshi;

            /**
             * Each setter below assigns its argument directly, so passing null clears the field,
             * and no trimming or format check takes place.
             */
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

            public void setPosition(String position) {
                this.position = position;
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

            public void setStore(String store) {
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
             * The getters below return the stored values unchanged; a field that was never set
             * returns null, or false for isIsNewRecord.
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

            public String getPosition() {
                return position;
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

            public String getStore() {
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
        }

        /**
         * Account-style record with 29 fields, all Strings except isNewRecord; its josJsnUsers is
         * plain text rather than a nested JosJsnUsersEntity, so no profile object can be reached
         * from here.
         */
        public static class JosUsersEntity {
            private String activation;
            private String appDoctor;
            private String block;
            private String createDate;
            private String email;
            private String id;
            private boolean isNewRecord;
            /**
             * Declared as a String, unlike the object-typed field of the same name in
             * AuthorizeEntity, so code that needs profile fields must go through
             * AuthorizeEntity.getJosJsnUsers instead.
             */
            private String josJsnUsers;
            private String lastresettime;
            private String lastvisitdate;
            private String name;
            private String otep;
            private String otpkey;
            private String params;
            /**
             * Stored and returned exactly as set; nothing in this class hashes, masks or clears
             * it.
             */
            private String password;
            private String professionalTitle;
            private String qualificationName;
            /**
             * readActivityCount, readCount, resetcount and userPoints are Strings, so raising or
             * adding to a count means parsing it, doing the arithmetic and setting the result back
             * as text.
             */
            private String readActivityCount;
            private String readCount;
            private String registerdate;
            private String remarks;
            /**
             * A String, unlike the boolean isNewRecord; whatever values it holds are not checked
             * here.
             */
            private String requirereset;
            private String resetcount;
            private String sendemail;
            private String updateDate;
            private String userPoints;
            private String userSource;
            private String usergroup;
            private String username;

            /**
             * As in the profile class, each setter stores its argument with no checks, so calling
             * one twice keeps only the last value and null overwrites an earlier value.
             */
            public void setActivation(String activation) {
                this.activation = activation;
            }

            public void setAppDoctor(String appDoctor) {
                this.appDoctor = appDoctor;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setJosJsnUsers(String josJsnUsers) {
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

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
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

            public String getActivation() {
                return activation;
            }

            public String getAppDoctor() {
                return appDoctor;
            }

            public String getBlock() {
                return block;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getEmail() {
                return email;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns the primitive flag, which is false unless setIsNewRecord(true) was called.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            /**
             * Returns the text held in josJsnUsers, or null if unset; it is never turned into a
             * JosJsnUsersEntity.
             */
            public String getJosJsnUsers() {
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

            public String getOtep() {
                return otep;
            }

            public String getOtpkey() {
                return otpkey;
            }

            public String getParams() {
                return params;
            }

            /**
             * Hands back the same String reference that setPassword received.
             */
            public String getPassword() {
                return password;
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

            public String getUpdateDate() {
                return updateDate;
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

            /**
             * Like every accessor here, it returns null when setUsername was never called, so
             * display code has to supply its own default.
             */
            public String getUsername() {
                return username;
            }
        }
    }
}
