/*
 * Carries one drug record as string fields and a new-record flag, read and written only through
 * getters and setters, and toString prints every field in declaration order. It implements
 * Serializable, so an instance can be written with standard Java object serialization.
 */
package com.elvitro.yidiantong.view.health.MedicalEntity;

import java.io.Serializable;

/**
 * 药品实体
 */

public class DrugEnttys implements Serializable {

    private String id;
    /**
     * A primitive boolean, so it reads false until set, whereas every String field reads null.
     */
    private boolean isNewRecord;
    private String type;
    private String zx;
    private String otcRx;
    private String sopt1;
    private String tym;
    private String jx;
    private String spm;
    private String pm;
    private String cj;
    private String gg;
    private String tag;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Under JavaBean naming this getter maps to a property newRecord, while the setter
     * setIsNewRecord maps to isNewRecord.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZx() {
        return zx;
    }

    public void setZx(String zx) {
        this.zx = zx;
    }

    public String getOtcRx() {
        return otcRx;
    }

    public void setOtcRx(String otcRx) {
        this.otcRx = otcRx;
    }

    public String getSopt1() {
        return sopt1;
    }

    public void setSopt1(String sopt1) {
        this.sopt1 = sopt1;
    }

    public String getTym() {
        return tym;
    }

    public void setTym(String tym) {
        this.tym = tym;
    }

    public String getJx() {
        return jx;
    }

    public void setJx(String jx) {
        this.jx = jx;
    }

    public String getSpm() {
        return spm;
    }

    public void setSpm(String spm) {
        this.spm = spm;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getCj() {
        return cj;
    }

    public void setCj(String cj) {
        this.cj = cj;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * String fields are wrapped in single quotes and an unset one prints as 'null', while
     * isNewRecord prints bare; for example, id "7" with type unset gives id='7', type='null'.
     */
    @Override
    public String toString() {
        return "DrugEnttys{" +
                "id='" + id + '\'' +
                ", isNewRecord=" + isNewRecord +
                ", type='" + type + '\'' +
                ", zx='" + zx + '\'' +
                ", otcRx='" + otcRx + '\'' +
                ", sopt1='" + sopt1 + '\'' +
                ", tym='" + tym + '\'' +
                ", jx='" + jx + '\'' +
                ", spm='" + spm + '\'' +
                ", pm='" + pm + '\'' +
                ", cj='" + cj + '\'' +
                ", gg='" + gg + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
