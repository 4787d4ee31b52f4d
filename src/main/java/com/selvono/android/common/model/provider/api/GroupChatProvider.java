/*
 * Client for the group-chat endpoints under /API/v1/Group. Each method fills a new map with its
 * arguments and calls the inherited get for the two reads (group list and group info) or post for
 * create, kick, quit, join and rename. It then parses the JSON reply with a fresh Gson. Create,
 * join and info return a ChatGroupInfoWrapper, the list returns a ChatGroupListWrapper, and kick,
 * quit and rename return a plain EntityWrapper. Only getChatGroupList implements ChatGroupListApi;
 * the other methods belong to this class alone.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.ChatGroupListApi;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.model.entity.wrapper.ChatGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

public class GroupChatProvider extends HttpProvider implements ChatGroupListApi
{
	public GroupChatProvider(Context context)
	{
		super(context);
	}

	// 创建群组
	public ChatGroupInfoWrapper createChatGroup(String UserIds, int CircleId)
	{
		// UserIds arrives as a single string and is put into the map unsplit and unchecked;
		// CircleId is boxed to Integer there.
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		// For a base URI B this yields B/API/v1/Group/CreateChatGroup; the module segment is
		// lower-case v1 here, while ApplyProvider uses V1.
		strUri = getBaseUri() + "/API/" + strModule + "/Group/CreateChatGroup";

		// 封装上传数据
		params.put("UserIds", UserIds);
		params.put("CircleId", CircleId);

		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ChatGroupInfoWrapper.class);
	}
	
	// 获取群组列表
	@Override
	public ChatGroupListWrapper getChatGroupList(int CircleId)
	{
		// The only method here that overrides ChatGroupListApi, so callers holding that interface
		// reach this read and none of the others.
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/GetChatGroupList";

		// 封装上传数据
		params.put("CircleId", CircleId);

		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ChatGroupListWrapper.class);
	}
	
	// 获取群组信息
	public ChatGroupInfoWrapper getChatGroupInfo(String GroupId)
	{
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/GetChatGroupInfo";

		// 封装上传数据
		params.put("GroupId", GroupId);

		// Group ids travel as strings in this class, while circle ids are ints.
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ChatGroupInfoWrapper.class);
	}
	
	// 踢人
	public EntityWrapper kickChatGroup(String UserIds, String GroupId)
	{
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/KickChatGroup";

		// 封装上传数据
		params.put("UserIds", UserIds);
		// Both ids are strings passed through as given, so a list of users to remove must already
		// be packed into UserIds by the caller.
		params.put("GroupId", GroupId);

		// Kick, quit and rename parse the reply as a plain EntityWrapper, whereas create and join
		// parse it as ChatGroupInfoWrapper.
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, EntityWrapper.class);
	}
	
	// 退出群组
	public EntityWrapper quitChatGroup(String GroupId)
	{
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/QuitChatGroup";

		// 封装上传数据
		params.put("GroupId", GroupId);

		// The request carries only GroupId; no user id is sent with it.
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, EntityWrapper.class);
	}

	// 拉人加群
	public ChatGroupInfoWrapper joinChatGroup(String UserIds, String GroupId)
	{
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/JoinChatGroup";

		// 封装上传数据
		params.put("UserIds", UserIds);
		params.put("GroupId", GroupId);

		// Like creating, joining parses the reply as a full ChatGroupInfoWrapper rather than a
		// bare EntityWrapper.
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ChatGroupInfoWrapper.class);
	}

	// 修改群组名称
	public EntityWrapper modifyGroupName(String GroupName, String GroupId)
	{
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/API/" + strModule + "/Group/ModifyGroupName";

		// 封装上传数据
		params.put("GroupName", GroupName);
		params.put("GroupId", GroupId);

		// The new name is posted exactly as given; an empty or null GroupName is not rejected
		// here.
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, EntityWrapper.class);
	}

}
