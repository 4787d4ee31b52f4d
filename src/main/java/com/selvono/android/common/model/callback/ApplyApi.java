/*
 * Declares calls on approval applications that return their result wrappers directly instead of
 * through a Callback. The three list calls share one signature: page index, page size, circle id,
 * type id.
 */
package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;

public interface ApplyApi {
	
	FlowListWrapper getMyApplyList(int pageindex, int pagesize, int circleId, int typeId);
	
	/**
	 * Everything after typeId is a String, so approvers, images and reminded users go as String
	 * values, not lists, and a swapped argument still compiles.
	 */
	EntityWrapper addUserApply(int circleId, int typeId, String content, String totalAmount, String applyDetails,
			String approveUsers, String images, String remindUsers);
	
	/**
	 * approveState is an int code, and authUserId is passed beside applyId.
	 */
	EntityWrapper approveUserApply(int applyId, int approveState, int authUserId, String remark);
	
	ApplyDetailWrapper getApplyDetail(int applyId);

	FlowListWrapper getMyApproveApplyList(int pageindex, int pagesize, int circleId, int typeId);
	
	ApproverWrapper getApproveUserList(int circleId, int level, int applyTypeId, int departmentId);
	
	ApplyTypeWrapper getApplyTypeList(int circleId, int pid);
	
	FlowListWrapper getMyRemindApplyList(int pageindex, int pagesize, int circleId, int typeId);	

}
