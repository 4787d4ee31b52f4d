/*
 * Client-side calls for the circle group endpoints. Each public method builds a URL from
 * getBaseUri() plus a fixed /api/v1/Circle path and fills a new HashMap of named parameters. It
 * sends the map through the inherited get (for lists, search, detail and invite content) or post
 * (for everything else), then parses the returned JSON text with a new Gson into the matching
 * wrapper class. The class keeps no fields, so the methods share no state here, need no call order
 * and can be called independently.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Adds no fields to HttpProvider; the base URI and the request methods all come from the
 * superclass.
 */
public class CircleGroupProvider extends HttpProvider {

	public CircleGroupProvider(Context context) {
		super(context);
	}
	
	/**
	 * 获取部落列表
	 * @param lastMsgTime
	 * 		最后更新的时间
	 * @param parentId
	 * 		上级部落id
	 * @return
	 */
	public MyGroupListWrapper getMyCircleGroupList(double lastMsgTime, int parentId){
		// The path is concatenated from fixed pieces, so every endpoint in this class sits under
		// getBaseUri()/api/v1/Circle.
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/GetMyCircleGroupList";
		// A HashMap keeps no insertion order, so nothing here fixes the order in which parameters
		// are handed to get or post.
		Map<String,Object> params = new HashMap<String,Object>();
		// The time is formatted to exactly three decimals with US symbols, so the separator is
		// always a dot whatever the device locale. For example, 1234.5 becomes "1234.500" and
		// 1234567.8912 becomes "1234567.891". The pattern has no grouping, so no thousands
		// separators appear.
		params.put("LastMsgTime", new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(lastMsgTime));
		params.put("ParentId", parentId);
		
		// The second argument is null in every call in this file; only the URL and the parameter
		// map vary.
		String json = get(url, null, params);
		// A Gson instance is created per call and nothing parsed is cached between requests.
		Gson gson = new Gson();
		MyGroupListWrapper groupWrapper = gson.fromJson(json, MyGroupListWrapper.class);
		return groupWrapper;
	}
	
	/**
	 * 创建部落
	 * @param name
	 * 		部落名称
	 * @param secret
	 * 		是否保密
	 * @param isShow
	 * 		部落是否对外可见
	 * @param parentId
	 * 		上级部落id
	 * @return
	 */
	public MyGroupWrapper addCircleGroup(String name, int secret, int isShow, int parentId){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupAdd";
		Map<String, Object> params = new HashMap<String, Object>();
		// The name is passed as given; no trimming or length check happens on the client.
		params.put("CircleName", name);
		// secret and isShow are ints, not booleans, and are sent unchanged, so the caller chooses
		// the numeric encoding.
		params.put("IsSecret", secret);
		params.put("IsShow", isShow);
		params.put("ParentId", parentId);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		MyGroupWrapper group = gson.fromJson(json, MyGroupWrapper.class);
		return group;
	}
	
