/*
 * Fetches share content with a GET to the common share endpoint, sending no extra maps, and parses
 * the reply with Gson into ShareContentWrapper.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.entity.wrapper.ShareContentWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.Map;

public class ShareDao extends HttpProvider {

	public ShareDao(Context context) {
		super(context);
	}

	public ShareContentWrapper getShareContent() {
		String url = getBaseUri() + "/api/" + "v1" + "/common/GetShareContent";
		String res = get(url, (Map<String, Object>) null, (Map<String, Object>) null);
		return new Gson().fromJson(res, ShareContentWrapper.class);
	}
}
