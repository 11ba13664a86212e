package com.elvitro.yidiantong.view.events;

/**
 * 活动/资讯详情页：与InforWebForReturnActivity是同一个页面（读"URL"，JS接口AppContext，返回时setResult(44)）
 */
public class InforWebActivity extends InforWebForReturnActivity {
}
