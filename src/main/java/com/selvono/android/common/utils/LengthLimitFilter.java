/*
 * Input filter that caps text length in width units, where characters from certain CJK,
 * punctuation and form blocks cost two and all others cost one. filter() works out how many units
 * remain beside the kept part of the existing text. It then accepts, truncates or rejects the
 * insertion, and calls OverflowListener only when nothing fits.
 */
package com.selvono.android.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.lang.Character.UnicodeBlock;

/** 限定字符长度输入过滤器 */
public class LengthLimitFilter implements InputFilter {
	/** 输入超过最大范围通知回调事件 */
	private OverflowListener callback;
	/** 最大长度 */
	int maxLength = 16;

	/**
	 * 构造函数。<br>
	 * 
	 * @param length
	 *            最大长度
	 */
	public LengthLimitFilter(int length, OverflowListener callback) {
		super();
		this.callback = callback;
		// Replaces the field's initial 16. callback may be null, in which case an overflow is
		// silent.
		this.maxLength = length;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// 返回结果
		CharSequence result = null;

		// 统计待输入文本中的宽字符个数
		int addSourceLength = countWideChars(source.toString());
		// 统计原文本中的宽字符个数
		int addDestLength = countWideChars(dest.toString());

		// 剩余可输入长度 = 最大长度 - 原文本宽字符个数 - 保留的原文本长度
		int expectedInsertLength = maxLength - addDestLength
				- (dest.length() - (dend - dstart));

		// Example: maxLength 10, dest ab中 with the cursor at its end, and source cdefghijk. The
		// room is 10 - 1 - 3 = 6, so this branch is skipped.
		if (expectedInsertLength <= 0) {
			if (null != this.callback) {
				this.callback.onOverflow();
			}

			// An empty result rejects the insertion. The null kept otherwise accepts source
			// unchanged, per the InputFilter contract.
			result = "";
		} else if (expectedInsertLength - addSourceLength < end - start) {
			// 超过了最大长度，需要截断，终止位置如下
			int finalEnd = 0;
			// 逐字符累加，防止汉字长度>1所带来的误差
			for (char ch : source.toString().toCharArray()) {
				// Truncation applies when source's width, its length plus its wide count, exceeds
				// the room. Each character's cost is taken from the room until it reaches zero. In
				// the example nine narrow characters exceed 6, so cdefgh is kept and the field
				// ends at exactly 10 units.
				if (isWideChar(ch)) {
					expectedInsertLength -= 2;
				} else {
					expectedInsertLength -= 1;
				}

				finalEnd++;

				// 超过期望长度，跳出循环
				if (expectedInsertLength <= 0) {
					break;
				}
			}
			result = source.subSequence(start, start + finalEnd);
		}
		return result;
	}

	/**
	 * 判断某个字符是否为宽字符。<br>
	 * 宽字符占用的字符长度为2，窄字符占用的字符长度为1。 <br>
	 */
	private static final boolean isWideChar(char ch) {
		UnicodeBlock block = UnicodeBlock.of(ch);
		// Only these six Unicode blocks count double. A character outside the Basic Multilingual
		// Plane arrives as two surrogates, and neither is in these blocks.
		if (block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
				|| block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
				|| block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
				|| block == UnicodeBlock.GENERAL_PUNCTUATION
				|| block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
				|| block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {
			return true;
		}
		return false;
	}

	/**
	 * 统计字符串中宽字符的个数。
	 * 
	 * @param source
	 *            原始字符
	 * @return 宽字符的个数
	 */
	public static int countWideChars(String source) {
		// Counts the characters that isWideChar accepts; an empty string gives 0.
		int result = 0;
		for (char ch : source.toCharArray()) {
			if (isWideChar(ch)) {
				result += 1;
			}
		}
		return result;
	}

	/** 输入超过最大范围通知回调事件 */
	public interface OverflowListener {
		/** 当输入超过最大范围的时候调用 */
		public void onOverflow();
	}
}
