package com.elvitro.yidiantong.bean;

/**
 * 个人信息(/m/login/getUserInfor)解析，与 MyInforShopEntity 同一结构
 */
public class MyInformationShopEntity extends MyInforShopEntity {
}
