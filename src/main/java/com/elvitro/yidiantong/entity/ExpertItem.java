/*
 * Plain holder of twelve public String fields with no methods; every value, even expRatingBar and
 * expZZNum, is kept as text.
 */
package com.elvitro.yidiantong.entity;

public class ExpertItem {

			public String expIdFirst;
			public String expImgUrl;
			public String expName;
			public String expZZName;
			public String expZhicheng;
			public String expZhuanChang;
			public String expRatingBar;
			public String expZhuanye;
			public String expRZJiGou;
			public String doctorId;
			public String expWorkTel;
			public String expZZNum;
}
