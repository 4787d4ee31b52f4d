/*
 * Client side of the Apply endpoints. Each method puts its arguments into a fresh map under the
 * keys the server expects and sends it with the inherited get or post to an address under the base
 * URI's /API/V1/Apply path. It then parses the reply with a new Gson into the wrapper type that
 * its ApplyApi method returns. The reads (lists, types, approvers, detail) go out as GET, and
 * adding and approving a request go out as POST. The class has no fields of its own, so every call
 * builds its own map and parser.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.callback.ApplyApi;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

public class ApplyProvider extends HttpProvider implements ApplyApi {


	public ApplyProvider(Context context) {
		super(context);
	}

	/**
	 * The two list methods below send the same four values and pass the paging numbers through
	 * unchecked. The keys CircleId and TypeId are capitalised here, unlike in
	 * getMyRemindApplyList, and the server receives each key spelled exactly as put.
	 */
	@Override
	public FlowListWrapper getMyApplyList(int pageindex,int pagesize,int circleId,int typeId) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		// For a base URI B this yields B/API/V1/Apply/MyApplyList; the upper-case /API/V1 differs
		// from AppUpdateProvider's /api/v1.
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/MyApplyList";

		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		params.put("CircleId", circleId);
		params.put("TypeId", typeId);
		
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, FlowListWrapper.class);
	}

	/**
	 * Same query shape as getMyApplyList, including the capitalised CircleId and TypeId, but
	 * against MyApproveApplyList.
	 */
	@Override
	public FlowListWrapper getMyApproveApplyList(int pageindex,int pagesize,int circleId,int typeId) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/MyApproveApplyList";

		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		params.put("CircleId", circleId);
		params.put("TypeId", typeId);
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, FlowListWrapper.class);
	}

	@Override
	public ApplyTypeWrapper getApplyTypeList(int circleId, int pid) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/ApplyTypeList";

		params.put("circleId", circleId);
		// The pid argument is sent under the key typeId; no key named pid appears in the request.
		params.put("typeId", pid);

		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ApplyTypeWrapper.class);
	}

	@Override
	public ApproverWrapper getApproveUserList(int circleId, int level,
			int applyTypeId, int departmentId) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/ApproveUserList";

		params.put("circleId", circleId);
		params.put("level", level);
		// applyTypeId is likewise sent as typeId, the same key getApplyTypeList uses.
		params.put("typeId", applyTypeId);
		params.put("departmentId", departmentId);
		
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ApproverWrapper.class);
	}

	@Override
	public EntityWrapper addUserApply(int circleId, int typeId,
			String content, String totalAmount, String applyDetails,
			String approveUsers, String images, String remindUsers) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/AddUserApply";

		// Every field is stored as given, including the string-valued TotalAmount, ApplyDetails,
		// ApproveUsers, Images and RemindUsers, and this method neither formats nor checks any of
		// them. HashMap keeps null values, so how they are encoded is left to the caller and to
		// the inherited post.
		params.put("CircleId", circleId);
		params.put("TypeId", typeId);
		params.put("Content", content);
		params.put("TotalAmount", totalAmount);
		params.put("ApplyDetails", applyDetails);
		params.put("ApproveUsers", approveUsers);
		params.put("Images", images);
		params.put("RemindUsers", remindUsers);
		
		// One of only two POST calls in this class; the other is in approveUserApply.
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, EntityWrapper.class);
	}

	@Override
	public ApplyDetailWrapper getApplyDetail(int applyId) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/ApplyDetail";

		params.put("applyId", applyId);

		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, ApplyDetailWrapper.class);
	}

	/**
	 * Records an approval decision: applyId, approveState, authUserId and remark are posted
	 * unchanged, and this method does not range-check approveState.
	 */
	@Override
	public EntityWrapper approveUserApply(int applyId, int approveState,
			int authUserId, String remark) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/ApproveUserApply";

		params.put("ApplyId", applyId);
		params.put("ApproveState", approveState);
		params.put("AuthUserId", authUserId);
		params.put("Remark", remark);
		
		strResult = this.post(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, EntityWrapper.class);
	}

	/**
	 * This remind list sends circleId and typeId in lower case, while the two other paged lists
	 * capitalise them.
	 */
	@Override
	public FlowListWrapper getMyRemindApplyList(int pageindex, int pagesize,
			int circleId, int typeId) {
		String strModule, strUri, strResult;
		Gson gson;
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "V1";
		strUri = getBaseUri() + "/API/" + strModule + "/Apply/MyRemindApplyList";

		params.put("pageIndex", pageindex);
		params.put("pageSize", pagesize);
		params.put("circleId", circleId);
		params.put("typeId", typeId);
		
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, FlowListWrapper.class);
	}

}
