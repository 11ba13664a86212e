package com.elvitro.yidiantong.view.health.MedicalEntity;

import com.elvitro.yidiantong.bean.DetailNameBean;

/**
 * 药品列表(/m/health/getDrug)解析，与 DetailNameBean 同一结构
 */
public class DetailNamsBeans extends DetailNameBean {
}
