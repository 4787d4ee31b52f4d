/*
 * Submits a report on a user or on a circle item. findViews chooses the kind from reportType and
 * loads the list of reasons through the user or the circle API. reports holds the loaded reasons,
 * and selectedReports holds the chosen ones keyed by id. initNetworkError binds reports to the
 * list and installs the item click listener, so reports must exist before it runs. The title-bar
 * action sends the chosen ids together with a description that arrives as an activity result.
 */
package com.selvono.android.common.ui.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.UserReport;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.homepage.adapter.UserReportAdapter;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class UserReportAcitivity extends BaseActivity implements View.OnClickListener {

	ListView reportList;
	private TextView descriptionText;
	private UserReportAdapter reportAdapter;
	private UserDetail userDetail;

	/**
	 * Stays empty unless a result with code 1 supplies a description.
	 */
	private String description = "";
	private int reportType = 0;
	private int type = 0;
	private int relateId = 0;

	private SessionManager userManager;
	List<UserReport> reports;
	LinkedHashMap<Integer, UserReport> selectedReports;

	private Callback<UserReportListWrapper> detailCallback = new SilentUserReportListCallback(
			this);

	private Callback<UserReportListWrapper> reportListCallback = new UserReportListCallback(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new UserReportItemClickListener(
			this);

	private Callback<EntityWrapper> submitCallback = new ReportSubmitCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		findViews();
	}

	private void findViews() {
		reports = new ArrayList<UserReport>();
		selectedReports = new LinkedHashMap<Integer, UserReport>();

		reportType = this.getIntent().getIntExtra("reportType", 0);
		// Type 0 needs a userDetail extra and uses the user API. Type 1 reads type and RelateId
		// and uses the circle API. Any other value loads nothing.
		if (this.reportType == 0) {
			userDetail = (UserDetail) getIntent().getSerializableExtra(
					"userDetail");
			userManager = AppModel.getInstance().getUserApi();
			userManager.loadUserReports(this, reportListCallback, detailCallback);
		} else if (reportType == 1) {
			this.type = this.getIntent().getIntExtra("type", 0);
			this.relateId = this.getIntent().getIntExtra("RelateId", 0);
			AppModel.getInstance().getCircleApi().loadReports(this,reportListCallback, detailCallback);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 carries a description; the request code is not checked.
		if (resultCode == 1) {
			description = data.getStringExtra("description");
			descriptionText.setText(description);
		}
	}

	private void initContent() {
		helper.setTitle("举报");
		helper.setRightText("提交");
		helper.setRightTextClickListener(this);

		reportList = (ListView) findViewById(R.id.listview_report);

		View footView = getLayoutInflater().inflate(
				R.layout.item_listview_reportfoot, null);
		descriptionText = (TextView) footView
				.findViewById(R.id.tv_description);
		// The footer is added before any adapter is set, which ListView required on older platform
		// versions.
		this.reportList.addFooterView(footView);
	}

	final void initNetworkError() {
		this.reportAdapter = new UserReportAdapter(this, reports);
		this.reportList.setAdapter(reportAdapter);
		this.reportList.setOnItemClickListener(this.itemClickListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_usereport;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_titlebar_right:
			StringBuffer buffer = new StringBuffer();
			// Ids are collected in the order of reports, not in selection order. For example, with
			// reports 3, 5 and 8, and 8 then 3 selected, the buffer becomes "3,8," and dropping
			// the trailing comma gives "3,8". No selection gives an empty string.
			for (UserReport report : reports) {
				if(selectedReports.containsKey(report.getId())){
					buffer.append(report.getId());
					buffer.append(",");
				}
			}
			if(buffer.length() >0 ){
				buffer.deleteCharAt(buffer.length()-1);
			}
			String reportIds = buffer.toString();
			if (reportType == 0) {
				userManager.bindAccount(this,submitCallback, Integer.valueOf(userDetail.getUserID()),
						reportIds, description);
			} else if (reportType == 1) {
				// A circle report is only sent when a type was passed; with type 0 nothing is
				// submitted.
				if (type != 0) {
					AppModel.getInstance().getCircleApi().submitReport(this,new UserReportCallback(
									this), type, relateId, reportIds, description);
				}
			}
			break;
		default:
			break;
		}
	}

}
