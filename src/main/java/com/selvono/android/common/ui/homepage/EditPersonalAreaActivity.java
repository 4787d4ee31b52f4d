/*
 * Lists cities for choosing an area. getCities is called with CityListCallback, and CityAdapter
 * wraps the same cities list. Row taps go to CityItemClickListener. When request 1 returns
 * RESULT_OK, the screen closes and control goes back to the caller.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Cityinfo;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.adapter.CityAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class EditPersonalAreaActivity extends BaseActivity {
	private ListView areaList;
	List<Cityinfo> cities;
	CityAdapter areaAdapter;
	UserDetail userDetail;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper.setTitle("区域选择");
		helper.setLeftText(R.string.back);
		// findViews must run first, because initContent sets the adapter on areaList.
		findViews();
		initContent();
	}

	private void findViews() {
		areaList = (ListView) findViewById(R.id.lv_select_area);
		areaList.setOnItemClickListener(new CityItemClickListener(this));
	}


	private void initContent() {
		// Profile passed in the "userDetail" extra, which EditPersonalInfoActivity puts on its
		// intent.
		userDetail = (UserDetail) getIntent()
				.getSerializableExtra("userDetail");
		cities = new ArrayList<Cityinfo>();
		AppModel.getInstance().getCollectionApi().getCities(this, new CityListCallback(this));
		areaAdapter = new CityAdapter(context, cities);
		areaList.setAdapter(areaAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_area;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 returning RESULT_OK closes this screen; other results leave it open.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				finish();
			}
		}
	}
}
