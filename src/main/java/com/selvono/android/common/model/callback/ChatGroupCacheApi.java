/*
 * Declares a local store of chat groups keyed by String group id: saving one or many, deleting,
 * and reading by id or by circle. It also converts group users to circle members and loads a group
 * icon into an ImageView, reporting the Drawable through a Callback.
 */
package com.selvono.android.common.model.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.CircleMember;

import java.util.List;

public interface ChatGroupCacheApi {

	void saveGroup(ChatGroupInfo group);
	
	void saveGroups(List<ChatGroupInfo> groups);
	
	void deleteGroup(String groupId);
	
	/**
	 * The groups of one circle; null when none could be read.
	 */
	List<ChatGroupInfo> getGroupsByCircle(int circleId);
	
	ChatGroupInfo getGroup(String groupId);
	
	List<CircleMember> toCircleMembers(List<ChatGroupUser> members);

	void loadGroupIcon(Context context, ImageView imgHeader, String groupId, Callback<Drawable> requestCallback);
	
}
