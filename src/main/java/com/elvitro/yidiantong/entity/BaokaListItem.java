package com.elvitro.yidiantong.entity;

/**
 * Plain holder for one card entry. Every field is a String, including the count, dates and
 * diaFirst level codes.
 */
public class BaokaListItem {
				public String cardName;// 保卡名称

				public String recommend;// 推荐状态

				public String place;// 所在地

				public String count;// 浏览量

				public String zhuagnTai;// 状态

				public String machineCode;// 机器编码

				public String machineName;// 器械名称

				public String sex;// 性别

				public String buyTime;// 购买时间

				public String province;// 所在省份

				public String firstBlood;// 首次出血

				public String pastG;// 既往史

				public String birthday;// 生日

				public String diaTypes;// 疾病Code,以”,”分割

				public String diaFirst;// 首次等级 0:少见 1:偶见 2:常见 3:继续

				public String tel;// 电话

				public String email;// 邮箱

				public String postCode;// 邮政编码

				public String detailsAddress;// 详细地址
}
