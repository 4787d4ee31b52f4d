/*
 * Lists system messages for one promptType. onCreate reads the type, sets up the pull-to-refresh
 * list with SystemMsgAdapter, clears the matching notification and starts LoadChatsTask to fill
 * chatList. SystemMsgAdapter reads chatList directly and binds each row from its chat's
 * circle-group extra. Join requests get accept and reject buttons, or the answer once given, and
 * group invites become clickable.
 */
package com.selvono.android.common.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.widget.pulltorefresh.PullToRefreshListView;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息: join requests, invitations and quits of circle groups (promptType 0) or of circles
 * (promptType 1). A pending join request can be accepted or rejected in its row.
 */
public class SystemMsgActivity extends BaseActivity {

	int promptType;
	/**
	 * The adapter reads this list directly, so changes must happen on the main thread and be
	 * followed by notifyDataSetChanged.
	 */
	List<Chat> chatList = new ArrayList<Chat>();
	/** Row and holder of the last accept or reject click, read by the reply callbacks. */
	int count;
	SystemMsgViewHolder viewHolder;
	SystemMsgAdapter adapter;
	PullToRefreshListView listView;
	/**
	 * All rows share one callback of each kind, which is why the clicked row is kept in fields.
	 */
	Callback<EntityWrapper> groupCallback = new AcceptJoinCallback(this);
	Callback<EntityWrapper> circleCallback = new RejectJoinCallback(this);

	public static void startForResult(Activity activity, int promptType) {
		Intent intent = new Intent(activity, SystemMsgActivity.class);
		intent.putExtra("promptType", promptType);
		// The request code is always 1, whatever promptType is given.
		activity.startActivityForResult(intent, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the extra is missing, the type defaults to 0, group messages.
		promptType = getIntent().getIntExtra("promptType", 0);
		helper.setTitle("系统消息");
		listView = (PullToRefreshListView) findViewById(R.id.listView);
		adapter = new SystemMsgAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new RefreshListener(this));
		// Type 0 clears the circle_group notification and any other type clears the circle one, so
		// the pending notification of this kind goes away when the screen opens.
		ChatMessageReceiver.cancelNotification(this, promptType == 0 ? "circle_group" : "circle");
		loadData();
	}

	final void loadData() {
		new LoadChatsTask(this).execute();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_system_msg;
	}

	static class SystemMsgViewHolder {
		View layoutApply;
		View layoutDefaultView;
		TextView tvSingleContent;
		TextView tvOkContent;
		TextView tvEnsure;
		TextView tvRefuse;
	}

	static class SystemMsgAdapter extends BaseAdapter {
		final SystemMsgActivity activity;

		SystemMsgAdapter(SystemMsgActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			return activity.chatList.size();
		}

		@Override
		public Object getItem(int position) {
			return activity.chatList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id, so ids are not stable across reloads.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			SystemMsgViewHolder holder;
			// Views are looked up once per inflated row and kept in the tag holder; a recycled row
			// reuses them.
			if (view == null) {
				view = activity.layoutInflater.inflate(R.layout.item_system_msg, parent, false);
				holder = new SystemMsgViewHolder();
				holder.layoutApply = view.findViewById(R.id.layout_apply);
				holder.layoutDefaultView = view.findViewById(R.id.layout_default_view);
				holder.tvSingleContent = (TextView) view.findViewById(R.id.tv_single_content);
				holder.tvOkContent = (TextView) view.findViewById(R.id.tv_ok_content);
				holder.tvEnsure = (TextView) view.findViewById(R.id.tv_ensure);
				holder.tvRefuse = (TextView) view.findViewById(R.id.tv_refuse);
				view.setTag(holder);
			} else {
				holder = (SystemMsgViewHolder) view.getTag();
			}
			Chat chat = activity.chatList.get(position);
			ContentCircleGroupExtraEntity entity = chat.getContentCircleGroupExtraEntity();
			holder.tvSingleContent.setText(chat.getContent());
			// Only a join request has buttons; once answered it shows the answer instead.
			if (entity != null && entity.getType() == ContentCircleGroupExtraEntity.TYPE_APPLY) {
				holder.layoutApply.setVisibility(View.VISIBLE);
				// STATUS_DEFAULT means unanswered: the buttons and the request text show. Once
				// answered, both hide and tvOkContent shows the answer.
				boolean pending = entity.getFeedbackStatus() == ContentCircleGroupExtraEntity.STATUS_DEFAULT;
				holder.layoutDefaultView.setVisibility(pending ? View.VISIBLE : View.GONE);
				holder.tvSingleContent.setVisibility(pending ? View.VISIBLE : View.GONE);
				holder.tvOkContent.setVisibility(pending ? View.GONE : View.VISIBLE);
				// Any answered status other than STATUS_OK reads as rejected.
				holder.tvOkContent.setText(entity.getFeedbackStatus() == ContentCircleGroupExtraEntity.STATUS_OK
						? "您已同意其加入" : "您已拒绝其加入");
				// Listeners are rebuilt on every bind, so a recycled row's buttons act on its
				// current position, holder and entity.
				holder.tvEnsure.setOnClickListener(new AcceptClickListener(this, position, holder, entity));
				holder.tvRefuse.setOnClickListener(new RejectClickListener(this, position, holder, entity));
			} else {
				// Other messages hide the apply area and show the text again, which a recycled
				// request row may have hidden.
				holder.layoutApply.setVisibility(View.GONE);
				holder.tvSingleContent.setVisibility(View.VISIBLE);
			}
			// Invitations are clickable only when promptType is 0. Every other row gets a null
			// listener, which clears one left over from a recycled invite row.
			boolean groupInvite = activity.promptType == 0 && entity != null && entity.getType() == ContentCircleGroupExtraEntity.TYPE_INVITE;
			view.setOnClickListener(groupInvite ? new InviteClickListener(activity, chat) : null);
			return view;
		}
	}
}
