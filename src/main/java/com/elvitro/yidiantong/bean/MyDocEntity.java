package com.elvitro.yidiantong.bean;

/**
 * 医生个人信息(/m/login/getUserInfor)解析，与 MyInforShopEntity 同一结构
 */
public class MyDocEntity extends MyInforShopEntity {
}
