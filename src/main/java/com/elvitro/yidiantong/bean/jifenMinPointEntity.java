package com.elvitro.yidiantong.bean;

/**
 * 积分兑换最低分值(/m/health/getDict)解析，与 DictionaryBean 同一结构
 */
public class jifenMinPointEntity extends DictionaryBean {
}
