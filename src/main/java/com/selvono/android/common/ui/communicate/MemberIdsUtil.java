/*
 * Joins member user ids with commas. For ids 3 and 7 the loop builds "3,7," and the last character
 * is removed to give "3,7", unless StringUtils.a returns true for the joined text, which yields
 * "".
 */
package com.selvono.android.common.ui.communicate;

import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

public class MemberIdsUtil {
	public static String joinUserIds(List<CircleMember> data) {
		StringBuilder buffer = new StringBuilder();
		for (CircleMember member : data) {
			buffer.append(member.getUserId() + ",");
		}
		String temp = buffer.toString();
		// 去掉末尾多余的逗号
		return !StringUtils.a(temp)
				? buffer.replace(buffer.length() - 1, buffer.length(), "").toString() : "";
	}
}
