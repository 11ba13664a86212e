/*
 * Holds a single-user reply: a text result and message plus one data object, not a list. That
 * object carries account fields, a nested profile object, and inside that a nested store object.
 * Data flows one way, from setters into private fields that getters read back unchanged. Every
 * class is a static or top-level holder with a public no-argument constructor, so each level can
 * be built on its own and attached to its parent with the matching setter. No method validates,
 * converts or ties fields to each other, so duplicated values across levels, such as store names
 * and ids, can differ.
 */
package com.elvitro.yidiantong.bean;

/**
 * Top-level holder. Unlike MedicineListBean, its data member is a single DataEntity, so replies
 * for this type cannot carry more than one user.
 */
public class MyInforShopEntity {

    /**
     * Text result, compared as a string by callers; null when unset.
     */
    private String result;
    /**
     * Null until setData is called, so getData().getX() chains need a null check on the first
     * step.
     */
    private DataEntity data;
    private String msg;

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Stores the given object by reference; later changes to it are visible through getData().
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Account record of one user. Its field names mostly match MedicineListBean's JosUsersEntity,
     * with two differences: it adds status, and it types josJsnUsers as a nested JosJsnUsersEntity
     * instead of a String. Code that copies between the two types must treat that member
     * separately. It is static so it can be created without an outer MyInforShopEntity.
     */
    public static class DataEntity {

        private String id;
        /**
         * Primitive flag, false until set, so absence and false look the same.
         */
        private boolean isNewRecord;
        private String remarks;
        private String createDate;
        private String updateDate;
        private String name;
        private String username;
        private String email;
        /**
         * Kept exactly as set; no method here alters or derives anything from it.
         */
        private String password;
        private String registerdate;
        private String lastvisitdate;
        private String userSource;
        /**
         * Nested profile object. It stays null until setJosJsnUsers is called, and getters on it
         * must be guarded accordingly.
         */
        private JosJsnUsersEntity josJsnUsers;
        private String appDoctor;
        private String qualificationName;
        private String professionalTitle;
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
        /**
         * status appears only in this class, not in the user type of MedicineListBean.
         */
        private String status;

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
         * Links the profile object by reference; the same instance may be shared with other
         * holders, and changes through either are seen by both.
         */
        public void setJosJsnUsers(JosJsnUsersEntity josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setAppDoctor(String appDoctor) {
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

        public void setStatus(String status) {
            this.status = status;
        }

        public String getId() {
            return id;
        }

        /**
         * get prefix on a boolean keeps the bean property name isNewRecord, matching the field and
         * the other classes in this package.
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
         * Returns the nested profile or null; callers reaching store data go through here, then
         * getStore(), and each step can be null.
         */
        public JosJsnUsersEntity getJosJsnUsers() {
            return josJsnUsers;
        }

        public String getAppDoctor() {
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

        /**
         * Returned as stored. Like the other account strings, it gets no trimming or decoding
         * here.
         */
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
         * Returns null if no status was ever set; there is no default value.
         */
        public String getStatus() {
            return status;
        }

        /**
         * Profile of the user. Every member is a String except the isNewRecord flag and the nested
         * store object. It is static so it can be built on its own and attached with
         * setJosJsnUsers. Identity and store links are held as independent strings next to the
         * store object, so a maintainer changing one must change the related ones too.
         */
        public static class JosJsnUsersEntity {

            private String id;
            private boolean isNewRecord;
            private String remarks;
            private String createDate;
            private String updateDate;
            private String avatar;
            /**
             * Plain field name; the accessors getGroup and setGroup derive from it, so renaming
             * the field without them changes nothing for reflection that reads through accessors.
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
            /**
             * workStoreId, storeId and regStoreId are three separate strings. None is compared
             * with, or copied from, store.getId() in this code.
             */
            private String workStoreId;
            private String gender;
            private String storeId;
            private String regStoreId;
            private String idcard;
            private String address;
            /**
             * weight and height are text, so a numeric check or unit conversion has to parse them
             * first and handle null.
             */
            private String weight;
            private String height;
            private String insurance;
            private String insuranceId;
            /**
             * Stored verbatim, with no format check applied.
             */
            private String childMobile;
            private String coupleMobile;
            private String jinji;
            private String jinjiOther;
            private String guomin;
            private String guominOther;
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
            /**
             * Nested store details. It stays null until setStore is called, independent of the
             * storeId strings above.
             */
            private StoreEntity store;
            /**
             * Duplicates a value also present as StoreEntity.storeName. Setting one does not
             * update the other, so both can differ after partial updates.
             */
            private String storeName;
            private String positionDy;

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

            /**
             * Attaches the store object by reference without copying; it does not touch storeId or
             * storeName.
             */
            public void setStore(StoreEntity store) {
                this.store = store;
            }

            /**
             * Changes only this profile's copy of the name; store.getStoreName() keeps its own
             * value.
             */
            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setPositionDy(String positionDy) {
                this.positionDy = positionDy;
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

            /**
             * Returns the string id as stored, whether or not a store object is attached.
             */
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
             * Null when no store object was attached; check before reading its fields.
             */
            public StoreEntity getStore() {
                return store;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getPositionDy() {
                return positionDy;
            }

            /**
             * Store details nested under a profile. It holds an id, a flag and three text fields,
             * with plain accessors. It is static so it can be created without an outer profile
             * instance.
             */
            public static class StoreEntity {

                private String id;
                /**
                 * Primitive flag defaulting to false, matching the same field in every other class
                 * of this package.
                 */
                private boolean isNewRecord;
                private String city;
                private String storeName;
                private String companyName;

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsNewRecord(boolean isNewRecord) {
                    this.isNewRecord = isNewRecord;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setCompanyName(String companyName) {
                    this.companyName = companyName;
                }

                public String getId() {
                    return id;
                }

                /**
                 * Boolean read back with the get prefix, giving the bean property name
                 * isNewRecord.
                 */
                public boolean getIsNewRecord() {
                    return isNewRecord;
                }

                public String getCity() {
                    return city;
                }

                public String getStoreName() {
                    return storeName;
                }

                /**
                 * Final accessor; it returns the stored company name or null when unset.
                 */
                public String getCompanyName() {
                    return companyName;
                }
            }
        }
    }
}
