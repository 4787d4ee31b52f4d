/*
 * Asks the server about app updates: fetchUpdate builds the CheckUpdate address from the inherited
 * base URI, sends a GET with no parameters, and parses the JSON reply into an UpdateWrapper.
 */
package com.selvono.android.common.model.provider.api;

import android.content.Context;

import com.google.myjson.Gson;
import com.selvono.android.common.model.entity.wrapper.UpdateWrapper;
import com.selvono.android.common.model.provider.HttpProvider;

import java.util.HashMap;
import java.util.Map;

public class AppUpdateProvider extends HttpProvider   {

	public AppUpdateProvider(Context context) {
		super(context);
	}

	public UpdateWrapper fetchUpdate() {
		String strModule, strUri, strResult;
		Gson gson;
		// This map is always empty; it is passed only because the inherited get takes a parameter
		// map.
		Map<String, Object> params = new HashMap<String, Object>();

		strModule = "v1";
		strUri = getBaseUri() + "/api/" + strModule + "/App/CheckUpdate";
		strResult = this.get(strUri, null, params);

		gson = new Gson();
		return gson.fromJson(strResult, UpdateWrapper.class);
	}
}
