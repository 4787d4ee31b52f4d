/*
 * Receives a footer's collected input data and each change to its selected image list.
 */
package com.selvono.android.common.ui.base.inputfooter;

import com.selvono.android.common.model.entity.ImageEntity;

import java.util.List;

public interface FooterCallback {
	void onDataReady(InputFooterData data);

	void onImagesChanged(List<ImageEntity> images);
}
