/*
 * Passes a finished input from the footer to the adapter's sendComment. Changes to the footer's
 * image list are ignored.
 */
package com.selvono.android.common.ui.circle.comment;

import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.InputFooterData;

import java.util.List;

/**输入评论**/
class InputFooterCallback implements FooterCallback {

	final DynamicListAdapter adapter;

	InputFooterCallback(DynamicListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDataReady(InputFooterData inputFooterData) {
		adapter.sendComment(inputFooterData);
	}

	@Override
	public void onImagesChanged(List<ImageEntity> list){}

}
