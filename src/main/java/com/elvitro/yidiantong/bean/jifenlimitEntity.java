package com.elvitro.yidiantong.bean;

/**
 * 积分兑换比例(/m/health/getDict)解析，与 DictionaryBean 同一结构
 */
public class jifenlimitEntity extends DictionaryBean {
}
