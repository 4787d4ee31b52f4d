/*
 * Activity that lists the approvers of a circle and returns a chosen one to its caller. onCreate
 * reads the intent extras, sets up the header bar and list, and then shows a loading dialog while
 * FlowApi loads approvers into an ApproverListCallback. Confirm, refresh and item clicks go to
 * listener classes that are given this activity. A member picked in a child screen that returns
 * result code 17 is wrapped as an Approver and sent back with RESULT_OK. Back sends
 * RESULT_CANCELED.
 */
package com.selvono.android.common.ui.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.selvono.android.colleagues.service.CircleMemberSelectDelegate.SelectionListener;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.FlowApi;
import com.selvono.android.common.model.entity.Approver;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.ui.work.adapter.ApproverAdapter2;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

public class SelectApproverListActivity extends BaseActivity{
	
	PullToRefreshListView listView;
	ApproverAdapter2 adapter;
	private LayoutInflater inflater;
	private View headerView;
	private LayoutInflater headerInflater;
	private View footerView;
	
	Dialog loadingDialog;
	
	private FlowApi approverService;
	private int circleId;

	int type;
	String userId;
	Approver approver;
	
	ArrayList<Approver> selectedApprovers;
	ArrayList<Approver> pendingApprovers = new ArrayList<Approver>();
	boolean approvalRequired;
	
	/**
	 * These paging values are sent unchanged in findViews: page 1, size 1, sort 0.
	 */
	private int pageIndex = 1;
	private int pageSize = 1;
	private int sortOrder = 0;
	
	List<Approver> approvers = new ArrayList<Approver>();
		
	SelectionListener refreshListener = new ApproverSelectCallback(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		approverService = AppModel.getInstance().getFlowApi();
		inflater = LayoutInflater.from(this);
		// initNetworkError must run first because findViews sends the request with the circleId it
		// fills in.
		initNetworkError();
		initListView();
		initContent();
		findViews();
	}
	
    private void initContent() {	
    	
	}

	private void initNetworkError() {
		circleId = getIntent().getIntExtra("circleId", 0);
		// A missing, zero or negative circleId extra falls back to the current circle id.
		if (circleId <= 0) {
			circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		}
	    // This is an unchecked cast, and the value is null if the caller passed null or left out
	    // the extra.
	    selectedApprovers = (ArrayList<Approver>)getIntent().getSerializableExtra("selectedApproverList");
	    
	    type = getIntent().getIntExtra("type", 0);
	    userId = getIntent().getStringExtra("userId");
	    approver = new Approver();
	}
	
    private void initListView(){
    	helper.setTitle("添加审核人");
    	helper.setRightTextRes(R.string.ok);
    	helper.setRightTextClickListener(new ApproverConfirmClickListener(this));
    	
    	// footerView holds the empty view layout and is not attached here. headerView holds the
    	// list_next layout and is added below as the list footer.
    	footerView = inflater.inflate(R.layout.empty_view, null);
		headerView = inflater.inflate(R.layout.list_next, null);
    	
    	View loadingView = headerView.findViewById(R.id.list_next_loading);
		View endView = headerView.findViewById(R.id.list_next_end);
		
		// The footer stays in its end state, with the loading part hidden and the end marker
		// shown.
		loadingView.setVisibility(View.GONE);
		endView.setVisibility(View.VISIBLE);
		
		listView = (PullToRefreshListView) findViewById(android.R.id.list);
		
		ListView view = (ListView) listView.getRefreshableView();
		adapter = new ApproverAdapter2(activity, approvers);
		listView.setAdapter(adapter);
		view.addFooterView(headerView);
		headerInflater = LayoutInflater.from(context);
		// The added header row counts in ListView click positions, so approver indices are shifted
		// by one from row positions.
		view.addHeaderView(headerInflater.inflate(R.layout.approver_list_header, null));
		
		listView.setOnRefreshListener(new ApproverRefreshListener(this));
		listView.setOnItemClickListener(new ApproverItemClickListener3(this));
    }

    protected void findViews() {
		
    	// The dialog is shown before the request and kept in loadingDialog, where classes in this
    	// package can reach it.
    	loadingDialog = LoadingDialogHelper.showLoading(this, 
				getString(R.string.loading_approverlist));
		loadingDialog.show();

		
		approverService.loadApprovers(activity, 
				new ApproverListCallback(this), circleId, pageIndex, 
				pageSize, sortOrder);
	}
    
	@Override
	public void onBackPressed() {
		// Back always reports RESULT_CANCELED with an empty Intent, whatever was selected.
		Intent data = new Intent();
		setResult(RESULT_CANCELED, data);
		finish();
		super.onBackPressed();  
	}

	
	@Override
	public int getLayoutId() {
		return R.layout.activity_common_pulltorefresh_listview;
	}
	
	/**
	 * Both launchers use request code 20001. Because start puts no userId, userId is null when the
	 * activity is opened that way.
	 */
	public static void start(Activity context, int circleId, ArrayList<Approver> checkedApprovers, int type) {
		Intent intent = new Intent(context, SelectApproverListActivity.class);
		intent.putExtra("circleId", circleId);
		intent.putExtra("type", type);
		intent.putExtra("selectedApproverList", checkedApprovers);
		context.startActivityForResult(intent, 20001);
	}

	public static void startWithUser(Activity context, int circleId, String userId, ArrayList<Approver> checkedApprovers, int type) {
		Intent intent = new Intent(context, SelectApproverListActivity.class);
		intent.putExtra("circleId", circleId);
		intent.putExtra("userId", userId);
		intent.putExtra("type", type);
		intent.putExtra("selectedApproverList", checkedApprovers);
		context.startActivityForResult(intent, 20001);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (resultCode) {
	    
		// The switch is on the result code, not the request code. data must be non-null here. The
		// member becomes an Approver with status 1, and the userId this activity was opened with
		// is echoed back.
		case 17:
			CircleMember circleMember = (CircleMember) data.getSerializableExtra("circlemember");
		    
			Approver approver = new Approver();
			// Concatenating with an empty string turns the member's user id into the String that
			// setUserId takes.
			approver.setUserId(circleMember.getUserId() + "");
			approver.setStatus(1);
			approver.setIcon(circleMember.getIcon());
			approver.setNickName(circleMember.getNickName());
			
			Intent idata = new Intent();
			idata.putExtra("data", approver);
			idata.putExtra("userId", userId);
			
			setResult(RESULT_OK, idata);
			finish();
	    	break;

		default:
			break;
		}
	    
	}
	
}
