package com.elvitro.yidiantong.bean;

/**
 * 医生头像、证件照(/m/login/getUserInfor)解析，与 MyInforShopEntity 同一结构
 */
public class MyInforDoctorEntity extends MyInforShopEntity {
}
