/*
 * String helpers: random strings drawn from a 62-character alphabet, and a compact count format.
 */
package com.dalsaria.haqu.utils.sign;

import java.util.Random;

public class StringUtils {

	private static String RANDOM_STR = "aAbBcCdDeEfFgGhHiIjJkKlLmMnNoOpPqQrRsStTuUvVwWxXyYzZ0123456789";
	private static Random random = new Random();

	public static String randomString(int length) {
		int len = RANDOM_STR.length();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			int num = random.nextInt(len);
			sb.append(RANDOM_STR.charAt(num));
		}
		return sb.toString();
	}

	/**
	 * 数字达到一万时以“万+”显示，无法解析时原样返回
	 */
	public static String getNumText(String num){
		String result=num;
		try {
			int requestData = Integer.parseInt(num);
			// Integer division truncates, so 25000 gives 2万+ and 19999 gives 1万+. Null or
			// non-numeric input is returned unchanged.
			if (requestData>=10000){
				requestData=requestData/10000;
				result=requestData+"万+";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
