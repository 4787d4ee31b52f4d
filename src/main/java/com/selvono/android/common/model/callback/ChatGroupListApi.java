/*
 * Fetches a chat group list directly, chosen by an int dateType.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;

public interface ChatGroupListApi {

	ChatGroupListWrapper getChatGroupList(int dateType);

}
