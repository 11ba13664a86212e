/*
 * Holds the expert-list response: a result string, a message and a list of doctor entries.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 专家列表（collect/doctorList）的返回：每一项是一个医生用户，结构同专家详情的 data
 */
public class ExpertListEntity {

    /**
     * result and msg are kept as strings, unchecked and unconverted.
     */
    private String result;
    private String msg;
    /**
     * The element type is reused from ExpertDetailEntity, so code written for one doctor's details
     * also works on each list item.
     */
    private List<ExpertDetailEntity.DataEntity> data;

    public void setResult(String result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<ExpertDetailEntity.DataEntity> data) {
        this.data = data;
    }

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public List<ExpertDetailEntity.DataEntity> getData() {
        return data;
    }
}
