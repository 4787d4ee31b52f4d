/*
 * Searches circles by keyword. Typing shows or hides the cancel and clear buttons. Starting a
 * search calls findViews, which shows a loading footer, hides the keyboard and asks the colleague
 * API for matching circles; SearchCircleCallback then replaces the list adapter. The refresh and
 * load-more listener classes share this activity's package-private fields, such as keyword,
 * pageSize and loadedCount.
 */
package com.selvono.android.colleagues.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.colleagues.api.ColleagueApi;
import com.selvono.android.colleagues.ui.adapter.CircleListAdapter;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.util.NetworkUtil;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.ListFooterController;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.List;

/**
 * 
 * <p>
 * Description:搜索圈子
 * </p>
 * 
 */
public class SearchCircleActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener {
	private Button clearButton;
	PullToRefreshListView listView;
	EditText searchEdit;
	TextView cancelView;
	ListFooterController progressHelper;
	private ImageView noRecordImage;
	String keyword;
	private ColleagueApi circleService;
	List<Circle> circles;
	CircleListAdapter circleAdapter;
	private int pageIndex = 0;
	double offset = 0;
	/**
	 * pageSize is passed as the last argument of refreshCircles and is reset to 0, together with
	 * loadedCount, before each new search.
	 */
	int pageSize = 0;
	/**
	 * Incremented by SearchCircleCallback by the number of circles in each result.
	 */
	int loadedCount = 0;
	Callback<CircleListWrapper> searchCallback = new SearchCircleCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initNetworkError binds the search field, cancel view and no-record image that findViews
		// and the text watcher use later.
		initNetworkError();
		initContent();
	}
	
	/**
	 * init data and event
	 */
	private void initContent() {
		circleService = AppModel.getInstance().getColleagueApi();
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		listView.setOnRefreshListener(new SearchCircleRefreshListener(this));
		helper.setTitle("搜索圈子");
		listView.setOnItemClickListener(this);
		progressHelper = new ListFooterController(this,
				(ListView) listView.getRefreshableView());
		// With no network at start, the footer shows its end state with a network-unavailable
		// message in place of the loading indicator.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			progressHelper.showEnd();
			progressHelper.setEndText("当前网络不可以，请检测你的网络设置。");
		}
		listView.setOnLoadMoreListener(new SearchCircleLoadMoreListener(this));

	}

	/**
	 * find views
	 */
	private void initNetworkError() {
		searchEdit = (EditText) findViewById(R.id.editText_seach);
		cancelView = (TextView) findViewById(R.id.cancel);
		searchEdit.addTextChangedListener(this);
		clearButton = (Button) findViewById(R.id.account_clear_button);
		clearButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		noRecordImage = (ImageView) findViewById(R.id.image_norecord);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
					// The cancel view starts the search. A blank keyword does nothing. Otherwise
					// loadedCount and pageSize are reset and the search runs.
					case R.id.cancel:
						 keyword = searchEdit.getText().toString().trim();
						if (!StringUtil.isEmpty(keyword)) {
							loadedCount = 0;
							pageSize = 0;
							findViews();
						}
						break;
					case R.id.account_clear_button:
						// Clearing the text also fires onTextChanged, which hides the cancel view.
						searchEdit.setText("");
						clearButton.setVisibility(View.INVISIBLE);
						noRecordImage.setVisibility(View.GONE);
						break;
							}

	}

	/**
	 * 执行搜索
	 */
	void findViews() {
		progressHelper.addFooter();
		progressHelper.showLoading();
		noRecordImage.setVisibility(View.GONE);
		UIHelper.hideKeyboard(cancelView);
		cancelView.setVisibility(View.GONE);
		String searchText = searchEdit.getText().toString().trim();
		circleService.refreshCircles(this, searchCallback, searchText, pageSize);
	}



	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Whitespace-only text counts as empty, so both buttons are hidden.
		if (!StringUtil.isEmpty(s.toString().trim())) {
			cancelView.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.INVISIBLE);
			cancelView.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.gaode_shop_mylocation;
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
