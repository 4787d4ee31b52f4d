package com.selvono.android.common.model.callback;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.ApplyTypeWrapper;
import com.selvono.android.common.model.entity.wrapper.ApproverWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.FlowListWrapper;

import java.util.ArrayList;

/**
 * Approval flow operations. Results arrive through Callback.
 */
public interface FlowApi {
    /**
     * The three flow lists (waiting for my approval, my own applications, copied to me) each keep
     * their own paging; the loadMore variants continue the list their load started.
     */
    void loadPendingFlows(Activity activity, Callback<FlowListWrapper> callback, int circleId, int typeId);
    void loadMorePendingFlows(FragmentActivity activity, Callback<FlowListWrapper> callback);
    void loadDoneFlows(Activity activity, Callback<FlowListWrapper> callback, int circleId, int typeId);
    void loadMoreDoneFlows(FragmentActivity activity, Callback<FlowListWrapper> callback);
    void loadCcFlows(Activity activity, Callback<FlowListWrapper> callback, int circleId, int typeId);
    void loadMoreCcFlows(Activity activity, Callback<FlowListWrapper> callback);
    void loadApplyDetail(Activity activity, Callback<ApplyDetailWrapper> callback, int applyId);
    void loadApprovers(Activity activity, Callback<ApproverWrapper> callback, int circleId, int level, int typeId, int departmentId);
    /**
     * The approve state is an int, not a boolean.
     */
    void submitApplyEntity(Activity activity, Callback<EntityWrapper> callback, int applyId, int approveState, int authUserId, String remark);
    /**
     * The remaining Strings are adjacent, so swapping them still compiles.
     */
    void submitApply( Activity activity,  Callback<EntityWrapper> callback, int circleId, int typeId, String content, String totalAmount,
			String applyDetails, String approveUsers,ArrayList<ImageEntity> images,String remindUsers) ; 
    void  loadApplyTypes(Activity activity, Callback<ApplyTypeWrapper> callback, int circleId, int typeId);
    
}
