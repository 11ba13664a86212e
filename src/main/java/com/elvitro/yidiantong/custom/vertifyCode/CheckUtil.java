package com.elvitro.yidiantong.custom.vertifyCode;

import java.util.Random;

/**
 * 图片验证码工具:生成随机数字、校验用户输入
 */
public class CheckUtil {

	private static final Random random = new Random();

	/**
	 * 生成Config.TEXT_LENGTH位0-9的随机数字
	 */
	public static int[] getCheckNum() {
		int[] checkNum = new int[Config.TEXT_LENGTH];
		for (int i = 0; i < checkNum.length; i++) {
			checkNum[i] = random.nextInt(10);
		}
		return checkNum;
	}

	/**
	 * 用户输入与验证码数字完全一致时返回true
	 */
	public static boolean checkNum(String userInput, int[] checkNum) {
		StringBuilder sb = new StringBuilder();
		for (int num : checkNum) {
			sb.append(num);
		}
		return sb.toString().equals(userInput);
	}
}
