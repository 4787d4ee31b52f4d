package com.selvono.android.common.model.callback;

import android.app.Activity;

import com.selvono.android.common.model.entity.wrapper.CityInfoListWrapper;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;

/**
 * The abstract modifier is implicit on every interface and changes nothing here.
 */
public abstract interface CollectionApi {

	/**
	 * Several loaders share the signature Activity, Callback, String. The overload is chosen only
	 * by method name, so a wrong name still compiles.
	 */
	void  loadEntityByPhone(Activity activity,  Callback<EntityWrapper> callback, String phone);
	void  loadEntityByName(Activity activity,  Callback<EntityWrapper> callback, String name);
	void  loadEntityByTitle(Activity activity,  Callback<EntityWrapper> callback, String title);
	void  loadCityList(Activity activity,  Callback<CityInfoListWrapper> callback);
	void loadEntityById(Activity activity,  Callback<EntityWrapper> callback, int id);
    void  loadStringListByCategory(Activity activity,  Callback<ListStringWrapper> callback, int category);
	void loadStringListByType(Activity activity,  Callback<ListStringWrapper> callback, int type);
	/**
	 * Distance is a double, as in the circle and group loaders.
	 */
	void loadEntityByDistance(Activity activity, Callback<EntityWrapper> callback, double distance);
	void loadCollectionDetail(Activity activity, Callback<CollectionDetailWapper> callback, int id);
	void loadEntityByKey(Activity activity, Callback<EntityWrapper> callback, String key);
	void uploadImage(Activity activity, Callback<EntityWrapper> callback, String path);
	void loadEntityByTag(Activity activity, Callback<EntityWrapper> callback, String tag);
	/**
	 * page, size and dateType are adjacent ints, so their order matters.
	 */
	void loadEntityByRange(Activity activity, Callback<EntityWrapper> callback, int page,int size  , int dateType);
	void loadEntityByCode(Activity activity, Callback<EntityWrapper> callback, String code);
	void loadEntityByUrl(Activity activity, Callback<EntityWrapper> callback, String url);
}
