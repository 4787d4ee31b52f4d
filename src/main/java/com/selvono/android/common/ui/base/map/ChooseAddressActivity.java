/*
 * Shows a list of candidate places and lets the user pick one. The list starts with a single "no
 * location" entry at position 0. On create, a location request starts, and once reverse geocoding
 * returns nearby places, PoiListListener appends them after that entry. A tap hands the chosen
 * entry to the static listener set in start, then closes the screen. For that reason, start must
 * be called before the screen opens.
 */
package com.selvono.android.common.ui.base.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.MarkerApi;
import com.selvono.android.common.model.entity.ChoiceAddressEntity;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.base.LocationHelper;
import com.selvono.android.common.ui.circle.comment.ChoiceAddressAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class ChooseAddressActivity extends BaseActivity {
	ListFooterController listLoadHelper;

	/** 每一页的数量 */
	protected int pageSize = 10;
	ListView addressListView;
	ChoiceAddressAdapter<ChoiceAddressEntity> adapter;
	List<ChoiceAddressEntity> addressList;
	MarkerApi addressService;
	int position;
	/**
	 * Shared by all instances: each start call replaces it, and AddressItemClickListener reads it
	 * on every tap.
	 */
	static OnAddressSelectedListener selectListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addressListView = (ListView) findViewById(R.id.address_list_view);
		findViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_choose_address;
	}

	private void findViews() {
		LocationHelper.getInstance().start(context, new ChooseAddressLocationListener(this));

		// Passed on to the adapter; it is 0 when the Intent has no such extra.
		position = getIntent().getIntExtra("position", 0);
		helper.setTitleRes(R.string.now_location);
		addressService = AppModel.getInstance().getMarkerApi();
		// Must run before the adapter is built, because the adapter takes addressList and later
		// appends change that same list; a null list would break it.
		initContent();
		listLoadHelper = new ListFooterController(this, addressListView);
		adapter = new ChoiceAddressAdapter<ChoiceAddressEntity>(this, addressList, position);
		addressListView.setAdapter(adapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	private void initContent() {
		addressList = new ArrayList<ChoiceAddressEntity>();
		ChoiceAddressEntity choiceAddressEntity = new ChoiceAddressEntity();
		// Zero coordinates and position 0 mark the opt-out row; geocoded places are numbered from
		// 1 after it.
		choiceAddressEntity.setLatitude(0.0);
		choiceAddressEntity.setLongitude(0.0);
		choiceAddressEntity.setFeatureName("不显示位置");
		choiceAddressEntity.setPosition(0);
		addressList.add(choiceAddressEntity);
	}

	public static void start(Activity from, OnAddressSelectedListener listener, int position) {
		selectListener = listener;
		Intent i = new Intent();
		i.putExtra("position", position);
		i.setClass(from, ChooseAddressActivity.class);
		from.startActivity(i);
	}

	public interface OnAddressSelectedListener {
		public void onAddressSelected(ChoiceAddressEntity addressEntity);
	}
}
