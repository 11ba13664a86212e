package com.elvitro.yidiantong.extra;

/**
 * 扫一扫 (ZhiLiangMainActivity 和 InforWebForReturnActivity 用这个名字), 就是 about_zxing 里的同一个页面.
 */
public class MipcaActivityCapture extends com.elvitro.yidiantong.extra.about_zxing.MipcaActivityCapture {
}
