/*
 * Holds a result string, a message string and one nested doctor record, with no logic beyond plain
 * setters and getters. The outer object only points to a DoctorEntity, and nothing links the
 * doctor back to it. Each setter stores the argument as given and each getter returns the stored
 * value, with no validation, trimming or copying, so a caller that changes a shared object sees
 * the change here too. Until they are set, String fields read as null, int fields as 0 and the
 * boolean as false.
 */
package com.elvitro.yidiantong.bean;

/**
 * Unlike the beans in PatientHistoryBean, this class does not implement Serializable, so writing
 * it to a Java ObjectOutputStream throws NotSerializableException.
 */
public class MyInformationDoctorEntitly {

    /**
     * result and msg are free text; nothing here checks them against fixed values, so any meaning
     * given to them is decided by the caller.
     */
    private String result;
    private String msg;
    /**
     * Null until setDoctor runs, and getDoctor returns that null, so callers must check before
     * reading doctor fields.
     */
    private DoctorEntity doctor;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDoctor(DoctorEntity doctor) {
        this.doctor = doctor;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DoctorEntity getDoctor() {
        return doctor;
    }

    /**
     * Static nested, so it has no link to an enclosing instance and can be built on its own, as
     * new MyInformationDoctorEntitly.DoctorEntity().
     */
    public static class DoctorEntity {

        private String id;
        /**
         * Primitive boolean, so it reads false until setIsNewRecord is called.
         */
        private boolean isNewRecord;
        private String remarks;
        /**
         * Dates are kept as raw text; nothing here parses or orders them, so their format is
         * whatever the setter received.
         */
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
         * count and commentCount are primitives, so an object that was never given them reads 0,
         * the same as an explicit zero; nothing here tells the two apart.
         */
        private int count;
        private int commentCount;
        private String did;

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

        public void setCount(int count) {
            this.count = count;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public String getId() {
            return id;
        }

        /**
         * Named getIsNewRecord rather than isIsNewRecord as in PatientHistoryBean; the JavaBeans
         * rules accept either prefix for a boolean, and both report the property as isNewRecord.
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
         * Returns the stored int as is; no bounds are enforced, so a negative value passed to
         * setCount comes back unchanged.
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
    }
}
