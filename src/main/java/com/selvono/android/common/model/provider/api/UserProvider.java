/*
 * Sends profile changes and profile-related lookups to the server. Each update method posts one
 * named field to its own /api/v1/User/User...Change endpoint. The other methods reach
 * CircleDynamic endpoints for favourites and Circle endpoints for department and post name lists.
 * Every call builds a new parameter map, goes through the inherited get or post, and parses the
 * reply with Gson into EntityWrapper, CollectionDetailWapper or ListStringWrapper. The class
 * stores nothing itself. getCircleDynamicCollections alone reads outside state, taking the page
 * size from UIHelper and the current circle id from the AppModel singleton.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.model.provider.HttpProvider;
import com.selvono.android.common.utils.UIHelper;

import java.util.HashMap;
import java.util.Map;

public class UserProvider extends HttpProvider{

	public UserProvider(Context context) {
		super(context);
	}
	
	/**
	 * 修改性别
	 * 
	 * @param sex
	 *            新性别
	 * @return
	 */
	public EntityWrapper updateSex(int sex) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserSexChange";

		Map<String, Object> params = new HashMap<String, Object>();
		// The int is turned into text before it is stored, e.g. 1 becomes "1". Other int
		// parameters in this file go in as Integer objects.
		params.put("Sex", sex + "");

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改签名
	 * 
	 * @param signature
	 *            新签名
	 * @return
	 */
	public EntityWrapper updateSignature(String signature) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserSignatureChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Signature", signature);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改图标
	 * 
	 * @param icon
	 *            图片路径
	 * @return
	 */
	public EntityWrapper updateIcon(String icon) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserIconChange";

		Map<String, Object> params = new HashMap<String, Object>();
		// Only the path text is sent; this method opens no file and uploads no image data.
		params.put("Icon", icon);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改部门
	 * 
	 * @param dept
	 *            新部门名称
	 * @return
	 */
	public EntityWrapper updateDept(String dept) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserDeptChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Dept", dept);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改职位
	 * 
	 * @param post
	 *            新职位名称
	 * @return
	 */
	public EntityWrapper updatePost(String post) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserPostChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Post", post);

		// The parameter named post does not hide the inherited post method, because Java resolves
		// method names and variable names separately.
		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改联系方式
	 * 
	 * @param contact
	 *            新联系方式
	 * @return
	 */
	public EntityWrapper updateContact(String contact) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserContactChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Contact", contact);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改邮箱
	 * 
	 * @param email
	 *            新邮箱
	 * @return
	 */
	public EntityWrapper updateEmail(String email) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserEmailChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Email", email);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 收藏/取消收藏动态
	 * 
	 * @param dynamicId
	 * @param status
	 * @param commentId
	 * @return
	 */
	public EntityWrapper collectCircleDynamic(int dynamicId, int status, int commentId) {
		String url = getBaseUri() + "/api/" + "v1" + "/CircleDynamic/CircleDynamicCollection";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);// 动态Id
		params.put("CommentId", commentId);// 评论Id
		// DynamicId, CommentId and Status are always sent together. Whether this adds or removes a
		// favourite depends only on the status value the caller passes.
		params.put("Status", status);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 获取我的收藏列表
	 * 
	 * @param lastId
	 *            最后一条id
	 * @return
	 */
	public CollectionDetailWapper getCircleDynamicCollections(int lastId) {
		String url = getBaseUri() + "/api/" + "v1" + "/CircleDynamic/CircleDynamicCollectionGet";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("lastId", lastId);// 最后一条id
		// Page size comes from UIHelper's default, so callers cannot choose it through this
		// method.
		params.put("pageSize", UIHelper.getDefaultPageSize());// 每页显示条数
		// The circle is the one AppModel reports as current, not an argument. The AppModel user
		// API must therefore be available before this is called.
		params.put("circleId", AppModel.getInstance().getUserApi().getCurrentCircleId());

		String json = get(url, null, params);
		Gson gson = new Gson();
		CollectionDetailWapper result = gson.fromJson(json, CollectionDetailWapper.class);
		return result;
	}
	
	/**
	 * 修改昵称
	 * 
	 * @param nickname
	 *            新昵称
	 * @return
	 */
	public EntityWrapper updateNickname(String nickname) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserNicknameChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("NickName", nickname);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 修改生日
	 * 
	 * @param birthday 生日
	 * @return
	 */
	public EntityWrapper updateBirthday(double birthday) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserBirthdayChange";

		Map<String, Object> params = new HashMap<String, Object>();
		// The birthday goes in as a Double with no formatting, so its text form depends on how
		// post converts values.
		params.put("Birthday", birthday);// 生日

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 修改地区
	 * 
	 * @param area 地区
	 * @return
	 */
	public EntityWrapper updateArea(String area) {
		String url = getBaseUri() + "/api/" + "v1" + "/User/UserAreaChange";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Area", area);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}
	
	/**
	 * 获取当前圈子存在的部门信息
	 * 
	 * @return
	 */
	public ListStringWrapper getCircleDeptList(int circleId) {
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CircleDeptListGet";

		Map<String, Object> params = new HashMap<String, Object>();
		// The circle id comes from the argument here, not from AppModel's current circle as in
		// getCircleDynamicCollections.
		params.put("CircleId", circleId);// 圈子Uid

		String json = get(url, null, params);
		Gson gson = new Gson();
		ListStringWrapper result = gson.fromJson(json, ListStringWrapper.class);
		return result;
	}
	
	/**
	 * 获取当前圈子存在的职位信息
	 * 
	 * @param circleId
	 *            圈子id
	 * @return
	 */
	public ListStringWrapper getCirclePostList(int circleId) {
		// Same request shape as getCircleDeptList; only the endpoint path differs.
		String url = getBaseUri() + "/api/" + "v1" + "/Circle/CirclePostListGet";

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);// 圈子Uid

		String json = get(url, null, params);
		Gson gson = new Gson();
		ListStringWrapper result = gson.fromJson(json, ListStringWrapper.class);
		return result;
	}

}
