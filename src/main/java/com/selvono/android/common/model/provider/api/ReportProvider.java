/*
 * Implements ReportApi by mapping each work-report operation onto an endpoint under
 * /API/V1/Report. Each method builds a parameter map and calls the inherited get (three report
 * lists, last plan, detail) or post (add, support, comment, delete comment, delete report). It
 * then parses the JSON reply with Gson into the wrapper type the interface declares. The three
 * list methods share the same pageIndex/pageSize/circle id paging and differ only in endpoint. No
 * fields are kept, so calls stand alone. deleteReport is the one method that adds client-side data
 * to the parsed result.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.ReportApi;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportLastPlanWrapper;
import com.selvono.android.common.model.entity.wrapper.ReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

public class ReportProvider extends HttpProvider implements ReportApi {

	public ReportProvider(Context context) {
		super(context);
	}

	/**
	 * 我的工作报告列表
	 * 
	 * @param pageindex
	 *            页码
	 * @param pagesize
	 *            页面数量
	 * @param circleId
	 *            部落id
	 * @return
	 */
	@Override
	public ReportListWrapper getReportList(int pageindex, int pagesize,
			int circleId) {
		// The path is a single literal with upper-case API/V1, unlike the concatenated /api/v1
		// segments in the other providers.
		String url = getBaseUri() + "/API/V1/Report/MyReportList";
		Map<String, Object> params = new HashMap<String, Object>();
		// Plain page-number paging: with pageIndex 2 and pageSize 20 the server is asked for the
		// page of 20 at index 2. Nothing here fixes whether indexes start at 0 or 1.
		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		params.put("CircleId", circleId);

		String json = get(url, null, params);
		Gson gson = new Gson();
		ReportListWrapper result = gson.fromJson(json, ReportListWrapper.class);
		return result;
	}

	/**
	 * 我被提醒的工作报告列表
	 * 
	 * @param pageindex
	 *            页码
	 * @param pagesize
	 *            页面数量
	 * @param circleId
	 *            部落id
	 * @return
	 */
	@Override
	public ReportListWrapper getRemindReportList(int pageindex, int pagesize,int circleId) {
		String url = getBaseUri() + "/API/V1/Report/MyRemindReportList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		params.put("CircleId", circleId);

		String json = get(url, null, params);
		Gson gson = new Gson();
		ReportListWrapper result = gson.fromJson(json, ReportListWrapper.class);
		return result;
	}

	/**
	 * 我的所有能看到的工作报告列表
	 * 
	 * @param pageindex
	 *            页码
	 * @param pagesize
	 *            页面数量
	 * @param circleId
	 *            部落id
	 * @return
	 */
	@Override
	public ReportListWrapper getAllVisibleReportList(int pageindex,
			int pagesize,int circleId) {
		String url = getBaseUri() + "/API/V1/Report/AllMyVisibleReportList";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		// This list sends lower-case "circleId", whereas getReportList and getRemindReportList
		// send "CircleId".
		params.put("circleId", circleId);

		String json = get(url, null, params);
		Gson gson = new Gson();
		ReportListWrapper result = gson.fromJson(json, ReportListWrapper.class);
		return result;
	}

	/**
	 * 上次报告的计划
	 * 
	 * @return
	 */
	@Override
	public ReportLastPlanWrapper getLastReportPlan(int circleId) {
		String url = getBaseUri() + "/API/V1/Report/LastReportPlan";
		Map<String, Object> params = new HashMap<String, Object>();
		// The circle id is the only parameter; the user is not passed explicitly.
		params.put("circleId", circleId);

		String json = get(url, null, params);
		Gson gson = new Gson();
		ReportLastPlanWrapper result = gson.fromJson(json,
				ReportLastPlanWrapper.class);
		return result;
	}

	/**
	 * 提交工作报告
	 * 
	 * @param id
	 *            报告id
	 * @param circleId
	 *            部落id
	 * @param startTime
	 *            开始时间
	 * @param endTime
	 *            结束时间
	 * @param summary
	 *            总结
	 * @param plan
	 *            计划
	 * @param sentiment
	 *            感悟
	 * @param typeId
	 *            报告类型
	 * @param visible
	 *            对外可见
	 * @param remindUsers
	 *            提醒能看到的人
	 * @param canSeeRange
	 *            能看到用户范围
	 * @return
	 */
	@Override
	public EntityWrapper addReport(int id, int circleId, double startTime,
			double endTime, String summary, String plan, String sentiment,
			int typeId, int visible, String remindUsers,String canSeeRange) {
		String url = getBaseUri() + "/API/V1/Report/AddReport";
		Map<String, Object> params = new HashMap<String, Object>();
		// The report id is forwarded as given; this method does not branch on its value.
		params.put("Id", id);
		params.put("CircleId", circleId);
		// The times go into the map as Double objects with no DecimalFormat applied. Their text
		// form therefore depends on how post converts values, unlike getMyCircleGroupList, which
		// formats explicitly.
		params.put("StartTime", startTime);
		params.put("EndTime", endTime);
		params.put("Summary", summary);
		params.put("Plan", plan);
		params.put("Sentiment", sentiment);
		params.put("TypeId", typeId);
		params.put("Visible", visible);
		// Reminded users and the visibility range are each one string, so any list encoding must
		// already be done by the caller.
		params.put("RemindUsers", remindUsers);
		params.put("CanSeeRange",canSeeRange);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 工作报告详情
	 * 
	 * @param reportId
	 *            报告id
	 * @return
	 */
	@Override
	public ReportDetailWrapper getReportDetail(int reportId) {
		String url = getBaseUri() + "/API/V1/Report/ReportDetail";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("reportId", reportId);

		String json = get(url, null, params);
		Gson gson = new Gson();
		ReportDetailWrapper result = gson.fromJson(json,
				ReportDetailWrapper.class);
		return result;
	}

	/**
	 * 工作报告赞
	 * 
	 * @param reportId
	 *            报告id
	 * @param status
	 *            true 赞，false 取消赞
	 * @return
	 */
	@Override
	public WorkSupportWrapper addReportSupport(int reportId, boolean status) {
		String url = getBaseUri() + "/API/V1/Report/AddReportSupport";
		Map<String, Object> params = new HashMap<String, Object>();
		// 报告id
		params.put("reportId", reportId);
		// Y 赞，N 取消赞
		params.put("status", status ? "Y" : "N");

		String json = post(url, null, params);
		Gson gson = new Gson();
		WorkSupportWrapper result = gson.fromJson(json, WorkSupportWrapper.class);
		return result;
	}

	/**
	 * 添加工作报告评论
	 * 
	 * @param reportId
	 *            报告id
	 * @param refId
	 * @param comment
	 *            评论内容
	 * @return
	 */
	@Override
	public WorkCommentWrapper addReportComment(int reportId, int refId,
			String comment) {
		String url = getBaseUri() + "/API/V1/Report/AddReportComment";
		Map<String, Object> params = new HashMap<String, Object>();
		// 报告id
		params.put("reportId", reportId);
		// refId is forwarded unchanged alongside the report id and comment text.
		params.put("refId", refId);
		params.put("comment", comment);

		String json = post(url, null, params);
		Gson gson = new Gson();
		WorkCommentWrapper result = gson.fromJson(json, WorkCommentWrapper.class);
		return result;
	}

	/**
	 * 删除工作报告评论
	 * 
	 * @param commentId
	 *            评论id
	 * @return
	 */
	@Override
	public EntityWrapper deleteReportComment(int commentId) {
		String url = getBaseUri() + "/API/V1/Report/DeleteReportComment";
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the comment id identifies what to delete; the report id is not sent.
		params.put("CommentId", commentId);

		String json = post(url, null, params);
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		return result;
	}

	/**
	 * 删除工作报告
	 * 
	 * @param reportId
	 *            报告id
	 * @param position
	 *            列表中的位置，写回结果
	 * @return
	 */
	@Override
	public EntityWrapper deleteReport(int reportId,int position) {
		String url = getBaseUri() + "/API/V1/Report/DeleteReport";
		Map<String, Object> params = new HashMap<String, Object>();
		// Only ReportId is sent; position never leaves the device.
		params.put("ReportId", reportId);

		String json = post(url, null, params);
		
		Gson gson = new Gson();
		EntityWrapper result = gson.fromJson(json, EntityWrapper.class);
		// Stores the caller's list position on the parsed result, so whoever receives it can find
		// the row to remove. This needs a non-null parse result: a null from fromJson would make
		// this line throw NullPointerException.
		result.setPosition(position);
		
		return result;
	}
}
