package com.elvitro.yidiantong.bean;

/**
 * 器械列表(/m/alteration/findAppInstrument)解析，与 QiXieSelectEntity 同一结构
 */
public class InstrumentListBean extends QiXieSelectEntity {
}
