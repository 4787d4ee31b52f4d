/*
 * Reads a member list paged by cursor, and a link for a dynamic id.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;

public abstract interface CircleMemberListApi {
	
	 CircleMemberListWrapper getCircleMemberList(int circleId, int cursor);
	 
	 String getDynamicLink(int dynamicId);
}
