package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.BrowsingHistory;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.utils.ToastUtils;

import java.util.List;

/**
 * Handles a loaded page of collection items. activity.page holds the id of the last item loaded,
 * and 0 marks the first page.
 */
class CollectionLoadCallback implements Callback<CollectionDetailWapper> {
	
    final CircleDynamicCollectionActivity activity;
    
      CollectionLoadCallback(CircleDynamicCollectionActivity collectionActivity) {
		 this.activity = collectionActivity;
	 }
	 
    
      @Override
	public void onSuccess(CollectionDetailWapper wrapper) {
	        // A first-page load starts from an empty list; later pages are appended to it.
	        if (activity.page==0)
	        this.activity.histories.clear();
	        activity.loadingDialog.dismiss();
	        
	        // With a null wrapper or response, the list is redrawn as is and the right-hand
	        // layout keeps its visibility.
	        if (wrapper==null||wrapper.getResponse()==null)
	        {
	        	activity.adapter.notifyDataSetChanged();
	        	return;
	        }
	        
	        List<BrowsingHistory> list=wrapper.getResponse();
	        int i=list.size();
	        
	        activity.textRightLayout.setVisibility(View.VISIBLE);
	        
	        // Only a first page of at most 20 items can take the empty path. That path shows the
	        // empty view and hides the right-hand layout.
	        if ((i<=20)&& (activity.page==0))
		        {
		          activity.histories.clear();
		          if (i==0)
		          {
		        	  activity.listView.setEmptyView(activity.emptyView);
		        	  activity.textRightLayout.setVisibility(View.GONE);
		          }
		        }
	        
	        // remember the id of the last loaded item
	        if (i!=0)
	        activity.page = list.get(i-1).getId();
	        activity.adapter.setEditable(false);
	        activity.histories.addAll(list);
	        activity.listView.onRefreshComplete();
	        // Redraws the list only after the new items are added.
	        activity.adapter.notifyDataSetChanged();
	
	        
	}

	@Override
	public void onFailure(String message) {
		activity.loadingDialog.dismiss();
   	    activity.textRightLayout.setVisibility(View.GONE);
	    ToastUtils.showError(activity.context, message);
		
	}

}
