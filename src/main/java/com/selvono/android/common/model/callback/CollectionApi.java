/*
 * Declares profile field updates, option list loads and a city list load; each takes an Activity
 * and a Callback and returns nothing.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.CityInfoListWrapper;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;

public abstract interface CollectionApi {

	/**
	 * Most updates take one String value; updateSex takes an int and updateBirthday a double, so
	 * the value's type depends on the method.
	 */
	void  updateSignature(Activity activity,  Callback<EntityWrapper> callback, String phone);
	void  updateDept(Activity activity,  Callback<EntityWrapper> callback, String name);
	void  updatePost(Activity activity,  Callback<EntityWrapper> callback, String title);
	void  getCities(Activity activity,  Callback<CityInfoListWrapper> callback);
	void updateSex(Activity activity,  Callback<EntityWrapper> callback, int id);
    /**
     * The two option loads both return a ListStringWrapper and differ only in method and int
     * argument.
     */
    void  loadPostOptions(Activity activity,  Callback<ListStringWrapper> callback, int category);
	void loadDeptOptions(Activity activity,  Callback<ListStringWrapper> callback, int type);
	void updateBirthday(Activity activity, Callback<EntityWrapper> callback, double distance);
	void getCollections(Activity activity, Callback<CollectionDetailWapper> callback, int id);
	void updateEmail(Activity activity, Callback<EntityWrapper> callback, String key);
	void uploadHeadIcon(Activity activity, Callback<EntityWrapper> callback, String path);
	void updateNickname(Activity activity, Callback<EntityWrapper> callback, String tag);
	/**
	 * page, size and dateType are three adjacent ints, so swapping them compiles.
	 */
	void setCollection(Activity activity, Callback<EntityWrapper> callback, int page,int size  , int dateType);
	void updateContact(Activity activity, Callback<EntityWrapper> callback, String code);
	void updateArea(Activity activity, Callback<EntityWrapper> callback, String url);
}
