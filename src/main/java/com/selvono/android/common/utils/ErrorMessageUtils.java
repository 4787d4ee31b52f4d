/*
 * Static helpers: getMessage and its two aliases strip the code prefix from a failure text. The
 * patterns match mobile numbers with an optional 86 or +86, landlines starting with 0 with an
 * optional dash, bare 7-8 digit numbers, and e-mail addresses.
 */
package com.selvono.android.common.utils;

import java.util.regex.Pattern;

/**
 * Failure texts arrive as "[code=N]message" (RequestTask); the user sees the message. Also the
 * patterns that turn phone numbers and e-mail addresses in text into links.
 */
public class ErrorMessageUtils {

	public static final Pattern PHONE_PATTERN = Pattern
			.compile("(\\+?86)?1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|\\d{7,8}");

	public static final Pattern EMAIL_PATTERN = Pattern
			.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");

	/**
	 * The text after the first ']'; the raw text when nothing follows it. For example,
	 * "[code=7]Expired" gives "Expired".
	 */
	public static String getMessage(String raw) {
		if (raw == null) {
			return "";
		}
		// Without a ']' indexOf gives -1, so substring(0) keeps the whole text. A text of only
		// "[code=7]" leaves "" and falls back to raw.
		String msg = raw.substring(raw.indexOf(']') + 1);
		return msg.length() > 0 ? msg : raw;
	}

	public static String getErrorMessage(String raw) {
		return getMessage(raw);
	}

	public static String format(String raw) {
		return getMessage(raw);
	}
}
