/*
 * Activity for choosing recipient groups from the user's groups in a circle. After initContent
 * finds the list and sets up the header bar, findViews reads the circle id and the previously
 * selected groups, then loads the groups through the circle API into MyGroupListCallback.
 * toggleItem keeps each group's selected flag and selectedCount in step, treating row 0 as a
 * select-all entry when it is marked as one. Back returns the groups originally passed in,
 * unchanged.
 */
package com.selvono.android.common.ui.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.work.adapter.VisibleGroupAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class SelectRecipientActivity extends BaseActivity{
	
	ListView listView;
	
	private CircleApi groupService;

	List<MyGroupEntity> groups;
	
	ArrayList<MyGroupEntity> selectedGroups;
	ArrayList<MyGroupEntity> resultGroups;
	VisibleGroupAdapter adapter;
	
	/**
	 * selectedCount counts ticked rows, and reaching totalCount also ticks row 0.
	 */
	int totalCount;
	int selectedCount = 0;
	
	private int circleId;
	
	View.OnClickListener selectAllClickListener = new RecipientCheckClickListener(this);
	Callback<MyGroupListWrapper> groupListCallback = new MyGroupListCallback(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initContent must come first because it finds listView, which findViews then uses.
		initContent();
		findViews();
	}
	
    private void findViews() {
		groups = new ArrayList<MyGroupEntity>();
		
		// A missing circleId stays 0, with no fallback to the current circle.
		circleId = getIntent().getIntExtra("circleId", 0);
		
		selectedGroups = (ArrayList<MyGroupEntity>) getIntent().getSerializableExtra("selectedVisibleGroupList");
		resultGroups = new ArrayList<MyGroupEntity>();

		groupService = AppModel.getInstance().getCircleApi();
		groupService.loadMyGroups(this, groupListCallback, circleId);
		
		listView.setOnItemClickListener(new RecipientItemClickListener(this));
	}

    // Position 0 with isAll == 1 is the "select all" entry
    final void toggleItem(int position, boolean checked, ImageView imageView) {
		
		// checked is the row's state before the tap, so true means the user is unticking it.
		if (groups.get(position).getIsAll() == 1 && position == 0) {
			if (checked) {
				// Unticking select-all clears every row and sets the count to 0. Ticking it ticks
				// every row, including itself, and sets the count to totalCount.
				selectedCount = 0;
				for (int i=0; i<groups.size(); i++) {
					groups.get(i).setItemSelect(false);
				}
			} else {
				selectedCount = totalCount;
				for (int i=0; i<groups.size(); i++) {
					groups.get(i).setItemSelect(true);
				}
			}
			adapter.notifyDataSetChanged();
		} else {
			if (checked) {
				imageView.setSelected(false);
				groups.get(position).setItemSelect(false);
				selectedCount--;
				// Unselecting any single item also clears the select-all entry, when row 0 is one.
				if (groups.get(0).getIsAll() == 1 && groups.get(0).isItemSelect()) {
					groups.get(0).setItemSelect(false);
				}
				adapter.notifyDataSetChanged();
			} else {
				imageView.setSelected(true);
				groups.get(position).setItemSelect(true);
				selectedCount++;
				// For example, with totalCount 3 and selectedCount 2, ticking one more row brings
				// the count to 3, so row 0 is ticked as well.
				if (selectedCount == totalCount) {
					groups.get(0).setItemSelect(true);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	private void initContent() {
		listView = (ListView) findViewById(R.id.list);
		helper.setTitle("选择接收人");
		helper.setRightTextClickListener(confirmClickListener);
		helper.setRightTextRes(R.string.ok);
    }

    private View.OnClickListener confirmClickListener = new RecipientConfirmClickListener(this);
    
	@Override
	public void onBackPressed() {
		
		// The current ticks are ignored: RESULT_OK carries a copy of the list passed in, or an
		// empty list.
		resultGroups.clear();
		if(selectedGroups != null && selectedGroups.size() > 0){
			resultGroups.addAll(selectedGroups);
		}
		
		Intent data = new Intent();
		data.putExtra("currentVisibleGroupList", resultGroups);
		
		setResult(RESULT_OK, data);
		finish();
		super.onBackPressed();  
	}

	
	@Override
	public int getLayoutId() {
		return R.layout.activity_select_recipient;
	}
}
