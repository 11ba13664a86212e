/*
 * Shares one PatientHistoryBean.MedicalEntity process-wide through a public static field, null
 * until assigned.
 */
package com.elvitro.yidiantong.view.health.MedicalEntity;

import com.elvitro.yidiantong.bean.PatientHistoryBean;

public class MedicalPool {
    public static PatientHistoryBean.MedicalEntity medicalEntity;

    public static PatientHistoryBean.MedicalEntity getMedicalEntity() {
        return medicalEntity;
    }

}