	/**
	 * 邀请用户加入部落
	 * @param id
	 * 		部落id
	 * @param userId
	 * 		被邀请人id
	 * @return 
	 */
	public EntityWrapper inviteJoinCircleGroup(int id,String userId){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupInviteJoin";
		Map<String, Object> params = new HashMap<String, Object>();
		// This method takes the invitee as a String, while auditCircleGroupJoin and
		// kickCircleGroupMember take user ids as int.
		params.put("CircleId", id);
		params.put("UserId", userId);
		// Status is fixed at 1 for every invite, so the caller cannot send any other value through
		// this method.
		params.put("Status", 1);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 部落成员列表
	 * @param id
	 * 		部落Id
	 * @param keyword
	 * 		关键字
	 * @param beApplicatio0n
	 * 		是否有申请
	 * @return
	 */
	public CircleMemberListWrapper getCircleGroupMembers(int id,String keyword,int beApplicatio0n){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/GetCircleGroupMember";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
		// The key is lower-case "keyword" while the other keys here are capitalised. Keys go out
		// exactly as written.
		params.put("keyword", keyword);
		// The application flag is sent under the key Status, not under a name matching the
		// parameter.
		params.put("Status", beApplicatio0n);
		
		String json = get(url, null, params);
		Gson gson = new Gson();
		CircleMemberListWrapper result = gson.fromJson(json, CircleMemberListWrapper.class);
		return result;
	}
	
	/**
	 * 搜索部落
	 * @param keyword
	 * 		关键字
	 * @param parentId
	 * 		上级部落id
	 * @param lastId
	 * 		最后一项Id
	 * @param pageSize
	 * 		每页显示数目
	 * @return
	 */
	public MyGroupListWrapper searchCircleGroups(String keyword,int parentId,int lastId, int pageSize){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupSearch";
		Map<String, Object> params = new HashMap<String, Object>();
		// The key is "parentId" here but "ParentId" in getMyCircleGroupList; each request keeps
		// its own spelling.
		params.put("parentId", parentId);
		params.put("keyword", keyword);
		// Paging is driven by the id of the last item already shown, not by a page number.
		// PageSize sets how many items one call asks for.
		params.put("LastId", lastId);
		params.put("PageSize", pageSize);
		
		String json = get(url, null, params);
		Gson gson = new Gson();
		MyGroupListWrapper result = gson.fromJson(json, MyGroupListWrapper.class);
		return result;
	}
	
	/**
	 * 部落详情
	 * @param id
	 * 		部落Id
	 * @return
	 */
	public MyGroupWrapper getCircleGroupDetail(int id){
		// Both the path segment circleGroupDetail and the key circleId start lower-case, unlike
		// the neighbouring endpoints.
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/circleGroupDetail";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("circleId", id);
		
		String json = get(url, null, params);
		Gson gson = new Gson();
		MyGroupWrapper result = gson.fromJson(json, MyGroupWrapper.class);
		return result;
	}
	
	/**
	 * 获取部落邀请的内容
	 * @param id
	 * 		部落id
	 * @return
	 */
	public CircleGroupInviteContentWrapper getCircleGroupInviteContent(int id){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/GetCircleGroupInviteContent";
		Map<String,Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
		
		String json = get(url, null, params);
		Gson gson = new Gson();
		CircleGroupInviteContentWrapper result = gson.fromJson(json, CircleGroupInviteContentWrapper.class);
		return result;
	}
	
	/**
	 * 新邀请
	 * @param id
	 * 		部落id
	 * @param phone
	 * 		被邀请人电话
	 * @param name
	 * 		被邀请人姓名（昵称）
	 * @return
	 */
	public EntityWrapper inviteNewCircleGroupMember(int id,String phone,String name){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupInviteNew";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
		params.put("Phone", phone);
		// The invitee's display name is sent under NickName.
		params.put("NickName",name);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 申请审核
	 * @param id
	 * @param userId
	 * @param status
	 * @return
	 */
	public EntityWrapper auditCircleGroupJoin(int id,int userId,int status){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupApplyJoinAudit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
		params.put("UserId", userId);
		// The status value is forwarded untouched; this method gives no meaning to particular
		// numbers.
		params.put("Status", status);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 退出部落
	 * @param id
	 * 		部落id
	 * @return
	 */
	public EntityWrapper exitCircleGroup(int id){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupExit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
	
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 申请加入部落
	 * @param id
	 * 		部落id
	 * @return
	 */
	public EntityWrapper applyJoinCircleGroup(int id){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupApplyJoin";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", id);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 关闭加入横幅
	 * @param bannerId
	 * 		横幅id
	 * @return
	 */
	public EntityWrapper closeBanner(int bannerId){
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleBannerClose";
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the banner id is sent; no circle id goes with it.
		params.put("BannerId", bannerId);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 踢出部落
	 * @param id
	 * 		被踢出用户id
	 * @param circleId
	 * 		部落id
	 * @return
	 */
	public EntityWrapper kickCircleGroupMember(int id,int circleId){
		// Argument order is user first, circle second, the reverse of other methods here that take
		// the circle id first. Swapping them at a call site still compiles, because both are int.
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleGroupKick";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", id);
		params.put("CircleId", circleId);
		
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
}
