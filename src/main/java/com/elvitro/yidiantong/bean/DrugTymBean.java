/*
 * Holds the list of drug generic names as plain strings, stored and returned as given.
 */
package com.elvitro.yidiantong.bean;

import java.util.List;

/**
 * 药品通用名(/m/health/getDrugTym)解析
 */
public class DrugTymBean {

    private List<String> drugTym;

    public void setDrugTym(List<String> drugTym) {
        this.drugTym = drugTym;
    }

    public List<String> getDrugTym() {
        return drugTym;
    }
}
