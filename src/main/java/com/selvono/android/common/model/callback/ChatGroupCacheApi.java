package com.selvono.android.common.model.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

/**
 * Local cache of chat groups, keyed by String groupId.
 */
public interface ChatGroupCacheApi {

	void cacheGroup(ChatGroupInfo group);
	
	void cacheGroups(List<ChatGroupInfo> groups);
	
	void removeCachedGroup(String groupId);
	
	/**
	 * Filtered by the same dateType used when loading groups remotely.
	 */
	List<ChatGroupInfo> getCachedGroups(int dateType);
	
	ChatGroupInfo getCachedGroup(String groupId);
	
	/**
	 * Converts chat group users into CircleMember objects.
	 */
	List<CircleMember> toCircleMembers(List<ChatGroupUser> members);

	void loadGroupIcon(Context context, ImageView imgHeader, String groupId, Callback<Drawable> requestCallback);
	
}
