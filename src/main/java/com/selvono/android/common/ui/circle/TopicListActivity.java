/*
 * Lets the user pick a topic tag from three lists: hot topics fetched for the circle, recent
 * topics from CircleApi, and search results. All three use TopicTagAdapter. Each row's TextView
 * carries its topic string as a tag. Tapping a row sends that string under "topic" to the static
 * resultCallback that start stored, then closes the page. The add button opens an edit dialog
 * pre-filled with "##", handled by TopicSelectListener, and typing in the search box goes to
 * searchWatcher.
 */
package com.selvono.android.common.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListActivity extends BaseActivity implements View.OnClickListener {
	/** 热门话题 */
	List<String> hotTopics;
	/**
	 * Container for the hot-topic section, looked up in initViews.
	 */
	View hotTopicLayout;

	/** 最近话题 */
	private List<String> latestTopics;
	View latestTopicLayout;

	/** 搜索出来的话题的数据 */
	List<String> searchTopics;
	/** 热门话题的Adapter */
	TopicTagAdapter hotTopicAdapter;
	/**查询出来的话题列表 */
	ListView 		searchTopicList;
	/**查询出来的话题列表的适配器 */
	TopicTagAdapter searchTopicAdapter;
	/**最近话题的Adapter */
	private TopicTagAdapter latestTopicAdapter;
	/**查询话题的编辑*/
	private EditText searchEdit;
	/**
	 * Opens the new-topic dialog through onClick.
	 */
	TextView addTopicButton;
	/**热门话题的列表*/
	private ListView hotTopicList;
	/** 最近话题的列表 */
	private ListView latestTopicList;
	
	/**
	 * Read from the "circleId" extra, default 0, and sent with the hot-topic request.
	 */
	int circleId;
	/**
	 * Static, so start can set it before the activity exists. onClick finishes the page only when
	 * it is non-null.
	 */
	public static BaseActivity.IntentListener resultCallback;
	TextWatcher searchWatcher = new TopicSearchWatcher(this);
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initViews runs first because initData sets adapters on the ListViews found there.
		initViews();
		initData();		
	}
	
	
	/**
	 * The hot and search lists start empty. Each adapter keeps a reference to its list, so later
	 * changes to that list appear once the adapter is notified.
	 */
	private void initData() {
		circleId = getIntent().getIntExtra("circleId", 0);
		hotTopics = new ArrayList<String>();
		searchTopics = new ArrayList<String>();
		latestTopics = AppModel.getInstance().getCircleApi().getRecentTopics();
		
		hotTopicAdapter = new TopicTagAdapter(hotTopics);
		latestTopicAdapter = new TopicTagAdapter(latestTopics);
		searchTopicAdapter = new TopicTagAdapter(searchTopics);
		
		searchTopicList.setAdapter(searchTopicAdapter);
		
		hotTopicList.setAdapter(hotTopicAdapter);
		latestTopicList.setAdapter(latestTopicAdapter);
		
		
		// Requests hot topics for circleId through HotTopicCallback, passing 3 as the last
		// argument.
		AppModel.getInstance().getCircleApi().loadHotTopics(this, new HotTopicCallback(this), circleId, 3);
	}
	
	private void initViews() {
		hotTopicLayout = findViewById(R.id.layout_hottopic);
		latestTopicLayout = findViewById(R.id.layout_lastesttopic);
		searchEdit = (EditText)	findViewById(R.id.et_search);
		addTopicButton = (TextView) findViewById(R.id.tv_add);
		hotTopicList = (ListView) findViewById(R.id.list_hottopic);
		latestTopicList = (ListView) findViewById(R.id.list_lastesttopic);
		searchTopicList = (ListView) findViewById(R.id.list_searchtopic);
		
		helper.setTitleRes(R.string.add_topic);
		addTopicButton.setOnClickListener(this);
		searchEdit.setOnFocusChangeListener( new TopicFocusListener2(this));
		searchEdit.addTextChangedListener(searchWatcher);
		 
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_topic_list;
	}
	

	/**
	 * getItem returns null and getItemId returns 0, so a row's topic is reached only through the
	 * TextView's tag, which onClick reads.
	 */
	class TopicTagAdapter extends BaseAdapter {

		/**
		 * 话题的标签的列表,可能是最近话题的列表也可能是热门话题的列表
		 */
		private List<String> topics;
		
		
		
		public TopicTagAdapter(List<String> topics) {
			this.topics = topics;
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textTopic;
			
			// A reused row keeps its TextView in the row's tag, which avoids looking it up again.
			if(convertView ==  null){
				convertView = LayoutInflater.from(TopicListActivity.this).inflate(R.layout.item_list_topic, null);
				textTopic = (TextView)	convertView.findViewById(R.id.tv_topic);
				convertView.setTag(textTopic);
			}else{
				textTopic = (TextView)	convertView.getTag();
			}
			
			textTopic.setText(topics.get(position));			
			// The topic is stored on the TextView as well as shown, because onClick reads the text
			// from this tag.
			textTopic.setTag(topics.get(position));
			// Clicks on the text go to the activity's onClick, under the tv_topic case.
			textTopic.setOnClickListener(TopicListActivity.this);
			
			return convertView;
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_topic:
			// The tag holds the topic string that getView set.
			String selectTopic = v.getTag().toString();
			Intent resultIntent = new Intent();
			resultIntent.putExtra("topic", selectTopic);
			if (resultCallback != null) {
				resultCallback.onResult(resultIntent);
				finish();
			}
			
			
			break;

		case R.id.tv_add:
			EditText dynamicContent = UIHelper.showEditDialog(this, null, getString(R.string.ok), new TopicSelectListener(this)).getEditText();
			//话题
			dynamicContent.requestFocus();
			// The dialog starts as "##" and the cursor is placed at 1, between the two signs, so
			// typed text ends up inside them.
			dynamicContent.setText("##");
			// 光标专注于中间的#
			dynamicContent.setSelection(1);
			
			break;
			
		}

	}
	
	
	
	/**
	 * 打开话题列表页
	 * @param context
	 * @param circleId 圈子Id
	 * @param callback 回调
	 */
	public static void start(Context context, int circleId, BaseActivity.IntentListener callback) {
		Intent intent = new Intent(context, TopicListActivity.class);
		intent.putExtra("circleId", circleId);
		// The callback is stored before the activity starts because onClick reads it later from
		// the static field.
		resultCallback = callback;
		context.startActivity(intent);
		
	}

	
}
