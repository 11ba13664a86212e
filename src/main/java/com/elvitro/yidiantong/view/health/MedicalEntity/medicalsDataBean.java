/*
 * Holds one medical-record entry as plain fields, each a String except the isNewRecord flag, with
 * a getter and setter for every field. Nothing parses or validates the values: dates, image
 * references and measurements stay as the text they were set with. It implements Serializable, so
 * an instance can be written with Java object serialization.
 */
package com.elvitro.yidiantong.view.health.MedicalEntity;

import java.io.Serializable;

/**
 * 病例数据
 */

public class medicalsDataBean implements Serializable {

    /**
     * Measurement fields such as this one are kept as text, so no unit or numeric range is checked
     * here, and an unset value reads null.
     */
    private String hemoglobin;
    private String blood;
    /**
     * Both dates are plain strings in whatever format they were set with; nothing here parses
     * them, so sorting or comparing them is left to the caller.
     */
    private String createDate;
    private String diabetesType;
    private String diagnose;
    /**
     * Image fields hold only a string reference; this class never loads or checks it.
     */
    private String diagnoseImage;
    private String elect;
    private String fat;
    private String fundus;
    /**
     * id and recordId are separate fields, and setting one leaves the other unchanged.
     */
    private String id;
    /**
     * A primitive, so it defaults to false, unlike the String fields, which default to null.
     */
    private boolean isNewRecord;
    private String josJsnUsers;
    private String medicine;
    private String nervous;
    private String pharmacy;
    private String protein;
    private String recordId;
    private String remarks;
    private String renal;
    private String symptom;
    private String symptomImage;
    private String therapy;
    private String uname;
    private String updateDate;
    private String userId;
    private String username;

    public String getHemoglobin() {
        return hemoglobin;
    }

    public void setHemoglobin(String hemoglobin) {
        this.hemoglobin = hemoglobin;
    }

    public String getBlood() {
        return blood;
    }

    public void setBlood(String blood) {
        this.blood = blood;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDiabetesType() {
        return diabetesType;
    }

    public void setDiabetesType(String diabetesType) {
        this.diabetesType = diabetesType;
    }

    public String getDiagnose() {
        return diagnose;
    }

    public void setDiagnose(String diagnose) {
        this.diagnose = diagnose;
    }

    public String getDiagnoseImage() {
        return diagnoseImage;
    }

    public void setDiagnoseImage(String diagnoseImage) {
        this.diagnoseImage = diagnoseImage;
    }

    public String getElect() {
        return elect;
    }

    public void setElect(String elect) {
        this.elect = elect;
    }

    public String getFat() {
        return fat;
    }

    public void setFat(String fat) {
        this.fat = fat;
    }

    public String getFundus() {
        return fundus;
    }

    public void setFundus(String fundus) {
        this.fundus = fundus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This getter pairs with setIsNewRecord(); under JavaBean naming these are the properties
     * newRecord and isNewRecord.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getJosJsnUsers() {
        return josJsnUsers;
    }

    public void setJosJsnUsers(String josJsnUsers) {
        this.josJsnUsers = josJsnUsers;
    }

    public String getMedicine() {
        return medicine;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public String getNervous() {
        return nervous;
    }

    public void setNervous(String nervous) {
        this.nervous = nervous;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public String getProtein() {
        return protein;
    }

    public void setProtein(String protein) {
        this.protein = protein;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRenal() {
        return renal;
    }

    public void setRenal(String renal) {
        this.renal = renal;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getSymptomImage() {
        return symptomImage;
    }

    public void setSymptomImage(String symptomImage) {
        this.symptomImage = symptomImage;
    }

    public String getTherapy() {
        return therapy;
    }

    public void setTherapy(String therapy) {
        this.therapy = therapy;
    }


    /**
     * uname, userId and username are three independent fields; setting one never fills or changes
     * the others.
     */
    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Each setter stores the value as given, so null is accepted and later returned as null.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
