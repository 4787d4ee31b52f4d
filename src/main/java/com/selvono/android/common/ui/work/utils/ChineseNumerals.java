package com.selvono.android.common.ui.work.utils;

/**
 * 数字转中文
 */
public class ChineseNumerals {

	/**
	 * Spells a digit string in Chinese numerals. Input with a leading zero goes through integer
	 * parsing first, so it must then be a plain integer or a NumberFormatException is thrown.
	 */
	public static String toChinese(String input) {
		if (input.startsWith("0"))
			input = String.valueOf(Integer.parseInt(input));
		
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			System.out.print("" + input.substring(i, i + 1));
		}
		System.out.println();
		String[] C_number = { "零", "一", "二", "三", "四", "五", "六", "七", "八", "九" };
		String[] C_weight = { "亿", "十", "百", "千", "万", "十", "百", "千" };
		int inputLength = input.length();
		if (input == null || "".equals(input) || input.length() <= 0) {
			System.out.println("Input is null");
		} else {
			int pointIndex = input.indexOf(".");
			if (pointIndex == -1) {
				// Every non-zero digit but the last gets a place weight from its distance to the end,
				// cycling every eight places; "25" gives 二十五. Zeros give a single 零 before the
				// next non-zero digit, or the 万/亿 weight of their group.
				for (int i = 0; i < inputLength - 1; i++) {
					int num = Integer
							.parseInt(input.substring(i, i + 1));
					int pos = inputLength - i - 1;
					// Zeros as above; a leading 1 of a two-digit number keeps only its weight, so "12"
					// gives 十二 rather than 一十二.
					if (num == 0) {
						if (pos % 4 == 0 && (pos % 8 == 0 || !input.substring(Math.max(0, i - 3), i + 1).matches("0+"))) {
							output.append(C_weight[pos % 8]);
						} else if (input.charAt(i + 1) != '0') {
							output.append(C_number[0]);
						}
					} else if (i == 0 && num == 1 && inputLength == 2) {
						output.append(C_weight[(inputLength - i - 1) % 8]);
					} else {
						output.append(C_number[num]
								+ C_weight[(inputLength - i - 1) % 8]);
					}
				}
				int num = Integer.parseInt(String.valueOf(input.substring(
						inputLength - 1, inputLength)));
				// The final digit carries no weight and is left out when it is zero.
				if (num != 0)
					output.append(C_number[num]);
				System.out.println(output.toString());
			} else {
				int pointLength = (input.substring(0, pointIndex)).length();
				int num;
				int i = 0;
				for (i = 0; i < pointLength - 1; i++) {
					num = Integer.parseInt(input.substring(i, i + 1));
					if (i == 0 && num == 1) {
						output.append(C_weight[(pointLength - i - 1) % 8]);
					} else {
						output.append(C_number[num]
								+ C_weight[(pointLength - i - 1) % 8]);
					}
				}

				num = Integer.parseInt(String.valueOf(input.substring(i,
						pointLength)));
				if (num != 0)
					output.append(C_number[num]);
				// Digits after the point are read one by one with no weights: "3.14" gives 三点一四.
				if (pointIndex < (input.length() - 1)) {
					output.append("点");
					String pointString = input
							.substring(pointIndex + 1, input.length());
					int endIndex = pointString.length();
					for (int j = 0; j < endIndex; j++) {
						int pointNum = Integer.parseInt(pointString.substring(j, j + 1));
						output.append(C_number[pointNum]);
					}
				}
				System.out.println(output.toString());
			}
		}
		return output.toString();
	}
	
	public static String[] digitNames = new String[] {"零","壹","贰","叁","肆","伍","陆","柒","捌","玖"};
}
