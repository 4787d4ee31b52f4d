/*
 * Implements CollectionApi by starting one loader task per call. Each task holds this provider and
 * reaches the package-visible dao, a UserProvider built in the constructor. Every updateX method
 * ends in the dao method of the same name, setCollection in collectCircleDynamic and
 * getCollections in getCircleDynamicCollections. The two option loaders end in getCircleDeptList
 * and getCirclePostList. The methods return void, and the Callback is handed to the task they
 * start.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.entity.wrapper.CityInfoListWrapper;
import com.selvono.android.common.model.entity.wrapper.CollectionDetailWapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.model.provider.api.UserProvider;

public class EntityProvider implements CollectionApi{

	/**
	 * Package-private so the tasks in this package can call it as provider.dao.
	 */
	UserProvider dao;

    private Context context;

    public EntityProvider(Context context)
    {
        this.context = context;
        dao = new UserProvider(context);
    }
	@Override
	public void updateSex(Activity activity,
			Callback<EntityWrapper> callback, int id) {
		new EntityByIdTask2(this, activity, callback, id).start();
	}
	
	@Override
	public void uploadHeadIcon(Activity activity,
			Callback<EntityWrapper> callback, String path) {
		// The activity is passed twice: as the loader's activity, and as the context
		// ImageUploadTask uses to read the image and upload it.
		new ImageUploadTask(this, activity, callback, path,activity).start();
	}
	@Override
	public void updateArea(Activity activity,
			Callback<EntityWrapper> callback, String url) {
		new EntityByUrlTask(this, activity, callback, url).start();
	}
	@Override
	public void updateSignature(Activity activity,
			Callback<EntityWrapper> callback, String phone) {
		new EntityByPhoneTask(this, activity, callback, phone).start();
	}
	@Override
	public void updateDept(Activity activity,
			Callback<EntityWrapper> callback, String name) {
		new EntityByNameTask(this, activity, callback, name).start();
	}
	@Override
	public void updatePost(Activity activity,
			Callback<EntityWrapper> callback, String title) {
		new EntityByTitleTask(this, activity, callback, title).start();
	}
	@Override
	public void updateContact(Activity activity,
			Callback<EntityWrapper> callback, String code) {
		new EntityByCodeTask(this, activity, callback, code).start();
	}
	@Override
	public void setCollection(Activity activity,
			Callback<EntityWrapper> callback, int start, int count, int style) {
		// The interface calls the last argument style; the task stores it as type and passes it
		// third to collectCircleDynamic.
		new EntityByRangeTask(this, activity, callback, start, count, style).start();
	}
	@Override
	public void getCollections(Activity activity,
			Callback<CollectionDetailWapper> callback, int id) {
		new CollectionDetailTask(this, activity, callback, id).start();
		
	}
	@Override
	public void updateEmail(Activity activity,
			Callback<EntityWrapper> callback, String key) {
		new EntityByKeyTask(this, activity, callback, key).start();
		
	}
	@Override
	public void updateBirthday(Activity activity,
			Callback<EntityWrapper> callback, double distance) {
		new EntityByDistanceTask(this, activity, callback, distance).start();
		
	}
	@Override
	public void getCities(Activity activity,
			Callback<CityInfoListWrapper> callback) {
		// CityListTask needs no dao; it reads the asset through the activity passed as its
		// context.
		new CityListTask(this, activity, callback, activity).start();
		
	}
	@Override
	public void updateNickname(Activity activity,
			Callback<EntityWrapper> callback, String tag) {
		new EntityByTagTask(this, activity, callback, tag).start();
		
	}
	@Override
	public void loadDeptOptions(Activity activity,
			Callback<ListStringWrapper> callback, int type) {
		// Here type goes to StringListByTypeTask and on to getCircleDeptList; loadPostOptions
		// below sends its category to getCirclePostList the same way.
		new StringListByTypeTask(this, activity, callback, type).start();
		
	}
	@Override
	public void loadPostOptions(Activity activity,
			Callback<ListStringWrapper> callback, int category) {
		new StringListByCategoryTask(this, activity, callback, category).start();
	}
}
