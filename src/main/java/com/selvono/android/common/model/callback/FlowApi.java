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
    void loadFlowList(Activity activity, Callback<FlowListWrapper> callback);
    void loadApplyDetail(Activity activity, Callback<ApplyDetailWrapper> callback, int applyId);
    /**
     * Paged variants take page and pageSize as separate ints.
     */
    void loadFlowListPage(Activity activity, Callback<FlowListWrapper> callback, int page, int pageSize);
    void loadApprover(Activity activity, Callback<ApproverWrapper> callback, int applyId, int typeId, int flowId, int userId);
    /**
     * The approved flag is an int, not a boolean.
     */
    void submitApplyByType(Activity activity, Callback<EntityWrapper> callback, int flowId, int applyId, int approved, String remark);
    /**
     * Takes both a single imgPath and an images list. The remaining Strings are adjacent, so
     * swapping them still compiles.
     */
    void submitApply( Activity activity,  Callback<EntityWrapper> callback, int flowId, int typeId, String imgPath, String phone,
			String contacts, String addr,ArrayList<ImageEntity> images,String remark) ; 
    /**
     * Fragment variants take a FragmentActivity and have no paging parameters.
     */
    void loadFlowListFragment(FragmentActivity activity,  Callback<FlowListWrapper> callback); 
    void  loadDoneFlows(Activity activity, Callback<FlowListWrapper> callback, int page, int pageSize); 
    void  loadDoneFlowsFragment(FragmentActivity activity,  Callback<FlowListWrapper> callback); 
    /**
     * Apply types are paged by cursor rather than by page and pageSize.
     */
    void  loadApplyTypes(Activity activity, Callback<ApplyTypeWrapper> callback, int flowId, int cursor);
    void  loadCcFlows(Activity activity, Callback<FlowListWrapper> callback, int page, int pageSize);
    
   
    
}
