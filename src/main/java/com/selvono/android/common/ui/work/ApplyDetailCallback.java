/*
 * Receives the loaded application detail and stores it in applyDetailActivity.applyDetail. When
 * that detail is non-null, it shows the content and then builds the footers, the header and the
 * approver list, in that order. On failure it still shows the content, then toasts the error
 * message produced by ErrorMessageUtils.
 */
package com.selvono.android.common.ui.work;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ApplyDetailWrapper;
import com.selvono.android.common.utils.ErrorMessageUtils;
import com.selvono.android.common.utils.ToastUtils;

class ApplyDetailCallback implements Callback<ApplyDetailWrapper> {
	
	final ApplyDetailActivity applyDetailActivity;
	
	ApplyDetailCallback(ApplyDetailActivity activity)
	{
		this.applyDetailActivity = activity;
	}
   @Override
   public void onSuccess(ApplyDetailWrapper t) {
	   applyDetailActivity.applyDetail = t.getResponse();
	   // A null response still overwrites any detail stored earlier, but no views are built from
	   // it.
	   if(applyDetailActivity.applyDetail != null) {
		   applyDetailActivity.showContent();
		   applyDetailActivity.initFooters();
		   applyDetailActivity.bindHeader();
		   applyDetailActivity.fillApprovers();
	   }
   }

   @Override
   public void onFailure(String error) {
	   applyDetailActivity.showContent();
	   ToastUtils.showMessage(applyDetailActivity.context, ErrorMessageUtils.getMessage(error));
   }

}
