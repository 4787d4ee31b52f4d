/*
 * HTTP client for the circle and work-module endpoints. Each method builds a URL from the
 * provider's base URI plus a fixed path, and puts its arguments into a map keyed by the server's
 * field names. It sends that map with HttpProvider's post or get and parses the returned JSON
 * string with Gson into the matching wrapper type. It declares no fields of its own, so tasks
 * either share one instance or create their own.
 */
package com.selvono.android.colleagues.document;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

public class CircleClient extends HttpProvider {
	public CircleClient(Context context) {
		super(context);
	}

	/*
	 * 创建圈子
	 */
	public CreateCircleWrapper createCircle(String circleName) {
		// Each call runs synchronously on the calling thread; in this code they are reached only
		// from the loader tasks' loadData.
		String url = getBaseUri()
				 + "/API/" + "v1" + "/Circle/AddCircle";
		Map map = new HashMap();
		map.put("CircleName", circleName);


		String json = post(url, null, map);
		Gson gson = new Gson();
		// Gson.fromJson returns null for a null or empty response string, so callers must allow a
		// null wrapper.
		CreateCircleWrapper create = gson.fromJson(json,
				CreateCircleWrapper.class);
		return create;
	}

	/*
	 * 联系人邀请
	 */
	public InviteFriendsWrapper invitePhone(String namePhone, int circleId,
			String circleName) {
		String url = getBaseUri()
				+ "/API/" + "v1" + "/Circle/PhoneInvite";
		Map map = new HashMap();
		map.put("CircleName", circleName);
		map.put("CircleId", circleId);
		map.put("NamePhone", namePhone);
		String json = post(url, null, map);
		Gson gson = new Gson();
		InviteFriendsWrapper invite = gson.fromJson(json,
				InviteFriendsWrapper.class);
		return invite;
	}

	/*
	 * 退出圈子
	 */
	public EntityWrapper quitCircle(int circleId) {
		// Unlike most calls, this one is reached through a CircleClient that QuitCircleTask
		// creates for itself.
		String url = getBaseUri()
				+ "/API/" + "v1" + "/Circle/QuitCircle";
		Map map = new HashMap();
		map.put("CircleId", circleId);

		String json = post(url, null, map);
		Gson gson = new Gson();
		EntityWrapper invite = gson.fromJson(json,
				EntityWrapper.class);
		return invite;
	}

	/*
	 * 审核群邀请
	 */
	public EntityWrapper auditGroupInvite(int circleId, int status, int userId) {
		String url = getBaseUri()
				+ "/API/" + "v1" + "/Circle/CircleGroupInviteJoinAudit";
		Map map = new HashMap();
		map.put("CircleId", circleId);
		map.put("Status", status);
		map.put("UserId", userId);

		String json = post(url, null, map);
		Gson gson = new Gson();
		EntityWrapper audit = gson.fromJson(json,
				EntityWrapper.class);
		audit = gson.fromJson(json, EntityWrapper.class);
		return audit;
	}

	/*
	 * 搜索圈子列表
	 */
	public CircleListWrapper searchCircles(String keyword, int currentPage,
			int lastId, int limit, double time) {
		// Keyset paging: LastId and LastTime identify the last circle already shown and are sent
		// with PageIndex and PageSize. A fresh search sends 0 and 0.0.
		String url = getBaseUri()
				+ "/api/" + "v1"
				+ "/Circle/CircleSearch";
		Map map = new HashMap();

		map.put("PageIndex", currentPage);
		map.put("keyword", keyword);
		map.put("LastId", lastId);
		map.put("LastTime", time);
		map.put("PageSize", limit);
		
		// Reads use get, like getWorkModule, while the changing calls use post.
		String json = get(url, null, map);
		Gson gson = new Gson();
		CircleListWrapper search = gson.fromJson(json,
				CircleListWrapper.class);
		return search;
	}
	
	/*
	 * 加入圈子
	 */
	public EntityWrapper applyJoin(int circleId) {
		String url = getBaseUri()
				+ "/api/" + "v1"
				+ "/Circle/CircleApplyJoin";
		Map map = new HashMap();

		map.put("CircleId", circleId);
		
		String json = post(url, null, map);
		Gson gson = new Gson();
		EntityWrapper search = gson.fromJson(json,
				EntityWrapper.class);
		return search;
	}
	
	
	/*
	 * 获取工作模块列表
	 */
	public WorkWrapper getWorkModule(int circleId, int isPublish) {
		String url = getBaseUri()
				+ "/api/" + "v1"
				+ "/WorkModule/GetWorkModule";
		Map map = new HashMap();

		map.put("CircleId", circleId);
		map.put("IsPublish", isPublish);
		
		String json = get(url, null, map);
		Gson gson = new Gson();
		WorkWrapper search = gson.fromJson(json,
				WorkWrapper.class);
		return search;
	}
	
	
	/*
	 * 工作模块点赞
	 */
	public EntityWrapper supportWorkModule(int moduleId) {
		String url = getBaseUri()
				+ "/api/" + "v1"
				+ "/WorkModule/WorkModuleSupport";
		Map map = new HashMap();

		map.put("ModuleId", moduleId);
		
		String json = post(url, null, map);
		Gson gson = new Gson();
		EntityWrapper search = gson.fromJson(json,
				EntityWrapper.class);
		return search;
	}

}
