/*
 * Groups one patient's data: avatar, result and msg strings, a single RecordEntity, a list of
 * diabetes type strings and a list of MedicalEntity entries, each of which may point to a
 * CreatePersonEntity. The outer bean and its three nested classes all implement Serializable, so
 * the whole graph can go through Java object streams as long as the List instances placed in it
 * are serializable too. Setters store references as given and getters hand the same references
 * back, with no copying or checking. The only behaviour beyond that is MedicalEntity.toString,
 * which prints each field of one entry.
 */
package com.elvitro.yidiantong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM computes one from each
 * class's shape. Adding, removing or retyping a member changes it, and bytes written before such a
 * change then fail to read back with an InvalidClassException.
 */
public class PatientHistoryBean implements Serializable {

    /**
     * avatar, msg and result are free text; nothing here checks result against fixed values or
     * loads anything from avatar.
     */
    private String avatar;
    private String msg;
    /**
     * Null until setRecord is called; it is a single RecordEntity, not a list, so one bean carries
     * at most one record.
     */
    private RecordEntity record;
    private String result;
    /**
     * A list of plain strings at this level, while each MedicalEntity holds its own diabetesType
     * as a single String; the two are separate fields and nothing keeps them in step.
     */
    private List<String> diabetesType;
    /**
     * Keeps MedicalEntity items in whatever order the setter's list had; null until setMedical is
     * called, so loops over getMedical need a null check.
     */
    private List<MedicalEntity> medical;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecord(RecordEntity record) {
        this.record = record;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setDiabetesType(List<String> diabetesType) {
        this.diabetesType = diabetesType;
    }

    /**
     * Stores the caller's list reference itself, so later adds or removes on that list show
     * through getMedical, and changes made through getMedical reach the caller's list.
     */
    public void setMedical(List<MedicalEntity> medical) {
        this.medical = medical;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMsg() {
        return msg;
    }

    public RecordEntity getRecord() {
        return record;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the same list reference that was set, or null if none was; the list is not wrapped,
     * so callers can change its contents in place.
     */
    public List<String> getDiabetesType() {
        return diabetesType;
    }

    public List<MedicalEntity> getMedical() {
        return medical;
    }

    /**
     * Static nested and Serializable on its own, so it can be created and serialized without a
     * PatientHistoryBean around it. Every field is a String except isNewRecord.
     */
    public static class RecordEntity implements Serializable{

        private String createUser;
        private String symptom;
        /**
         * birthday, weight and stature are kept as text; nothing here parses them, so any text,
         * numeric or not, passes through untouched.
         */
        private String birthday;
        private String sex;
        private String heredity;
        private String id;
        private String dietaryHabit;
        private String createDate;
        private String disability;
        private String drink;
        private String family;
        private String weight;
        private String contactsName;
        private String updateTime;
        private String remarks;
        private String cname;
        private String user;
        private String stature;
        private String name;
        private String contactsMobile;
        private String irritability;
        private String physicalTraining;
        private String mobile;
        /**
         * Primitive boolean, so an unset record reads false.
         */
        private boolean isNewRecord;
        private String previous;
        private String createUserId;
        private String drugName;
        private String smoke;
        private String updateDate;
        private String payWay;
        private String blood;
        /**
         * blood, uname, username and userId are also declared on MedicalEntity; each class keeps
         * its own value and nothing here copies one to the other.
         */
        private String uname;
        private String username;
        private String userId;

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setHeredity(String heredity) {
            this.heredity = heredity;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setDietaryHabit(String dietaryHabit) {
            this.dietaryHabit = dietaryHabit;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setDisability(String disability) {
            this.disability = disability;
        }

        public void setDrink(String drink) {
            this.drink = drink;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public void setContactsName(String contactsName) {
            this.contactsName = contactsName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setStature(String stature) {
            this.stature = stature;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContactsMobile(String contactsMobile) {
            this.contactsMobile = contactsMobile;
        }

        public void setIrritability(String irritability) {
            this.irritability = irritability;
        }

        public void setPhysicalTraining(String physicalTraining) {
            this.physicalTraining = physicalTraining;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setPrevious(String previous) {
            this.previous = previous;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setDrugName(String drugName) {
            this.drugName = drugName;
        }

        public void setSmoke(String smoke) {
            this.smoke = smoke;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getSex() {
            return sex;
        }

        public String getHeredity() {
            return heredity;
        }

        public String getId() {
            return id;
        }

        public String getDietaryHabit() {
            return dietaryHabit;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDisability() {
            return disability;
        }

        public String getDrink() {
            return drink;
        }

        public String getFamily() {
            return family;
        }

        public String getWeight() {
            return weight;
        }

        public String getContactsName() {
            return contactsName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCname() {
            return cname;
        }

        public String getUser() {
            return user;
        }

        public String getStature() {
            return stature;
        }

        public String getName() {
            return name;
        }

        public String getContactsMobile() {
            return contactsMobile;
        }

        public String getIrritability() {
            return irritability;
        }

        public String getPhysicalTraining() {
            return physicalTraining;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * isIsNewRecord follows the JavaBeans is-prefix rule for booleans, so introspection
         * reports the property as isNewRecord; renaming this method changes what bean
         * introspection finds.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public String getPrevious() {
            return previous;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getSmoke() {
            return smoke;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getPayWay() {
            return payWay;
        }

        /**
         * The accessors for blood, uname, username and userId sit here as getter and setter pairs
         * rather than grouped with the others; they still only store and return the value.
         */
        public String getBlood() {
            return blood;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One entry in the medical list. Every field is text except isNewRecord and createPerson.
     * recordId is a plain string, so any link to a RecordEntity id exists by value only, and
     * nothing here checks that the two match.
     */
    public static class MedicalEntity implements Serializable{

        private String fundus;
        private String remarks;
        private String protein;
        private String josJsnUsers;
        private String updateDate;
        private String medicine;
        private String symptom;
        private String therapy;
        private String userId;
        private String hemoglobin;
        private String elect;
        /**
         * Primitive boolean, false until setIsNewRecord runs, and printed unquoted by toString.
         */
        private boolean isNewRecord;
        private String id;
        private String recordId;
        private String fat;
        private String renal;
        private String nervous;
        /**
         * isHistoryDiabetes is a String rather than a boolean, so its allowed values are not fixed
         * here; callers compare the text themselves.
         */
        private String isHistoryDiabetes;
        /**
         * sbp, fpg, dbp and nfpg are stored as text and never parsed or range-checked here, so any
         * arithmetic or comparison needs a parse step by the caller that handles null and
         * non-numeric text.
         */
        private String sbp;
        private String fpg;
        private String dbp;
        private String createDate;
        private String username;
        private String blood;
        private String uname;
        private String pharmacy;
        private String nfpg;
        private String diagnose;
        private String diabetesType;
        /**
         * Null unless setCreatePerson is called; because CreatePersonEntity is Serializable, a
         * value set here is written along with this entry when the entry is serialized.
         */
        private CreatePersonEntity createPerson;
        /**
         * diagnoseImage and symptomImage are plain strings; nothing here loads, fetches or checks
         * what they name.
         */
        private String diagnoseImage;
        private String symptomImage;


        /**
         * Explicit no-arg constructor that does nothing extra. It keeps a public no-arg
         * constructor in place even if another constructor is added later, since Java drops the
         * implicit one in that case.
         */
        public MedicalEntity() {
        }

        public void setFundus(String fundus) {
            this.fundus = fundus;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setProtein(String protein) {
            this.protein = protein;
        }

        public void setJosJsnUsers(String josJsnUsers) {
            this.josJsnUsers = josJsnUsers;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public void setMedicine(String medicine) {
            this.medicine = medicine;
        }

        public void setSymptom(String symptom) {
            this.symptom = symptom;
        }

        public void setTherapy(String therapy) {
            this.therapy = therapy;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setHemoglobin(String hemoglobin) {
            this.hemoglobin = hemoglobin;
        }

        public void setElect(String elect) {
            this.elect = elect;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public void setRenal(String renal) {
            this.renal = renal;
        }

        public void setNervous(String nervous) {
            this.nervous = nervous;
        }

        public void setIsHistoryDiabetes(String isHistoryDiabetes) {
            this.isHistoryDiabetes = isHistoryDiabetes;
        }

        public void setSbp(String sbp) {
            this.sbp = sbp;
        }

        public void setFpg(String fpg) {
            this.fpg = fpg;
        }

        public void setDbp(String dbp) {
            this.dbp = dbp;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public void setPharmacy(String pharmacy) {
            this.pharmacy = pharmacy;
        }

        public void setNfpg(String nfpg) {
            this.nfpg = nfpg;
        }

        public void setDiagnose(String diagnose) {
            this.diagnose = diagnose;
        }

        public void setDiabetesType(String diabetesType) {
            this.diabetesType = diabetesType;
        }

        /**
         * Stores the reference, not a copy, so later changes to that CreatePersonEntity show up in
         * this entry.
         */
        public void setCreatePerson(CreatePersonEntity createPerson) {
            this.createPerson = createPerson;
        }

        public void setDiagnoseImage(String diagnoseImage) {
            this.diagnoseImage = diagnoseImage;
        }

        public void setSymptomImage(String symptomImage) {
            this.symptomImage = symptomImage;
        }


        public String getFundus() {
            return fundus;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getProtein() {
            return protein;
        }

        public String getJosJsnUsers() {
            return josJsnUsers;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public String getMedicine() {
            return medicine;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getTherapy() {
            return therapy;
        }

        public String getUserId() {
            return userId;
        }

        public String getHemoglobin() {
            return hemoglobin;
        }

        public String getElect() {
            return elect;
        }

        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public String getId() {
            return id;
        }

        public String getRecordId() {
            return recordId;
        }

        public String getFat() {
            return fat;
        }

        public String getRenal() {
            return renal;
        }

        public String getNervous() {
            return nervous;
        }

        public String getIsHistoryDiabetes() {
            return isHistoryDiabetes;
        }

        public String getSbp() {
            return sbp;
        }

        public String getFpg() {
            return fpg;
        }

        public String getDbp() {
            return dbp;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getUsername() {
            return username;
        }

        public String getBlood() {
            return blood;
        }

        public String getUname() {
            return uname;
        }

        public String getPharmacy() {
            return pharmacy;
        }

        public String getNfpg() {
            return nfpg;
        }

        public String getDiagnose() {
            return diagnose;
        }

        /**
         * Returns this entry's single String, which is separate from the outer bean's List<String>
         * returned by its own getDiabetesType.
         */
        public String getDiabetesType() {
            return diabetesType;
        }

        public CreatePersonEntity getCreatePerson() {
            return createPerson;
        }

        public String getDiagnoseImage() {
            return diagnoseImage;
        }

        public String getSymptomImage() {
            return symptomImage;
        }


        /**
         * Static nested inside MedicalEntity and Serializable. All fields are Strings except
         * isNewRecord and wxAccountId. It declares no toString, so MedicalEntity.toString prints
         * it through Object.toString as
         * com.elvitro.yidiantong.bean.PatientHistoryBean$MedicalEntity$CreatePersonEntity followed
         * by '@' and a hex hash code, or as null when unset.
         */
        public static class CreatePersonEntity implements Serializable{

            private String qualificationName;
            private String status;
            private String updateDate;
            /**
             * userPoints, readCount and readActivityCount are Strings, so an unset value is null
             * rather than 0, and nothing here parses them.
             */
            private String userPoints;
            private String wxName;
            private String storeName;
            private String startregisterdate;
            private String block;
            private String createDate;
            private String companyName;
            private String requirereset;
            private String oldFlag;
            private String professionalTitle;
            private String address;
            private String resetcount;
            private boolean isNewRecord;
            private String lastvisitdate;
            private String endregisterdate;
            /**
             * The only int field: it reads 0 when never set, which cannot be told apart from a
             * stored 0.
             */
            private int wxAccountId;
            private String params;
            private String remarks;
            private String sendemail;
            private String appDoctor;
            private String readActivityCount;
            private String activation;
            private String readCount;
            private String usergroup;
            private String user;
            /**
             * josJsnUsers also exists on MedicalEntity; the two are separate fields and nothing
             * here copies one to the other.
             */
            private String josJsnUsers;
            private String id;
            private String username;
            private String otep;
            private String registerdate;
            private String lastresettime;
            private String userSource;
            private String email;
            private String sysSaler;
            private String name;
            private String password;
            private String otpkey;
            private String position;

            public void setQualificationName(String qualificationName) {
                this.qualificationName = qualificationName;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public void setUserPoints(String userPoints) {
                this.userPoints = userPoints;
            }

            public void setWxName(String wxName) {
                this.wxName = wxName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public void setStartregisterdate(String startregisterdate) {
                this.startregisterdate = startregisterdate;
            }

            public void setBlock(String block) {
                this.block = block;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setRequirereset(String requirereset) {
                this.requirereset = requirereset;
            }

            public void setOldFlag(String oldFlag) {
                this.oldFlag = oldFlag;
            }

            public void setProfessionalTitle(String professionalTitle) {
                this.professionalTitle = professionalTitle;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setResetcount(String resetcount) {
                this.resetcount = resetcount;
            }

            public void setIsNewRecord(boolean isNewRecord) {
                this.isNewRecord = isNewRecord;
            }

            public void setLastvisitdate(String lastvisitdate) {
                this.lastvisitdate = lastvisitdate;
            }

            public void setEndregisterdate(String endregisterdate) {
                this.endregisterdate = endregisterdate;
            }

            /**
             * Takes any int, negative included, with no check.
             */
            public void setWxAccountId(int wxAccountId) {
                this.wxAccountId = wxAccountId;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public void setSendemail(String sendemail) {
                this.sendemail = sendemail;
            }

            public void setAppDoctor(String appDoctor) {
                this.appDoctor = appDoctor;
            }

            public void setReadActivityCount(String readActivityCount) {
                this.readActivityCount = readActivityCount;
            }

            public void setActivation(String activation) {
                this.activation = activation;
            }

            public void setReadCount(String readCount) {
                this.readCount = readCount;
            }

            public void setUsergroup(String usergroup) {
                this.usergroup = usergroup;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public void setJosJsnUsers(String josJsnUsers) {
                this.josJsnUsers = josJsnUsers;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setOtep(String otep) {
                this.otep = otep;
            }

            public void setRegisterdate(String registerdate) {
                this.registerdate = registerdate;
            }

            public void setLastresettime(String lastresettime) {
                this.lastresettime = lastresettime;
            }

            public void setUserSource(String userSource) {
                this.userSource = userSource;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setSysSaler(String sysSaler) {
                this.sysSaler = sysSaler;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public void setOtpkey(String otpkey) {
                this.otpkey = otpkey;
            }


            public void setPosition(String position) {
                this.position = position;
            }

            public String getQualificationName() {
                return qualificationName;
            }

            public String getStatus() {
                return status;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public String getUserPoints() {
                return userPoints;
            }

            public String getWxName() {
                return wxName;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStartregisterdate() {
                return startregisterdate;
            }

            public String getBlock() {
                return block;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getRequirereset() {
                return requirereset;
            }

            public String getOldFlag() {
                return oldFlag;
            }

            public String getProfessionalTitle() {
                return professionalTitle;
            }

            public String getAddress() {
                return address;
            }

            public String getResetcount() {
                return resetcount;
            }

            /**
             * Boolean getter with the is prefix, reported by bean introspection as the isNewRecord
             * property, the same as on RecordEntity and MedicalEntity.
             */
            public boolean isIsNewRecord() {
                return isNewRecord;
            }

            public String getLastvisitdate() {
                return lastvisitdate;
            }

            public String getEndregisterdate() {
                return endregisterdate;
            }

            public int getWxAccountId() {
                return wxAccountId;
            }

            public String getParams() {
                return params;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getSendemail() {
                return sendemail;
            }

            public String getAppDoctor() {
                return appDoctor;
            }

            public String getReadActivityCount() {
                return readActivityCount;
            }

            public String getActivation() {
                return activation;
            }

            public String getReadCount() {
                return readCount;
            }

            public String getUsergroup() {
                return usergroup;
            }

            public String getUser() {
                return user;
            }

            public String getJosJsnUsers() {
                return josJsnUsers;
            }

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getOtep() {
                return otep;
            }

            public String getRegisterdate() {
                return registerdate;
            }

            public String getLastresettime() {
                return lastresettime;
            }

            public String getUserSource() {
                return userSource;
            }

            public String getEmail() {
                return email;
            }

            public String getSysSaler() {
                return sysSaler;
            }

            public String getName() {
                return name;
            }

            public String getPassword() {
                return password;
            }

            public String getOtpkey() {
                return otpkey;
            }

            public String getPosition() {
                return position;
            }

        }

        @Override
        public String toString() {
            // Builds one line naming each field in name order, wrapping each String in single
            // quotes and leaving isNewRecord and createPerson unquoted. Null Strings print as
            // 'null' inside the quotes, and values are not escaped, so a value holding a quote or
            // comma makes the text hard to split back. Example: an entry with only id set to 7
            // starts MedicalEntity{blood='null', createDate='null', createPerson=null, dbp='null'
            // and later contains id='7', isNewRecord=false. A new field shows up here only if it
            // is added to this chain.
            return "MedicalEntity{" +
                    "blood='" + blood + '\'' +
                    ", createDate='" + createDate + '\'' +
                    ", createPerson=" + createPerson +
                    ", dbp='" + dbp + '\'' +
                    ", diabetesType='" + diabetesType + '\'' +
                    ", diagnose='" + diagnose + '\'' +
                    ", diagnoseImage='" + diagnoseImage + '\'' +
                    ", elect='" + elect + '\'' +
                    ", fat='" + fat + '\'' +
                    ", fpg='" + fpg + '\'' +
                    ", fundus='" + fundus + '\'' +
                    ", hemoglobin='" + hemoglobin + '\'' +
                    ", id='" + id + '\'' +
                    ", isHistoryDiabetes='" + isHistoryDiabetes + '\'' +
                    ", isNewRecord=" + isNewRecord +
                    ", josJsnUsers='" + josJsnUsers + '\'' +
                    ", medicine='" + medicine + '\'' +
                    ", nervous='" + nervous + '\'' +
                    ", nfpg='" + nfpg + '\'' +
                    ", pharmacy='" + pharmacy + '\'' +
                    ", protein='" + protein + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", remarks='" + remarks + '\'' +
                    ", renal='" + renal + '\'' +
                    ", sbp='" + sbp + '\'' +
                    ", symptom='" + symptom + '\'' +
                    ", symptomImage='" + symptomImage + '\'' +
                    ", therapy='" + therapy + '\'' +
                    ", uname='" + uname + '\'' +
                    ", updateDate='" + updateDate + '\'' +
                    ", userId='" + userId + '\'' +
                    ", username='" + username + '\'' +
                    '}';
        }
    }
}
