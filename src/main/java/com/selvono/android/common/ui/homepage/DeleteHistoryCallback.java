/*
 * Finishes a deletion started by CollectionAdapter.deleteHistory, reading the adapter's
 * progressDialog, selectedPosition and historyId. Success dismisses the dialog, removes the row
 * from the activity's list, reports the id to AppModel's browsing history deleter and redraws.
 * Failure only dismisses the dialog and shows the error, leaving the list unchanged.
 */
package com.selvono.android.common.ui.homepage;

import android.view.View;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.utils.ToastUtils;

class DeleteHistoryCallback implements Callback<EntityWrapper> {
	
    final CollectionAdapter adapter;
	
	DeleteHistoryCallback(CollectionAdapter collectionAdapter){
		 this.adapter =  collectionAdapter;
	}

	@Override
	public void onSuccess(EntityWrapper entityWrapper) {
		adapter.progressDialog.dismiss();
		adapter.activity.histories.remove(adapter.selectedPosition);
		AppModel.getInstance().getBrowsingHistoryDeleter().onIndexSelected(adapter.historyId);
		adapter.notifyDataSetChanged();
		
		// Once the last row is gone, the empty view is shown and the right-hand layout is hidden.
		if (adapter.activity.histories.size() == 0)
        {
	          adapter.activity.listView.setEmptyView(adapter.activity.emptyView);
	          adapter.activity.textRightLayout.setVisibility(View.GONE);
        }
		
		ToastUtils.showMessage(adapter.activity, "删除成功");
	}

	@Override
	public void onFailure(String message) {
		adapter.progressDialog.dismiss();
		ToastUtils.showError(adapter.activity, message);
	}

}
