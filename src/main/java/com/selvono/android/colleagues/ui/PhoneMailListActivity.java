/*
 * Lists the phone's contacts with checkboxes so the user can pick people to invite to the current
 * circle. onCreate shows a loading dialog, installs an empty adapter and starts LoadContactsTask
 * on a new thread. That task fills and dedupes the contacts, and ContactLoadHandler then dismisses
 * the dialog and rebinds both the list and the search suggestions. Each contact's chosen flag
 * holds its selection, set by row taps and checkbox listeners, and the header's right button sends
 * the invite.
 */
package com.selvono.android.colleagues.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selvono.android.colleagues.entity.SamContact;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;

/**
 * 
 * <p>
 * Description:手机联系人列表
 * </p>
 */
public class PhoneMailListActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Replaced as a whole by the loader and by dedupeContacts. The adapter, the click listeners
	 * and the invite listener all read it.
	 */
	ArrayList<SamContact> contacts;
	/**
	 * Created during activity construction on the main thread, so its messages are handled there
	 * even though the loader posts from a background thread.
	 */
	ContactLoadHandler handler = new ContactLoadHandler();
	View.OnClickListener clickListener = new InviteClickListener(this);
	// 定义存储显示名的字符串数组
	private String[] displayNames;
	private ListView contactListView;
	private HashMap<Integer,Boolean> checkedMap;
	private ContactAdapter adapter;
	private Dialog loadingDialog;
	private AutoCompleteTextView searchInput;
	/**
	 * Every instance is appended here in onCreate, and this class never removes any.
	 */
	public static LinkedList<Activity> activityStack = new LinkedList<Activity>(); 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityStack.add(this);
		findViews();
		initContent();
		new Thread(new LoadContactsTask(this)).start();
	}

	/**
	 * findViewById
	 */
	private void findViews() {
		loadingDialog = UIHelper.showLoadingDialog(this);
		loadingDialog.show();
		contactListView = (ListView) findViewById(R.id.lv);
		// The search field sits inside the included search view. A threshold of 1 shows
		// suggestions after one typed character.
		searchInput = (AutoCompleteTextView)findViewById(R.id.search).findViewById(R.id.autoCompleteTextView);
		searchInput.setThreshold(1);
		// The header's right button sends the invite through InviteClickListener.
		helper.setRightClickListener(clickListener);
		helper.setRightTextRes(R.string.invite);
		helper.setTitleRes(R.string.maillist_name);
	}

	/**
	 * init data and event
	 */
	private void initContent() {
		// Starting with an empty list keeps getCount at zero until the loader finishes.
		contacts = new ArrayList<SamContact>();
		adapter = new ContactAdapter(this);
		contactListView.setAdapter(adapter);
		contactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		checkedMap = new HashMap<Integer, Boolean>();
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	/**
	 * Runs on the main thread after the loader posts. It sets a new adapter instead of notifying
	 * the old one, and builds the suggestion list from displayNames, which dedupeContacts filled.
	 */
	class ContactLoadHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			loadingDialog.dismiss();
			adapter = new ContactAdapter(PhoneMailListActivity.this);
			contactListView.setAdapter(adapter);
			ArrayAdapter<String> adapter_auto = new ArrayAdapter<String>(PhoneMailListActivity.this,android.R.layout.simple_dropdown_item_1line,displayNames);
			searchInput.setAdapter(adapter_auto);
		}
	}
	
	/**
	 * 联系人适配器
	 */
	class ContactAdapter extends BaseAdapter {
		/**
		 * Row backgrounds alternate by position: even rows get the first entry and odd rows the
		 * second.
		 */
		private int[] colors = new int[] { 0xffffff, 0xf8f8f8 };
		private Context context;

		public ContactAdapter(Context ctx) {
			this.context = ctx;
		}
		@Override
		public int getCount() {
			return contacts.size();
		}

		@Override
		public Object getItem(int position) {
			return contacts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// 在getView() 方法里给按钮添加监听器
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.checkedtextview_item, null);
				holder.nameView = (TextView) convertView.findViewById(R.id.contact_name);
				holder.phoneView = (TextView) convertView.findViewById(R.id.contact_phoneNum);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.phone_checkBox);
				convertView.setTag(holder);

			} else {
				// 获取被捆绑的数据
				holder = (ViewHolder) convertView.getTag();
			}
			// checkBox的位置被重用时，check状态也被重用了，
			// 所以选中状态保存在联系人对象中
			boolean isChoosed = contacts.get(position).isChoosed(); //将联系人的选中状态设置到CheckBox的isChecked属性中
			// The old listener is removed before setChecked, so a recycled row's previous listener
			// cannot write this row's state into another contact.
			holder.checkBox.setOnCheckedChangeListener(null);
			holder.checkBox.setChecked(isChoosed);
			holder.nameView.setText(contacts.get(position).getName());
			holder.phoneView.setText(contacts.get(position).getPhone());
			holder.checkBox.setOnCheckedChangeListener(new ContactCheckListener(this, position));
			// Position 3 gives 3 % 2 = 1, which selects the second colour.
			int colorPos = position % colors.length;
			convertView.setBackgroundColor(colors[colorPos]);
			return convertView;
		}

		private class ViewHolder {
			private TextView nameView;
			private TextView phoneView;
			private CheckBox checkBox;
		}
	}

	/**
	 * 去除重复数据
	 */
	public ArrayList<SamContact> dedupeContacts(ArrayList<SamContact> array) {
		// Keeps the first of each group of equal contacts, in their original order. Equality is
		// whatever SamContact's equals and hashCode define.
		HashSet<SamContact> set = new HashSet<SamContact>();
		ArrayList<SamContact> result = new ArrayList<SamContact>();
		for (SamContact contact : array) {
			if (set.add(contact)) {
				result.add(contact);
			}
		}
		// Each suggestion is the name, two spaces, then the phone number, and its index matches
		// the same contact in the deduped list.
		displayNames = new String[result.size()];
		for(int i = 0;i < result.size();i++){
			displayNames[i] = result.get(i).getName() + "  " + result.get(i).getPhone();
		}
		// The field is assigned as well as returned, so a caller that ignores the return value
		// still sees the deduped list.
		contacts = result;
		return result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the header's left view is handled; other ids are ignored.
		case R.id.header_left:
			finish();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_phone_mail_list;
	}

}
