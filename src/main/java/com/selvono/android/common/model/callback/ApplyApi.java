package com.selvono.android.common.model.callback;

import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;

/**
 * Synchronous approval calls. Each returns its wrapper directly, so the caller waits until it
 * returns.
 */
public interface ApplyApi {
	
	FlowListWrapper getApplyFlows(int flowId, int typeId, int applyId, int cursor);
	
	/**
	 * Eight adjacent parameters are mostly Strings, so order must match exactly.
	 */
	EntityWrapper submitApplyForm(int flowId, int typeId, String title, String content, String address, String phone, 
			 String extra, String remark);
	
	EntityWrapper submitApplyEntity(int flowId, int applyId, int approved, String remark);
	
	ApplyDetailWrapper getApplyDetail(int applyId);

	/**
	 * Takes the same ids as getCcFlows but in the order applyId, typeId, flowId, which differs
	 * from getApplyFlows.
	 */
	FlowListWrapper getApplyHistory(int applyId, int typeId, int flowId, int cursor);
	
	ApproverWrapper getApprovers(int applyId, int typeId, int flowId, int userId);
	
	ApplyTypeWrapper getApplyType(int flowId, int cursor);
	
	FlowListWrapper getCcFlows(int applyId, int typeId, int flowId, int cursor);	

}
