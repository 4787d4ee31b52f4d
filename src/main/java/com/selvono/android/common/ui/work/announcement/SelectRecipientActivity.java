/*
 * Lets the user pick which groups of a circle receive an item, and returns the choice to the
 * calling activity. start passes the circle id and the current selection; onCreate binds the list
 * and title bar and asks CircleApi for the circle's groups, and GroupCallback then fills groups
 * and the adapter. Row taps and icon taps both go to toggleSelection, which keeps selectedCount
 * and the "all" row in step. The confirm button returns the checked groups, while Back returns the
 * selection passed in. The helper classes in this package work on its package-private fields.
 */
package com.selvono.android.common.ui.work.announcement;

import android.app.Activity;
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

/**
 * 选择接收人
 * 
 * 选择接收人的过程是特殊的，这里认为应该按照已选中的集合的大小来判定 如果两者相同，则全选为true
 */
public class SelectRecipientActivity extends BaseActivity {

	ListView listView;

	/**
	 * selectedCount tracks the checked rows and selectableCount the rows other than "all";
	 * toggleSelection compares the two to decide whether row 0 gets checked.
	 */
	int selectedCount = 0;
	int selectableCount;
	List<MyGroupEntity> groups;
	VisibleGroupAdapter recipientAdapter;
	ArrayList<MyGroupEntity> selectedGroups;
	ArrayList<MyGroupEntity> resultGroups;

	/**
	 * Field initializers run before onCreate, so these listeners already exist when findViews and
	 * GroupCallback hand them out.
	 */
	View.OnClickListener toggleClickListener = new ItemToggleClickListener(this);
	Callback<MyGroupListWrapper> groupCallback = new GroupCallback(this);

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		initContent();
		// initContent must run first, because findViews sets the item listener on listView, which
		// initContent looks up.
		findViews();
	}

	private int circleId;
	private CircleApi groupService;

	private void findViews() {
		groups = new ArrayList<MyGroupEntity>();
		circleId = getIntent().getIntExtra("circleId", 0);
		// This may be null when the caller passed no list; GroupCallback and onBackPressed both
		// check for that.
		selectedGroups = (ArrayList<MyGroupEntity>) getIntent()
				.getSerializableExtra("selectedVisibleGroupList");
		resultGroups = new ArrayList<MyGroupEntity>();
		groupService = AppModel.getInstance().getCircleApi();
		// recipientAdapter is set only on the callback's success path, so toggleSelection depends
		// on that having happened.
		groupService.loadMyGroups(this, groupCallback, circleId);
		listView.setOnItemClickListener(new ItemClickListener(this));
	}

	void toggleSelection(int position, boolean selected, ImageView img_select) {
		// 如果点击的是“全部”，则全选或全不选
		if (groups.get(position).getIsAll() == 1 && position == 0) {
			if (selected) {
				selectedCount = 0;
				int i;
				for (i = 0; i < groups.size(); i++)
					groups.get(i).setItemSelect(false);

			} else {
				selectedCount = selectableCount;
				int i;
				for (i = 0; i < groups.size(); i++)
					groups.get(i).setItemSelect(true);

			}
			// The whole list is redrawn because every row's icon changes.
			recipientAdapter.notifyDataSetChanged();
		} else {
			// Deselecting any single row also clears row 0 when it is the "all" row.
			if (selected) {
				img_select.setSelected(false);
				groups.get(position).setItemSelect(false);
				selectedCount--;
				if (groups.get(0).getIsAll() == 1 && groups.get(0).isItemSelect())
					groups.get(0).setItemSelect(false);
				recipientAdapter.notifyDataSetChanged();
			} else {
				img_select.setSelected(true);
				groups.get(position).setItemSelect(true);
				selectedCount++;
				// Checking the last unchecked row, for example the third of 3, makes the two
				// counts equal and also checks row 0.
				if (selectedCount == selectableCount)
					groups.get(0).setItemSelect(true);
				recipientAdapter.notifyDataSetChanged();
			}
		}
	}

	private void initContent() {
		listView = (ListView) findViewById(R.id.list);
		helper.setTitle("选择接收人");
		helper.setRightClickListener(confirmClickListener);
		helper.setRightTextRes(R.string.ok);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_recipient;
	}

	@Override
	public void onBackPressed() {

		// Back drops any changes made on this screen and returns the list passed in, or an empty
		// list when there was none.
		resultGroups.clear();

		if (selectedGroups != null && selectedGroups.size() > 0) {
			resultGroups.addAll(selectedGroups);
		}
		Intent intent = new Intent();
		intent.putExtra("currentVisibleGroupList", resultGroups);
		setResult(Activity.RESULT_OK, intent);
		finish();
		super.onBackPressed();
	}

	/**
	 * Results come back under request code 1, with the chosen groups in the
	 * "currentVisibleGroupList" extra.
	 */
	public static void start(Activity activity, int circleId,
			ArrayList<MyGroupEntity> groups) {
		Intent intent = new Intent(activity, SelectRecipientActivity.class);
		intent.putExtra("circleId", circleId);
		intent.putExtra("selectedVisibleGroupList", groups);
		activity.startActivityForResult(intent, 1);
	}

	private View.OnClickListener confirmClickListener = new ConfirmClickListener(
			this);

}
