/*
 * Shows a list of options and marks the one equal to the "selectText" extra. The callback reaches
 * this screen through the static field set by a() before launch, not through the intent. onCreate
 * asks it to load the options into OptionsListCallback, and SelectAdapter draws items.
 * OptionClickListener handles taps and gets the adapter and position.
 */
package com.selvono.android.common.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.ListStringWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.tongshiquan.R;

import java.util.List;

public class EditPersonalSelectInfoActivity extends BaseActivity {
	ListView listView;
	
	public interface SelectInfoCallback {
		public void loadOptions(Activity activity,Callback<ListStringWrapper> listCallback);
		void onItemSelected(String selected);
	}
	List<String> items;
	SelectAdapter adapter;
	String selectedText;
	String title;
	/**
	 * Static, so the most recent caller of a() wins, and the callback outlives a single screen.
	 */
	public static SelectInfoCallback callback;
	
	Callback<ListStringWrapper> listCallback = new OptionsListCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView = (ListView) findViewById(R.id.lv_select);
		selectedText = getIntent().getStringExtra("selectText");
		title = getIntent().getStringExtra("title");
		helper.setTitle(title);
		// Options load only when a callback has been set.
		if(callback!=null)
		{
			callback.loadOptions(this,listCallback);
		}
	}

	class SelectAdapter extends BaseAdapter {
		final EditPersonalSelectInfoActivity activity = EditPersonalSelectInfoActivity.this;

		@Override
		public int getCount() {
			// Needs items to be filled before the list asks for its count.
			return items.size();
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
		public View getView(final int position, View v, ViewGroup parent) {
			ViewHolder holder = new ViewHolder();
			if (null == v) {
				v = LayoutInflater.from(EditPersonalSelectInfoActivity.this).inflate(
						R.layout.item_edit_info_selection, null);
				holder.textView = (TextView) v.findViewById(R.id.tv_text);
				holder.checkIcon = (ImageView) v.findViewById(R.id.iv_select);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			holder.textView.setText(items.get(position));
			// Calling equals on the item means a null selectedText marks no row.
			if (items.get(position).equals(selectedText)) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon.setVisibility(View.GONE);
			}
			v.setOnClickListener(new OptionClickListener(this,position));

			return v;
		}

		class ViewHolder {
			public TextView textView;
			public ImageView checkIcon;
		}

	}

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_edit_personal_select_info;
	}
	/**
	 * Stores the callback before the launch, so onCreate finds it.
	 */
	public static void a(Context activity,SelectInfoCallback callback,String selectText,String title) 
	{
		EditPersonalSelectInfoActivity.callback = callback;
		Intent mIntent = new Intent(activity,
				EditPersonalSelectInfoActivity.class);
		mIntent.putExtra("selectText", selectText);
		mIntent.putExtra("title", title);
		activity.startActivity(mIntent);
	}
}
