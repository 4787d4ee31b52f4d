/*
 * Wraps the server's circle, dynamic and announcement endpoints as one blocking call per
 * operation. Each method builds a URL from getBaseUri() and a fixed path, fills a fresh HashMap
 * with named parameters, and hands both to the inherited get or post. It then parses the returned
 * string with a new Gson instance into the wrapper type the caller expects. The class declares no
 * fields of its own, so calls share nothing beyond what HttpProvider holds and can run in any
 * order. Key spelling and case differ per endpoint and are sent exactly as written here.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.CircleMemberListApi;
import com.selvono.android.common.model.entity.wrapper.AddCicleListWrapper;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleWrapper;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.entity.wrapper.SignWrapper;
import com.selvono.android.common.model.entity.wrapper.StringResultEntityWrapper;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.provider.HttpProvider;
import com.selvono.android.common.model.util.StringUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// 圈子模块接口
public class CircleRemoteDao extends HttpProvider implements CircleMemberListApi {

	/**
	 * Only forwards the Context to HttpProvider; this class keeps no state of its own.
	 */
	public CircleRemoteDao(Context c) {
		super(c);
	}

	/**
	 * 获取动态连接
	 */
	@Override
	public String getDynamicLink(int dynamicId) {
		// Unlike most methods here, this returns just the string from the parsed wrapper rather
		// than the wrapper itself, so the caller never sees the wrapper's other fields. The key is
		// the lower-case "dynamicId", matching the other getters of this controller.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/getmlink";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("dynamicId", dynamicId);
		String responseString = get(url, null, queryParams);
		StringResultEntityWrapper wrapper = new Gson().fromJson(responseString,
				StringResultEntityWrapper.class);
		return wrapper.getResponse();
	}

	/**
	 * Unbinds this device's push client id from the user. The user id and token travel as form
	 * values, so the request still names the user after the login is cleared.
	 */
	public EntityWrapper unbind(int userId, String token) {
		String url = getBaseUri() + "/api/" + "v1" + "/user/RemoveIgetuiClientId";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", userId);
		params.put("Token", token);
		String responseString = post(url, null, params);
		return new Gson().fromJson(responseString, EntityWrapper.class);
	}

	/**
	 * 获取圈详情
	 */
	public CircleDetailWrapper getCircleDetail(int circleId) {
		// Sent with the lower-case key "circleId", while most circle calls use "CircleId"; keep
		// whichever spelling each endpoint is given here.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/GetCircleDetail";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("circleId", circleId);
		String responseString = get(url, null, queryParams);
		CircleDetailWrapper wrapper = new Gson().fromJson(responseString,
				CircleDetailWrapper.class);
		return wrapper;
	}

	/**
	 * 设置圈关注状态
	 */
	public EntityWrapper setCircleAttentionStatus(int circleId, int status) {
		// Status is passed through unchanged with no range check; its meaning is decided by the
		// server.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleAttentionStatus";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("Status", status);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 获取圈动态，v2接口
	 */
	public DynamicListWrapper getCircleDynamicList(int circleId, int pageSize,
			int lastId, double lastTime, int labelId, String keyword) {
		// This is the only v2 path built with "/api/v2"; the other paths in this class are v1,
		// except getAttentionCircles. Keyword is put even when null; what happens to a null map
		// value is left to HttpProvider.
		String uri = getBaseUri() + "/api/v2/CircleDynamic/CircleDynamicGet_TB";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("CircleId", circleId);
		queryParams.put("PageSize", pageSize);
		queryParams.put("LastId", lastId);
		// LastTime is always formatted with exactly three decimals, so the query never carries the
		// scientific notation Double.toString gives for large values. For example, 1700000000.1234
		// becomes "1700000000.123" rather than "1.7000000001234E9". The symbols are fixed to
		// Locale.US, so the separator is always a dot.
		queryParams.put("LastTime", new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(lastTime));
		queryParams.put("LabelId", labelId);
		queryParams.put("Keyword", keyword);
		String responseString = get(uri, null, queryParams);
		DynamicListWrapper wrapper = new Gson().fromJson(responseString,
				DynamicListWrapper.class);
		return wrapper;
	}

	/**
	 * 获取圈动态(包括公开动态)
	 */
	public DynamicListWrapper getPublicCircleDynamicList(int circleId,
			int pageSize, int lastId, double lastTime, int labelId,
			String keyword) {
		// Same endpoint, keys and formatting as getCircleDynamicList, with one extra IsPublic=1
		// entry. A change to one method's parameters usually needs the same change in the other.
		String uri = getBaseUri() + "/api/v2/CircleDynamic/CircleDynamicGet_TB";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("IsPublic", 1);
		queryParams.put("CircleId", circleId);
		queryParams.put("PageSize", pageSize);
		queryParams.put("LastId", lastId);
		queryParams.put("LastTime", new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(lastTime));
		queryParams.put("LabelId", labelId);
		queryParams.put("Keyword", keyword);
		String responseString = get(uri, null, queryParams);
		DynamicListWrapper wrapper = new Gson().fromJson(responseString,
				DynamicListWrapper.class);
		return wrapper;
	}

	/**
	 * 设置动态支持状态，返回支持用户
	 */
	public SupportUserWrapper getDynamicSupportUsers(int dynamicId, int status) {
		// Although named as a getter, this POSTs a support status change and returns the parsed
		// SupportUserWrapper. The status key is the lower-case "status", unlike the "Status" used
		// elsewhere.
		String uri = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicSupportNew";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);
		params.put("status", status);
		String responseString = post(uri, null, params);
		SupportUserWrapper wrapper = new Gson().fromJson(responseString,
				SupportUserWrapper.class);
		return wrapper;
	}

	/**
	 * 举报
	 */
	public EntityWrapper reportDynamic(int type, int relateId, String reason,
			String description) {
		// Type and RelateId are sent as given, so the same call can report whatever kind of item
		// the server links to that pair. Reason and Description are free strings with no local
		// checks.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicReport";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Type", type);
		params.put("RelateId", relateId);
		params.put("Reason", reason);
		params.put("Description", description);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 删除动态
	 */
	public EntityWrapper deleteDynamic(int dynamicId) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicDelete";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 编辑动态，不修改图片
	 */
	public EntityWrapper editDynamic(int dynamicId, String title,
			String content) {
		// ImageIgnore is fixed to true, so this call can change only the title and content. Any
		// image change needs another call.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicEdit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);
		params.put("Title", title);
		params.put("Content", content);
		params.put("ImageIgnore", true);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 添加动态评论
	 */
	public CommentWrapper addDynamicComment(int dynamicId, String comment, String images,
			int refId, String mentionUserIds) {
		// Images and MentionUserIds each travel as one string, so the caller must already have
		// joined multiple values in whatever format the server expects. RefId is sent unchanged,
		// including zero.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicCommentAdd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);
		params.put("Comment", comment);
		params.put("Images", images);
		params.put("RefId", refId);
		params.put("MentionUserIds", mentionUserIds);
		String responseString = post(url, null, params);
		CommentWrapper wrapper = new Gson().fromJson(responseString,
				CommentWrapper.class);
		return wrapper;
	}

	/**
	 * 获取动态详情
	 */
	public DynamicDetailWapper getDynamicDetail(int dynamicId) {
		// Same key and result type as getDynamicDetailTb; the two differ only in the endpoint
		// path.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicDetail";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("dynamicId", dynamicId);
		String responseString = get(url, null, queryParams);
		DynamicDetailWapper wrapper = new Gson().fromJson(responseString,
				DynamicDetailWapper.class);
		return wrapper;
	}

	/**
	 * 获取动态详情_Tb
	 */
	public DynamicDetailWapper getDynamicDetailTb(int dynamicId) {
		// Mirrors getDynamicDetail but targets the "_TB" endpoint. Both return
		// DynamicDetailWapper, so callers can switch between them without changing parsing.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicDetail_TB";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("dynamicId", dynamicId);
		String responseString = get(url, null, queryParams);
		DynamicDetailWapper wrapper = new Gson().fromJson(responseString,
				DynamicDetailWapper.class);
		return wrapper;
	}

	/**
	 * 添加动态
	 */
	public DynamicDetailWapper addDynamic(int type, int labelId, String title,
			String content, String images, int circleId, double lat,
			double lng, int cityId, String cityName, String location,
			int visible, String visibleCircleIds, String remindUserIds,
			String mentionUserIds, int isMentionAll, int isPublic) {
		// All 17 arguments are put unconditionally, including null strings and zero ids. This
		// differs from addAnnouncement, which drops empty optional strings. Lat and Lng go in as
		// doubles; their text form is left to HttpProvider.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicAdd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("IsPublic", isPublic);
		params.put("Type", type);
		params.put("LabelId", labelId);
		params.put("Title", title);
		params.put("Content", content);
		params.put("Images", images);
		params.put("CircleId", circleId);
		params.put("Lat", lat);
		params.put("Lng", lng);
		params.put("CityId", cityId);
		params.put("CityName", cityName);
		params.put("Location", location);
		params.put("Visible", visible);
		params.put("VisibleCircleIds", visibleCircleIds);
		params.put("RemindUserIds", remindUserIds);
		params.put("MentionUserIds", mentionUserIds);
		params.put("IsMentionAll", isMentionAll);
		String responseString = post(url, null, params);
		DynamicDetailWapper wrapper = new Gson().fromJson(responseString,
				DynamicDetailWapper.class);
		return wrapper;
	}

	/**
	 * 删除动态评论
	 */
	public EntityWrapper deleteDynamicComment(int commentId) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicCommentDelete";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CommentId", commentId);
		String responseString = post(url, null, params);
		// Parsed as AddCicleListWrapper but returned through the EntityWrapper type, which
		// compiles only because that class is assignable to EntityWrapper. Callers see the
		// EntityWrapper view unless they cast.
		AddCicleListWrapper wrapper = new Gson().fromJson(responseString,
				AddCicleListWrapper.class);
		return wrapper;
	}

	/**
	 * 圈签到
	 */
	public SignWrapper signCircle(int circleId) {
		// Posts only the circle id. The parsed SignWrapper is returned as is, with no local check
		// of its contents.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleSign";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		String responseString = post(url, null, params);
		SignWrapper wrapper = new Gson().fromJson(responseString,
				SignWrapper.class);
		return wrapper;
	}

	/**
	 * 修改圈图标
	 */
	public CircleWrapper changeCircleIcon(int circleId, String icon) {
		// Returns a CircleWrapper rather than a bare EntityWrapper, so the caller receives the
		// parsed circle data from the reply.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleIconChange";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("Icon", icon);
		String responseString = post(url, null, params);
		CircleWrapper wrapper = new Gson().fromJson(responseString,
				CircleWrapper.class);
		return wrapper;
	}

	/**
	 * 修改圈资料
	 */
	public EntityWrapper changeCircleDetail(int circleId, String circleName,
			String description) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleDetailChange";
		Map<String, Object> params = new HashMap<String, Object>();
		// The puts are in a different order from the arguments, which has no effect: a HashMap
		// does not keep insertion order, so the order parameters reach HttpProvider does not
		// follow the order of the put calls.
		params.put("CircleName", circleName);
		params.put("CircleId", circleId);
		params.put("Description", description);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 修改圈邀请方式
	 */
	public EntityWrapper changeCircleInviteType(int circleId, int inviteType) {
		// InviteType is sent as the given int with no local validation of allowed values.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleInviteTypeChange";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("InviteType", inviteType);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 编辑圈分组
	 */
	public EntityWrapper editCircleGroup(int circleId, String circleName,
			boolean isSecret, String description, int inviteType, String icon) {
		// Keys here are lower camel case except "Icon". isSecret is converted to a number before
		// sending: true becomes 1 and false becomes 0, rather than putting the Boolean as
		// editDynamic does.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/circle/CircleGroupEdit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("circleId", circleId);
		params.put("circleName", circleName);
		params.put("isSecret", isSecret ? 1 : 0);
		params.put("description", description);
		params.put("inviteType", inviteType);
		params.put("Icon", icon);
		String responseString = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(responseString,
				EntityWrapper.class);
		return wrapper;
	}

	/**
	 * 获取圈成员列表
	 */
	@Override
	public CircleMemberListWrapper getCircleMemberList(int circleId, int status) {
		// Status is sent as given; which members come back for a given value depends on the
		// server.
		String uri = getBaseUri() + "/api/" + "v1"
				+ "/Circle/GetCircleMember";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("CircleId", circleId);
		queryParams.put("Status", status);
		String responseString = get(uri, null, queryParams);
		CircleMemberListWrapper wrapper = new Gson().fromJson(responseString,
				CircleMemberListWrapper.class);
		return wrapper;
	}

	/**
	 * 获取公告列表
	 */
	public AnnoucementListWrapper getAnnouncementList(int circleId,
			int pageIndex, int pageSize) {
		// Announcements page by PageIndex and PageSize, while the dynamic lists in this class page
		// by LastId and LastTime.
		String uri = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementListGet";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("CircleId", circleId);
		queryParams.put("PageIndex", pageIndex);
		queryParams.put("PageSize", pageSize);
		String responseString = get(uri, null, queryParams);
		AnnoucementListWrapper wrapper = new Gson().fromJson(responseString,
				AnnoucementListWrapper.class);
		return wrapper;
	}

	/**
	 * 获取公告详情
	 */
	public AnnounceDetailWrapper getAnnouncementDetail(int announcementId) {
		// A single-key GET; the parsed AnnounceDetailWrapper is returned unchanged.
		String uri = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementDetailGet";
		Map<String, Object> queryParams = new HashMap<String, Object>();
		queryParams.put("AnnouncementId", announcementId);
		String responseString = get(uri, null, queryParams);
		AnnounceDetailWrapper wrapper = new Gson().fromJson(responseString,
				AnnounceDetailWrapper.class);
		return wrapper;
	}

	/**
	 * 切换圈
	 */
	public EntityWrapper switchCircle(int circleId) {
		// A POST with only the circle id; the result is the generic EntityWrapper.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleSwitch";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 创建公告
	 */
	public AnnounceDetailWrapper addAnnouncement(String title, String content,
			int parentId, String visibleCircleIds, String voice, int isUrgent,
			int isNeedConfirm, String images) {
		// Title, Content, ParentId, IsUrgent and IsNeedConfirm are always sent. VisibleCircleIds,
		// Voice and Images are added only when StringUtil.isEmpty reports them non-empty, so the
		// server sees those keys as absent rather than blank. For example, with voice "" and
		// images "a.jpg", the map gets Images but no Voice key.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementAdd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Title", title);
		params.put("Content", content);
		params.put("ParentId", parentId);
		if (!StringUtil.isEmpty(visibleCircleIds)) {
			params.put("VisibleCircleIds", visibleCircleIds);
		}
		params.put("IsUrgent", isUrgent);
		params.put("IsNeedConfirm", isNeedConfirm);
		if (!StringUtil.isEmpty(voice)) {
			params.put("Voice", voice);
		}
		if (!StringUtil.isEmpty(images)) {
			params.put("Images", images);
		}
		String res = post(url, null, params);
		return new Gson().fromJson(res, AnnounceDetailWrapper.class);
	}

	/**
	 * 获取公告分组
	 */
	public MyGroupListWrapper getAnnouncementGroups(int circleId) {
		// Uses GET even though the map is named params. The reply is parsed as MyGroupListWrapper.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementGroupGet";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		String res = get(url, null, params);
		return new Gson().fromJson(res, MyGroupListWrapper.class);
	}

	/**
	 * 删除公告
	 */
	public EntityWrapper deleteAnnouncement(int announcementId) {
		// A POST with only the announcement id.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementDelete";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AnnouncementId", announcementId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 获取发布的动态列表
	 */
	public DynamicListWrapper getPublishedDynamicList(int userId, int circleId,
			int lastId, double lastTime, int pageSize) {
		// Same LastTime formatting as the v2 dynamic list. Here the cursor keys sit beside a
		// UserId filter, and IsPublic is not sent.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicPublishGet";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", userId);
		params.put("CircleId", circleId);
		params.put("LastId", lastId);
		params.put("LastTime", new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(lastTime));
		params.put("PageSize", pageSize);
		String res = get(url, null, params);
		return new Gson().fromJson(res, DynamicListWrapper.class);
	}

	/**
	 * 获取发布的动态列表(包含公开的)
	 */
	public DynamicListWrapper getPublicPublishedDynamicList(int userId,
			int circleId, int lastId, double lastTime, int pageSize) {
		// Same endpoint and keys as getPublishedDynamicList plus IsPublic=1. Keep the two methods'
		// parameters in step.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicPublishGet";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("IsPublic", 1);
		params.put("UserId", userId);
		params.put("CircleId", circleId);
		params.put("LastId", lastId);
		params.put("LastTime", new DecimalFormat("0.000", new DecimalFormatSymbols(Locale.US)).format(lastTime));
		params.put("PageSize", pageSize);
		String res = get(url, null, params);
		return new Gson().fromJson(res, DynamicListWrapper.class);
	}

	/**
	 * 踢出圈成员
	 */
	public EntityWrapper kickCircleMember(int userId, int circleId) {
		// UserId names the member to remove and CircleId the circle; both are sent unchanged.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/KickCircle";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("UserId", userId);
		params.put("CircleId", circleId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 设置圈管理员状态
	 */
	public EntityWrapper handleCircleManager(int circleId, int userId,
			int status) {
		// Sends the manager change for a circle. handleCircleGroupManager sends the same three
		// keys to a separate group endpoint.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleManagerHandle";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("UserId", userId);
		params.put("Status", status);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 设置圈分组管理员状态
	 */
	public EntityWrapper handleCircleGroupManager(int circleId, int userId,
			int status) {
		// Identical to handleCircleManager except for the endpoint path.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleGroupManagerHandle";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("UserId", userId);
		params.put("Status", status);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 获取关注的圈
	 */
	public CircleListWrapper getAttentionCircles() {
		// The path is written "/API/V2" in upper case, unlike every other path here. The casts
		// make the two null arguments resolve to the get variant that takes two maps, so the
		// request carries neither extra maps nor parameters.
		String url = getBaseUri() + "/API/V2/Circle/GetCircleAttention";
		String res = get(url, (Map<String, Object>) null, (Map<String, Object>) null);
		return new Gson().fromJson(res, CircleListWrapper.class);
	}

	/**
	 * 获取举报类型
	 */
	public UserReportListWrapper getDynamicReportTypes() {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/DynamicReportTypeGet";
		// Passes an empty map instead of null for the parameters. It still sends no parameters.
		String res = get(url, null, new HashMap<String, Object>());
		return new Gson().fromJson(res, UserReportListWrapper.class);
	}

	/**
	 * 获取圈热门话题
	 */
	public HotTopicWrapper getCircleHotTopics(int circleId, int pageSize) {
		// Shares HotTopicWrapper with searchCircleTopics, so both results can feed the same
		// display code.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleHotTopicGet";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("PageSize", pageSize);
		String res = get(url, null, params);
		return new Gson().fromJson(res, HotTopicWrapper.class);
	}

	/**
	 * 搜索圈话题
	 */
	public HotTopicWrapper searchCircleTopics(int circleId, int pageSize,
			String keyword) {
		// Same as getCircleHotTopics with an added Keyword; a null keyword is still put into the
		// map.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleTopicSearch";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("PageSize", pageSize);
		params.put("Keyword", keyword);
		String res = get(url, null, params);
		return new Gson().fromJson(res, HotTopicWrapper.class);
	}

	/**
	 * 审核圈申请
	 */
	public EntityWrapper auditCircleJoin(int circleId, int status, int userId) {
		// Status is the audit decision for the applicant in UserId, sent unchanged.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleApplyJoinAudit";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("Status", status);
		params.put("UserId", userId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, EntityWrapper.class);
	}

	/**
	 * 转让圈
	 */
	public CircleDetailWrapper transferCircle(int circleId, int userId) {
		// Returns a CircleDetailWrapper, so the caller gets the circle as parsed from the transfer
		// reply rather than a bare status.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleTransfer";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("UserId", userId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, CircleDetailWrapper.class);
	}

	/**
	 * 转让圈分组
	 */
	public MyGroupWrapper transferCircleGroup(int circleId, int userId) {
		// Group counterpart of transferCircle, parsed as MyGroupWrapper.
		String url = getBaseUri() + "/api/" + "v1"
				+ "/Circle/CircleGroupTransfer";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("CircleId", circleId);
		params.put("UserId", userId);
		String res = post(url, null, params);
		return new Gson().fromJson(res, MyGroupWrapper.class);
	}

	/**
	 * Posts the hide status for one dynamic. The reply is parsed as MyGroupWrapper and handed back
	 * through the EntityWrapper return type.
	 */
	public EntityWrapper hideDynamic(int dynamicId, int status) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleDynamic/CircleDynamicHide";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("DynamicId", dynamicId);
		params.put("Status", status);
		String res = post(url, null, params);
		return new Gson().fromJson(res, MyGroupWrapper.class);
	}

	/**
	 * Only AnnouncementId is sent. position never reaches the server; it is stored on the parsed
	 * wrapper through setPosition afterwards. For example, confirming from row 3 returns a wrapper
	 * carrying position 3.
	 */
	public EntityWrapper confirmAnnouncement(int announcementId, int position) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementConfirm";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AnnouncementId", announcementId);
		String res = post(url, null, params);
		EntityWrapper wrapper = new Gson().fromJson(res, EntityWrapper.class);
		wrapper.setPosition(position);
		return wrapper;
	}

	/**
	 * RefId and Comment are sent unchanged. The reply is parsed as WorkCommentWrapper, not the
	 * CommentWrapper used for dynamic comments.
	 */
	public WorkCommentWrapper addAnnouncementComment(int announcementId,
			int refId, String comment) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementCommentAdd";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AnnouncementId", announcementId);
		params.put("RefId", refId);
		params.put("Comment", comment);
		String res = post(url, null, params);
		return new Gson().fromJson(res, WorkCommentWrapper.class);
	}

	/**
	 * Like confirmAnnouncement, position is not sent. It is set on the parsed WorkSupportWrapper
	 * before return, after AnnouncementId and Status have been posted.
	 */
	public WorkSupportWrapper supportAnnouncement(int announcementId,
			int status, int position) {
		String url = getBaseUri() + "/api/" + "v1"
				+ "/CircleAnnouncement/CircleAnnouncementSupport";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("AnnouncementId", announcementId);
		params.put("Status", status);
		String res = post(url, null, params);
		WorkSupportWrapper wrapper = new Gson().fromJson(res, WorkSupportWrapper.class);
		wrapper.setPosition(position);
		return wrapper;
	}
}
