/*
 * Holds the data of a medicine-list reply: a top-level text result and message, plus a list of
 * records in which each record nests one drug object and one user object. Every class here is a
 * plain mutable holder with a public no-argument constructor and a get/set pair per field, so it
 * can be filled by reflection or by hand in any order. Nothing checks, converts or links values.
 * An unset object field reads as null, an unset boolean as false, and the one int field as 0. The
 * getters hand back the exact references the setters stored.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * Top-level holder for one reply. result and msg are plain strings, so any success test a caller
 * makes has to compare text rather than a flag, and it gets null when the value was never set.
 */
public class MedicineListBean {

    private String msg;
    private String result;
    /**
     * A freshly built instance has data null, not an empty list, so code that loops over getData()
     * must handle null as well as an empty list.
     */
    private List<DataEntity> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show through getData().
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, or null if setData was never called; adding to or removing
     * from the result changes this bean's contents.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One record of the list. It is static so it can be created without an enclosing
     * MedicineListBean, which is what lets a reflective builder, or plain code, make elements on
     * their own. Besides its own text fields it points to one DrugEntity and one JosUsersEntity,
     * each of which may be null.
     */
    public static class DataEntity {

        private String oneDayTime;
        private String amounts;
        private String buyTime;
        private String createDate;
        private String createTime;
        /**
         * The only int field in the record. An unset value reads as 0, so a caller cannot tell
         * "never set" apart from an actual 0.
         */
        private int createUserId;
        private String dosage;
        /**
         * drug is a separate object from drugId and drugCode; no code here keeps those strings
         * consistent with the nested object, so each must be set on its own.
         */
        private DrugEntity drug;
        private String drugCode;
        private String drugId;
        private String id;
        /**
         * Defaults to false until setIsNewRecord is called.
         */
        private boolean isNewRecord;
        private String isSetReminder;
        private String jju;
        /**
         * Nested user object for this record. It is distinct from the userId string, and nothing
         * here derives one from the other.
         */
        private JosUsersEntity josUsers;
        private String nextBuyTime;
        private String receipt;
        private String remarks;
        private String updateDate;
        private String userId;

        public String getOneDayTime() {
            return oneDayTime;
        }

        public void setOneDayTime(String oneDayTime) {
            this.oneDayTime = oneDayTime;
        }

        public void setAmounts(String amounts) {
            this.amounts = amounts;
        }

        public void setBuyTime(String buyTime) {
            this.buyTime = buyTime;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Takes a primitive int, so a null cannot be stored here, unlike the string fields.
         */
        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public void setDrug(DrugEntity drug) {
            this.drug = drug;
        }

        public void setDrugCode(String drugCode) {
            this.drugCode = drugCode;
        }

        public void setDrugId(String drugId) {
            this.drugId = drugId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setIsSetReminder(String isSetReminder) {
            this.isSetReminder = isSetReminder;
        }

        public void setJju(String jju) {
            this.jju = jju;
        }

        public void setJosUsers(JosUsersEntity josUsers) {
            this.josUsers = josUsers;
        }

        public void setNextBuyTime(String nextBuyTime) {
            this.nextBuyTime = nextBuyTime;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getAmounts() {
            return amounts;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public String getDosage() {
            return dosage;
        }

        public DrugEntity getDrug() {
            return drug;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public String getDrugId() {
            return drugId;
        }

        public String getId() {
            return id;
        }

        /**
         * Uses the get prefix rather than is, so JavaBeans introspection reports the property
         * under the name isNewRecord, the same as the field name. The nested classes follow the
         * same pattern.
         */
        public boolean getIsNewRecord() {
            return isNewRecord;
        }

        public String getIsSetReminder() {
            return isSetReminder;
        }

        public String getJju() {
            return jju;
        }

        public JosUsersEntity getJosUsers() {
            return josUsers;
        }

        /**
         * Returned exactly as stored. nextBuyTime and buyTime are both plain strings, and no date
         * parsing or ordering between them happens here.
         */
        public String getNextBuyTime() {
            return nextBuyTime;
        }

        public String getReceipt() {
            return receipt;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Drug details of one record. All of its fields are strings except the isNewRecord flag,
         * and every accessor passes its value through unchanged. It is static so it can be built
         * without an outer DataEntity.
         */
        public static class DrugEntity {

            private String cj;
            private String gg;
            private boolean isNewRecord;
            private String jx;
            private String pm;
            private String sopt1;
            private String spm;
            private String tym;
            private String zx;

            public void setCj(String cj) {
                this.cj = cj;
            }

            public void setGg(String gg) {
                this.gg = gg;
            }

            /**
             * Same flag pattern as the record's own isNewRecord: primitive, false until set.
             */
            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setJx(String jx) {
                this.jx = jx;
            }

            public void setPm(String pm) {
                this.pm = pm;
            }

            public void setSopt1(String sopt1) {
                this.sopt1 = sopt1;
            }

            public void setSpm(String spm) {
                this.spm = spm;
            }

            public void setTym(String tym) {
                this.tym = tym;
            }

            public void setZx(String zx) {
                this.zx = zx;
            }

            public String getCj() {
                return cj;
            }

            public String getGg() {
                return gg;
            }

            public boolean getIsNewRecord() {
                return isNewRecord;
            }

            public String getJx() {
                return jx;
            }

            public String getPm() {
                return pm;
            }

            public String getSopt1() {
                return sopt1;
            }

            public String getSpm() {
                return spm;
            }

            public String getTym() {
                return tym;
            }

            public String getZx() {
                return zx;
            }
        }

        /**
         * User details nested in a record. Every field is a String except isNewRecord. The field
         * names largely match MyInforShopEntity.DataEntity, but the two are separate types that
         * cannot be assigned to each other. Here josJsnUsers is a plain String, while there it is
         * a nested object, so data cannot be moved between them by a field-for-field copy without
         * converting that one member.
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
             * Held as text, not as an object; anything inside it is left unparsed.
             */
            private String josJsnUsers;
            private String lastresettime;
            private String lastvisitdate;
            private String name;
            private String otep;
            private String otpkey;
            private String params;
            private String password;
            private String professionalTitle;
            private String qualificationName;
            private String registerdate;
            private String remarks;
            private String requirereset;
            /**
             * resetcount and userPoints are kept as strings, so any arithmetic on them needs
             * parsing by the caller first, and parsing must allow for null.
             */
            private String resetcount;
            private String sendemail;
            private String updateDate;
            private String userPoints;
            private String userSource;
            private String usergroup;
            private String username;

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

            /**
             * Primitive flag, false by default.
             */
            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            /**
             * Accepts a String, in contrast to the object-typed setter of the same name in
             * MyInforShopEntity.
             */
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

            public boolean getIsNewRecord() {
                return isNewRecord;
            }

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
             * Returns the stored string unchanged; this class applies no transformation to any
             * value it holds.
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
             * Last accessor of the user object; like the others it returns null if the matching
             * setter was never called.
             */
            public String getUsername() {
                return username;
            }
        }
    }
}
