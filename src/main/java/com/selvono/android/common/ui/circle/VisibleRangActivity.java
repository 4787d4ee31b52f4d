/*
 * Lets the user choose who can see a post with four rows: public (mode 0), private (1), visible to
 * some groups (2) and hidden from some groups (3). Modes 2 and 3 each open a group list backed by
 * GroupSelectAdapter. The group lists are static fields set by start. They come either from the
 * caller or, when the caller passes none, from MyGroupApi, after which onGroupsLoaded builds the
 * adapters. On back, the first set loaded from the server is given to the static
 * CircleMemberHolder. The title-bar "complete" text is handled by VisibleRangConfirmListener.
 */
package com.selvono.android.common.ui.circle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.selvono.android.colleagues.service.CircleMemberHolder;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.entity.MyGroupEntity;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.comment.GroupSelectAdapter;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可见范围
 */
public class VisibleRangActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	
	/** 第一行 公开 */
	private View publicLayout;
	/** 第一行 私密 */
	private View privateLayout;
	/** 第一行 选中了公开的 */
	private ImageView selectPublicIcon;
	/** 第一行 选中了私密的 */
	private ImageView selectPrivateIcon;
	
	/** 第2行 部分可见 */
	private View partVisibleLayout; 
	/** 第2行 部分可见的 选中 */
	private ImageView selectPartVisibleIcon;
	
	
	
	/** 第3行 部分不可见 */
	private View partInvisibleLayout;
	/** 第3行 部分不可见 选中 */
	private ImageView selectPartInvisibleIcon;
	
	/**
	 * Backs the mode-2 list, built with type argument 2.
	 */
	private GroupSelectAdapter visibleAdapter;
	/**
	 * Backs the mode-3 list, built with type argument 3.
	 */
	private GroupSelectAdapter invisibleAdapter;
	private ListView visibleList;
	private ListView invisibleList;
	
	
	/** 表明当前选中的是哪个点击行 */
	int selectedMode;
	/** 部分可见,部分不可见 */
	private int partMode;
	
	/** 默认选中的圈子 */
	private int initialGroupId;
	
	/**
	 * Tracks whether a part row's list is open. Each tap on a part row flips its own flag and
	 * clears the other row's flag.
	 */
	private boolean visibleExpanded = false;
	private boolean invisibleExpanded = false;

	/**
	 * Sent as an argument of the loadMyGroups request.
	 */
	private float pageOffset = 0.0F;
	
	boolean pending = false;
	boolean ready = false;
	
	
	/**
	 * 我的圈子的列表, 不可见列表使用同一份数据
	 */
	List<MyGroupEntity> allGroups;

	/** 显示的圈子的列表*/
	static List<MyGroupEntity> visibleGroups;
	/** 不显示的圈子的列表 */
	static List<MyGroupEntity> invisibleGroups;
	/**
	 * Kept from loadGroups; used only to start the request.
	 */
	private MyGroupApi groupListService;
	
	/** 当前所在人的Id */
	private int currentUserId;
	/**
	 * Static holder that start sets; onBackPressed gives it the first server-loaded lists.
	 */
	static CircleMemberHolder groupService;
	
	/**
	 * Shown by loadGroups; it is not dismissed anywhere in this class.
	 */
	Dialog loadingDialog;
	/**
	 * Static flag set by start: true means onCreate must fetch the groups, false means the lists
	 * passed to start are used as they are.
	 */
	private static boolean loadFromServer = true;
	
	boolean enabled = true;
	
	/**显示圈子的列表的回调*/
	Callback<MyGroupListWrapper> 	visibleGroupsCallback = new MyGroupLoadCallback(this);
	/**不显示圈子的列表的回调 */
	Callback<MyGroupListWrapper> 	invisibleGroupsCallback = new MyGroupRefreshCallback(this);

	
	@Override
	public int getLayoutId() {
		return R.layout.activity_visible_rang;
	}
	
	/**
	 * Handles the "complete" text in the title bar.
	 */
	private View.OnClickListener clickListener = new VisibleRangConfirmListener(this);
				
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		helper.setTitle("可见范围");
		helper.setRightTextClickListener(clickListener);
		helper.setRightTextRes(R.string.complete);
		
		publicLayout = findViewById(R.id.re_public);
		privateLayout = findViewById(R.id.re_private);
		partVisibleLayout =  findViewById(R.id.re_part_visible);
		partInvisibleLayout = findViewById(R.id.re_part_invisible);
		
		selectPartInvisibleIcon = (ImageView) findViewById(R.id.img_select_part_invisible);
		selectPartVisibleIcon = (ImageView) findViewById(R.id.img_select_part_visible);
		selectPublicIcon = (ImageView) findViewById(R.id.img_select_public);
		selectPrivateIcon = (ImageView) findViewById(R.id.img_select_private);
		
		// 显示和不显示的圈子的列表
		visibleList = (ListView) findViewById(R.id.visible_list);
		invisibleList = (ListView) findViewById(R.id.invisible_list);
		
		publicLayout.setOnClickListener(this);
		privateLayout.setOnClickListener(this);
		partVisibleLayout.setOnClickListener(this);
		partInvisibleLayout.setOnClickListener(this);
		
		
		// Defaults to 0, the public row.
		selectedMode  = getIntent().getIntExtra("position", 0);
		// 0 means no group is preselected; onGroupsLoaded acts only on values above 0.
		initialGroupId = getIntent().getIntExtra("circleGroupId", 0);
		
		
		/** 申明当前用户Id */
		currentUserId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
			
		// currentUserId holds the current circle id and goes to loadMyGroups as its last argument.
		// With lists from start, the adapters are built at once; otherwise they wait for
		// onGroupsLoaded.
		if(loadFromServer){
			loadGroups();
		}else{
			setupAdapters();
		} 
		// Item taps on the two lists go to these listeners, not to this activity's onItemClick.
		visibleList.setOnItemClickListener(new SingleGroupClickListener(this));
		// 当前圈子的不显示
		invisibleList.setOnItemClickListener(new MultiGroupClickListener(this));
	}
	
	
	
	
	@Override
	public void onBackPressed() {
		// Only after a server load is the data given to the holder, with visibleGroups to
		// onGroupsLoaded and invisibleGroups to onGroupsUpdated. Clearing the flag keeps this from
		// running twice.
		super.onBackPressed();
		// 当第一次下载的时候,拿到的数据要存起来
		if (loadFromServer) {
			loadFromServer = false;			
			groupService.data.onGroupsLoaded(visibleGroups);
			groupService.data.onGroupsUpdated(invisibleGroups);
		}
	}
	
	
	/**
	 * Needs both static lists to be set. It ends with showMode so the icons and lists match
	 * selectedMode.
	 */
	private void setupAdapters() {

		visibleAdapter = new GroupSelectAdapter(context, visibleGroups, 2);
		invisibleAdapter = new GroupSelectAdapter(context, invisibleGroups, 3);
		
		invisibleList.setAdapter(invisibleAdapter);
		visibleList.setAdapter(visibleAdapter);
		
		
		showMode(selectedMode);
	}
	

	/** 获取显式, 不显式的圈子的列表 */
	private void loadGroups(){
		// The dialog is shown before the request, which reports back through the two callbacks.
		loadingDialog = LoadingDialogHelper.showLoading(VisibleRangActivity.this,
				getString(R.string.loading_please_wait));
		loadingDialog.show();
		groupListService = AppModel.getInstance().getMyGroupApi();
		// The two callbacks are the ones for the visible list and the invisible list.
		groupListService.loadMyGroups(this, visibleGroupsCallback, invisibleGroupsCallback, 
				pageOffset, Integer.valueOf(currentUserId));
	}
	
	
	

	
	/** 加载数据 */
	final void onGroupsLoaded(){
		// Both static lists point to the same allGroups list, so a selection made through one
		// adapter shows in the other. allGroups must be filled before this runs. Example: with
		// initialGroupId 5, the group whose circleId is 5 is marked selected and the page opens in
		// mode 2.
		visibleGroups = allGroups;
		invisibleGroups = allGroups;
		
		if(initialGroupId > 0){
			for(int i = 0; i < visibleGroups.size(); ++i){
				if(visibleGroups.get(i).getCircleId() == initialGroupId){
					visibleGroups.get(i).setItemSelect(true);
					
				}
			}
			
			selectedMode = 2;
		}
		
		setupAdapters();
	}
	/**
	 * 选中的点击行是哪一条
	 * @param mode 模式的Id
	 */
	private void showMode( int mode ){
		
		// Modes 2 and 3 also set partMode, which onClick uses to know which list's selections to
		// clear. Any other value leaves every view unchanged.
		switch (mode) {
		case 0:
			// 设置为公开的
			selectPublicIcon.setVisibility(View.VISIBLE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			
			visibleList.setVisibility(View.GONE);
			invisibleList.setVisibility(View.GONE);
			
			
			break;

		case 1:
			// 设置成私密的
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.VISIBLE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			
			
			visibleList.setVisibility(View.GONE);
			invisibleList.setVisibility(View.GONE);
			break;
			
		case 2:
			// 圈子可见
			partMode = 2;
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.VISIBLE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			visibleList.setVisibility(View.VISIBLE);
			
			break;
			
		case 3:
			// 该圈子不可见
			partMode = 3;
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.VISIBLE);
			
			visibleList.setVisibility(View.GONE);
			invisibleList.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * 打开可见范围
	 * @param activity
	 * @param requestCode 默认选中的点击行
	 * @param circleGroupId 默认选中的圈子Id
	 * @param visibles 显示的
	 * @param invisibles 不显示的
	 * @param statsHolder 保存圈子列表的对象
	 */
	public static void start(Activity activity, int requestCode,
			int circleGroupId, List<MyGroupEntity> visibles,
			List<MyGroupEntity> invisibles, CircleMemberHolder statsHolder) {
		// Every static must be set before startActivity, because onCreate reads them. Both lists
		// start as fresh empty lists and are replaced only when the caller passes both lists.
		groupService = statsHolder;
		Intent intent = new Intent(activity, VisibleRangActivity.class);
		intent.putExtra("position", requestCode);
		intent.putExtra("circleGroupId", circleGroupId);
		invisibleGroups = new ArrayList<MyGroupEntity>();
		visibleGroups = new ArrayList<MyGroupEntity>();
		/** 如果已经有了,就直接加载 */
		if( visibles != null && invisibles != null ){
			loadFromServer = false;
			visibleGroups = visibles;
			invisibleGroups = invisibles;
		}else{
			// If either list is null, both stay empty and onCreate loads them from the server.
			loadFromServer = true;
		}
		
		activity.startActivity(intent);
		// Plays the push-left enter animation on the calling activity.
		UIHelper.startActivityAnimation(activity, UIHelper.AnimDisplayMode.PUSH_LEFT_ENTER);
		
	}
	
	@Override
	public void onClick(View v) {
		// Choosing public or private hides both lists and resets both expanded flags, so the next
		// tap on a part row opens its list again.
		switch (v.getId()) {
		case R.id.re_public:
			selectedMode = 0;
			invisibleExpanded = false;
			visibleExpanded = false;
			
			selectPublicIcon.setVisibility(View.VISIBLE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			
			visibleList.setVisibility(View.GONE);
			invisibleList.setVisibility(View.GONE);
			break;

		case R.id.re_private:
			selectedMode = 1;
			invisibleExpanded = false;
			visibleExpanded = false;
			
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.VISIBLE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			
			
			visibleList.setVisibility(View.GONE);
			invisibleList.setVisibility(View.GONE);
			
			break;
			
		case R.id.re_part_visible:
			// 取消部分不可见的选择
			if(partMode == 3){
				for (int i = 0; i < invisibleGroups.size(); ++i) {
					invisibleGroups.get(i).setItemSelect(false);
				}
				
				invisibleAdapter.notifyDataSetChanged();
			}
			partMode = 2;
			selectedMode = 2;
			invisibleExpanded = false;
			
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.VISIBLE);
			selectPartInvisibleIcon.setVisibility(View.GONE);
			visibleList.setVisibility(View.VISIBLE);
			invisibleList.setVisibility(View.GONE);
			
			// The first tap shows the list and sets the flag; a second tap on this row hides it
			// and flips the flag back.
			if( visibleExpanded ){
				visibleList.setVisibility(View.GONE);
				invisibleList.setVisibility(View.GONE);
			}else{
				visibleList.setVisibility(View.VISIBLE);
				invisibleList.setVisibility(View.GONE);
			}
			toggleVisibleExpanded();
			
			
			break;
			
		case R.id.re_part_invisible:
			// 取消可见的选择
			if(partMode == 2){
				for (int i = 0; i < visibleGroups.size(); ++i) {
					visibleGroups.get(i).setItemSelect(false);
				}
				visibleAdapter.notifyDataSetChanged();
			}
			
			partMode = 3;
			selectedMode = 3;
			visibleExpanded = false;
			
			selectPublicIcon.setVisibility(View.GONE);
			selectPrivateIcon.setVisibility(View.GONE);
			selectPartVisibleIcon.setVisibility(View.GONE);
			selectPartInvisibleIcon.setVisibility(View.VISIBLE);
			
			// Same open/close toggle as the part-visible row, using invisibleExpanded.
			if( invisibleExpanded ){
				visibleList.setVisibility(View.GONE);
				invisibleList.setVisibility(View.GONE);
			}else{
				visibleList.setVisibility(View.GONE);
				invisibleList.setVisibility(View.VISIBLE);
			}
			toggleInvisibleExpanded();
			
			
			break;
	 
		default:
			break;
		}
		
	}

	/**
	 * This method does nothing; both lists use the listeners set in onCreate.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


	


	
	/**
	 * Flips visibleExpanded.
	 */
	private void toggleVisibleExpanded(){
		if(visibleExpanded){
			visibleExpanded = false; 
		}else{
			visibleExpanded = true;
		}
		
	}
	
	
	/**
	 * Flips invisibleExpanded.
	 */
	private void toggleInvisibleExpanded(){
		if(invisibleExpanded){
			invisibleExpanded = false;
		}else{
			invisibleExpanded = true;
		}
	}

	
	
}
