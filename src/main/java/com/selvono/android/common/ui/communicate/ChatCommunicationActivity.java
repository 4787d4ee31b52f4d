/*
 * Shows one conversation, either one-to-one or a group chat, and sends and receives its messages.
 * A chatGroupId that is "0" or for which StringUtils.a is true means one-to-one. initData reads
 * the intent extras, resolves the session and title, restores the draft, loads history and
 * registers a broadcast receiver. Stored chats flow from ChatApi through buildEntities into the
 * static chatEntities list shown by chatAdapter; sendMessage and MessageReceiver append to that
 * same list. Most state is static and shared with helper classes in this package, so onDestroy
 * resets the paging fields. Scrolling to the top starts a delayed page load through scrollHandler.
 */
package com.selvono.android.common.ui.communicate;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.devsmart.android.StringUtils;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatEntity;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.receiver.ChatMessageReceiver;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.base.inputfooter.CommentFooterFactory;
import com.selvono.android.common.ui.base.inputfooter.FooterCallback;
import com.selvono.android.common.ui.base.inputfooter.FooterHost;
import com.selvono.android.common.ui.communicate.adapter.ChatMessageAdapter;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.PreferenceHelper;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatCommunicationActivity extends BaseActivity implements View.OnClickListener,
View.OnTouchListener,AbsListView.OnScrollListener{
	static int pageIndex;// 默认页码
	static String chatGroupId;// 当前群聊Id
	private static View loadingView;// 加载图标
	static View rightItemView;// 右边发送的内容
	private static View leftItemView;// 左边接收的内容
	/**
	 * Public and static, so other classes reach the adapter and list of the open chat without a
	 * reference to the activity.
	 */
	public static ChatMessageAdapter chatAdapter = null;
	public static ListView chatListView = null;
	private static List<Chat> chatList = null;

	/**
	 * Backing list of chatAdapter. buildEntities rebuilds it from chatList, while sendMessage and
	 * MessageReceiver append single entries to it.
	 */
	static List<ChatEntity> chatEntities = null;
	private static int sessionId = 0;
	public static int userId = 0; // 单聊对方用户Id
	private static String nickName = "";// 昵称
	private static String icon = "";// 头像Url

	/**
	 * Send time of the newest shown message. Each incoming message is formatted relative to it and
	 * then replaces it.
	 */
	static String lastSendTime = null;
	private static int[] scrollPosition = null;// 保存当前ListView滚动到的位置索引

	private static int pageCount = 0;// 页码总数
	/**
	 * Set to false when a page load starts and back to true only in onDestroy. The disconnect
	 * branch of MessageReceiver uses it to choose where to scroll.
	 */
	private static boolean canLoadMore = true;// 是否允许加载更多
	private static Handler scrollHandler = null;
	private static String groupName = "";// 群组名称
	private static String groupIcon = "";// 群组头像

	private MessageReceiver messageReceiver;

	// 回复栏
	FooterHost inputFooter;
	EditText inputEditText;
	View mainLayout;
	VoiceRecordController voiceRecordController;

	ChatGroupInfo chatGroupInfo;// 群信息
	UserDetail currentUser;// 当前用户
	private String savedDraft = "";// 草稿
	/**
	 * Updated by onScroll. A value of 0 means the loading header row is at the top, which
	 * onScrollStateChanged treats as reaching the top.
	 */
	private int firstVisibleItem = 0;
	private boolean isCustomerService = false;// 客服IM

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		super.onCreate(savedInstanceState);
		initViews();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_chat_communication;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private void initViews() {
		chatListView = (ListView) findViewById(R.id.chatCommunication_listview);
		mainLayout = this.findViewById(R.id.layout_main);
		loadingView = LayoutInflater.from(this).inflate(R.layout.activity_communication_loading, null);

		inputFooter = new CommentFooterFactory(this).createPhotoFooter(mainLayout, inputFooterListener, null);
		inputEditText = inputFooter.getEditText();

		
		chatListView.addHeaderView(loadingView);
		// 默认隐藏加载图标
		loadingView.setVisibility(View.GONE);

		rightItemView = LayoutInflater.from(this).inflate(R.layout.chat_right_item, null);
		leftItemView = LayoutInflater.from(this).inflate(R.layout.chat_left_item, null);
		
		// 取消ListView的过度滚动效果
		if (Integer.valueOf(android.os.Build.VERSION.SDK) > 9) {
			chatListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		}

		bindScrollAndTouchListeners();

		initData();
		voiceRecordController = new VoiceRecordController(this);
		voiceRecordController.start();
	}

	private void initData() {
		// 获取当前用户
		this.currentUser = AppModel.getInstance().getUserApi().getUserDetail();

		// Starts every opening at page 1, so only the newest 20 stored chats are shown at first.
		pageIndex = 1;
		scrollPosition = new int[2];
		// 获取当前群Id
		chatGroupId = getIntent().getStringExtra("chatGroupId");
		// Any group id containing "CUSTOMER_SERVICE_" marks a customer-service conversation, which
		// changes the title and the adapter's behaviour.
		if (!StringUtils.a(chatGroupId) && chatGroupId.indexOf("CUSTOMER_SERVICE_") >= 0) {
			this.isCustomerService = true;
		}

		userId = getIntent().getIntExtra("userId", 0);
		nickName = getIntent().getStringExtra("nickName");
		icon = getIntent().getStringExtra("icon");
		groupIcon = getIntent().getStringExtra("groupIcon");
		// The session id keys both the stored chat history and the one-to-one draft.
		sessionId = AppModel.getInstance().getChatApi().getSessionId(userId, chatGroupId);
		String userOrGroupId = "";
		// The id passed to cancelNotification has the same form as the conversation: the bare user
		// id for a one-to-one chat, or "group_" plus the group id.
		if (StringUtils.a(chatGroupId) || "0".equals(chatGroupId)) { // 单聊
			userOrGroupId = userId + "";
		} else { // 群聊
			userOrGroupId = "group_" + chatGroupId;
			groupName = "";
			chatGroupInfo = AppModel.getInstance().getChatGroupCacheApi().getGroup(chatGroupId);
			if (chatGroupInfo != null && !StringUtils.a(chatGroupInfo.getGroupName())) {
				groupName = chatGroupInfo.getGroupName();
			}
		}

		
		ChatMessageReceiver.cancelNotification(this, userOrGroupId);
		// The mute icon and group title apply only to group chats, including customer service.
		if (!StringUtils.a(chatGroupId) && !"0".equals(chatGroupId)) {
			if (ChatMessageReceiver.isGroupDoNotDisturb(chatGroupId)) {
				helper.setTitleDrawableRight(R.drawable.icon_mute);
			} else {
				helper.setTitleDrawableRight(-1);
			}
			if (isCustomerService) {
				if (!currentUser.isIsKF()) {
					helper.setTitleRes(R.string.customer_service);
				} else {
					helper.setTitle(nickName);
				}
			} else {
				// A group missing from the cache shows a member count of 0, for example "群聊(0)".
				int memberNum = chatGroupInfo != null ? chatGroupInfo.getGroupMembers().size() : 0;
				if (!StringUtils.a(groupName)) {
					helper.setTitle(groupName + "(" + memberNum + ")");
				} else {
					helper.setTitle("群聊(" + memberNum + ")");
				}
				helper.setRightIcon1(R.drawable.icon_chatgroup_info);
				helper.setRightClickListener(this);
				// @-mention handling is attached only for ordinary groups, not for customer
				// service or one-to-one chats.
				inputEditText.addTextChangedListener(inputTextWatcher);
			}
		} else {
			helper.setTitle(nickName);
		}

		scrollHandler = new ChatMessageHandler(this);
		chatList = new ArrayList<Chat>();
		chatEntities = new ArrayList<ChatEntity>();
		chatAdapter = new ChatMessageAdapter(chatEntities, this, isCustomerService);
		chatAdapter.setItemLongClickListener(longClickListener);

		chatListView.setAdapter(chatAdapter);

		// The draft key must match what onBackPressed writes: the session id for one-to-one chats
		// and the group id for groups.
		savedDraft = new PreferenceHelper(this.getApplicationContext()).getString((StringUtils.a(chatGroupId) || "0".equals(chatGroupId)) ? "" + sessionId : "" + chatGroupId);
		if (savedDraft != null) {
			inputFooter.setText(savedDraft);
		}

		// Must run after chatEntities and chatAdapter exist, because loading clears and refills
		// that list and refreshes the adapter.
		loadChatHistory();

		/**
		 * 注册一个广播
		 */
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter("COLLEAGUE_ACTION_NAME_IM");
		filter.addAction("COLLEAGUE_ACTION_NAME_IM_DISCONNECT");
		filter.addAction("COLLEAGUE_ACTION_NAME_CUST_SERVICE");
		// Paired with unregisterReceiver in onDestroy. Messages are delivered only while this
		// activity is alive.
		registerReceiver(messageReceiver, filter);

		this.removeAtChatGroupFlag();
	}
	
	private void removeAtChatGroupFlag() {// 当用户打开群聊后，则去除保存在本地的@群聊标识
		if (!StringUtils.a(chatGroupId)) {
			Map atChatGroupMap = null;
			try {
				atChatGroupMap = (Map) new DefaultFileDao(this).readObject("atChatGroupList");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The stored map is rewritten only when it held this group. Read or write failures are
			// printed and otherwise ignored.
			if (atChatGroupMap != null && atChatGroupMap.containsKey(chatGroupId)) {
				atChatGroupMap.remove(chatGroupId);
				try {
					new DefaultFileDao(this).writeObject("atChatGroupList", atChatGroupMap);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void bindScrollAndTouchListeners() {
		chatListView.setOnScrollListener(this);
		chatListView.setOnTouchListener(this);
	}

	/**
	 * 打开聊天界面
	 * 
	 * @param userId
	 *            单聊对方的用户id
	 * @param nickName
	 *            单聊对方的昵称
	 * @param icon
	 *            单聊对方的头像
	 * @param chatGroupId
	 *            群聊的群组标识
	 * @param groupName
	 *            群组名称
	 * @param groupIcon
	 *            群组头像
	 */
	public static void launch(Context context, int userId, String nickName, String icon, String chatGroupId, String groupName, String groupIcon) {
		Intent intent = new Intent(context, ChatCommunicationActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("nickName", nickName);
		intent.putExtra("icon", icon);
		intent.putExtra("chatGroupId", chatGroupId);
		intent.putExtra("groupName", groupName);
		intent.putExtra("groupIcon", groupIcon);
		context.startActivity(intent);
		// The cast means context must be an Activity; any other Context throws ClassCastException
		// here.
		UIHelper.startActivityAnimation((Activity) context, UIHelper.AnimDisplayMode.PUSH_LEFT);
	}

	public void sendMessage(View titleView, ChatEntity entity) {
		entity.setReceiverId(userId);
		entity.setGroupId(chatGroupId);
		entity.setReceiverName(nickName);
		
		// The forum id is copied only when cached group info exists.
		if (chatGroupInfo != null) {
			entity.setForumId(chatGroupInfo.getCircleId());
		}
		
		// The Chat returned by the send call supplies the id that ties this entity to the stored
		// message. The entity is appended at once, so it shows before sending completes.
		Chat chat = buildChat(titleView, entity);
		entity.setId(chat.getId());
		entity.setPlay(true);
		chatEntities.add(entity);

		if (chatAdapter != null) {
			chatAdapter.notifyDataSetChanged();
		}
	}

	public Chat buildChat(View titleView, ChatEntity entity) {
		TextView textView = (TextView) titleView.findViewById(R.id.imageView_overlay);

		// The receiver name falls back in order: the group name, then the customer service string
		// for customer-service ids, then the cached temporary group name.
		if (!StringUtils.a(chatGroupId)) {// 群聊
			if (!StringUtils.a(groupName)) {
				entity.setReceiverName(groupName);
				entity.setGroupName(groupName);
			} else {
				if (chatGroupId.indexOf("CUSTOMER_SERVICE_") >= 0) {// 客服IM
					entity.setReceiverName(context.getResources().getString(R.string.customer_service));
					entity.setGroupName(context.getResources().getString(R.string.customer_service));
				} else if (chatGroupInfo != null) {
					entity.setReceiverName(chatGroupInfo.getTempGroupName());
					entity.setGroupName(chatGroupInfo.getTempGroupName());
				}
			}
			entity.setGroupId(chatGroupId);
			entity.setReceiverIcon(groupIcon);
		} else {// 单聊
			entity.setReceiverName(nickName);
			entity.setReceiverIcon(icon);
			entity.setReceiverId(userId);
		}
		
		ProgressUpdateCallback msgProgressCallback = null;
		// Only content types 2 and 3 show the overlay text on titleView and get a progress
		// callback. Other types pass null for progress.
		if (entity.getContentType() != 1) {// 发送图片或视频
			if (entity.getContentType() == 2
					|| entity.getContentType() == 3) {
				textView.setVisibility(View.VISIBLE);
				msgProgressCallback = new ProgressUpdateCallback(this, textView);
			}
		}
		
		ChatSendCallback sendCallback = new ChatSendCallback(this, textView, entity);

		return AppModel.getInstance().getChatApi().sendChat(this, sendCallback, msgProgressCallback, false, entity.getChat());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_UP:
			inputFooter.showPicPanel();
			break;
		}
		// Returning false lets the list still handle the touch, so scrolling and clicks keep
		// working after the picture panel call.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		inputFooter.onActivityResult2(requestCode, resultCode, data);

		// Request 1 coming back with result 1 closes the chat as well.
		if (requestCode == 1) {
			if (resultCode == 1) {
				this.finish();
			}
		}
	}

	public void loadChatHistory() {
		// 从数据库中获取指定用户所具有的sessionId的聊天记录,避免数据量过大
		chatList = AppModel.getInstance().getChatApi().getChats(sessionId);
		if (chatList == null) {// 没有数据予以初始化
			chatList = new ArrayList<Chat>();
		}
		chatEntities.clear();
		buildEntities();
		// With pageIndex 1 and 45 stored chats, buildEntities trims chatList to 20, so index = 20
		// - ((1 - 2) * 20 + 19) = 21. A negative index skips the refresh and leaves the loading
		// header as it is.
		int index = chatList.size() - ((pageIndex - 2) * 20 + 19);
		if (index > -1) {
			chatAdapter.notifyDataSetChanged();// 必须写，不然listview不跟新了
			chatListView.setSelection(index);
			loadingView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView arg0, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// A load starts only when the list comes to rest with the header at the top and more
			// pages exist than are shown.
			if (firstVisibleItem == 0 && pageCount > pageIndex) {
				canLoadMore = false;
				loadingView.setVisibility(View.VISIBLE);
				// The load runs off the UI thread; ScrollLoadTask later posts message 1010 back
				// through scrollHandler.
				new Thread(new ScrollLoadTask()).start();
				// Disabling transcript mode stops the list from jumping to the bottom while older
				// rows are inserted above.
				chatListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	private void buildEntities() {
		if (chatList == null) {
			return;
		}

		// Page count is the size rounded up in pages of 20, with a minimum of 1. For example, 45
		// chats gives 3 pages, 40 gives 2, and 0 or 15 gives 1.
		if (chatList.size() % 20 > 0 && chatList.size() / 20 >= 1) {
			pageCount = chatList.size() / 20 + 1;
		} else if (chatList.size() % 20 == 0 && chatList.size() / 20 >= 1) {
			pageCount = chatList.size() / 20;
		} else {
			pageCount = 1;
		}

		// Keeps only the first pageIndex * 20 chats. chatList is reassigned to that sublist, so
		// later code sees the trimmed size.
		if (pageIndex * 20 < chatList.size()) {
			chatList = chatList.subList(0, pageIndex * 20);
		}

		int count = chatList.size();
		// 保存上次聊天信息时间
		if (count > 0) {
			// Element 0 ends up as the bottom row, because the loop below walks chatList
			// backwards.
			lastSendTime = chatList.get(0).getSendTimeStr();// 第一条数据时间
		}
		chatEntities.clear();

		// Iterating from the highest index down reverses chatList, so its element 0 becomes the
		// last row of chatEntities.
		for (int i = count - 1; i >= 0; i--) {
			Chat chat = chatList.get(i);

			ChatEntity messageEntity = new ChatEntity(chat);

			// The top row gets a full timestamp. Rows with index 1 or more are formatted against
			// the chat displayed just above them (index i + 1).
			if (i == chatList.size() - 1) {
				messageEntity.setSendTimeShow(UIHelper.formatCommentTimeFull(chatList.get(i).getSendTimeStr()));
			} else {
				if ((i - 1) >= 0) {
					String sendTime = UIHelper.formatCommentTime(chatList.get(i).getSendTimeStr(), chatList.get(i + 1).getSendTimeStr());
					messageEntity.setSendTimeShow(sendTime);
				}
			}

			// 设置本人头像
			if (chatList.get(i).getDbType() == 1) {
				messageEntity.setSenderId(AppModel.getInstance().getUserApi().getLogin().getUserID());
				rightItemView = LayoutInflater.from(this).inflate(R.layout.chat_right_item, null);
				messageEntity.setView(rightItemView);
				messageEntity.setSenderIcon(currentUser.getIcon());
			} else if (chatList.get(i).getDbType() == 2) {
				leftItemView = LayoutInflater.from(this).inflate(R.layout.chat_left_item, null);
				messageEntity.setView(leftItemView);
			}

			chatEntities.add(messageEntity);
		}
	}

	@Override
	public void onBackPressed() {
		if (chatAdapter != null) {
			chatAdapter.stopPlayback();
		}

		// The draft is saved under the same key that initData reads it from.
		if (StringUtils.a(chatGroupId) || "0".equals(chatGroupId)) {
			new PreferenceHelper(getApplicationContext()).putString2(""
					+ sessionId, inputFooter.getInputText());
		} else {
			new PreferenceHelper(getApplicationContext()).putString2(""
					+ chatGroupId, inputFooter.getInputText());
		}
		
		this.removeAtChatGroupFlag();
		EventPoster.getInstance().postRefreshMsgList();
		EventPoster.getInstance().postRefreshCsMsgList();
		// The @ flag is cleared and both message lists are told to refresh before the activity
		// closes.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// These statics outlive the instance, so they are reset here; otherwise the next chat
		// would start on the old page and paging state.
		userId = 0;
		pageIndex = 1;
		pageCount = 0;
		canLoadMore = true;
		scrollPosition = new int[2];
		unregisterReceiver(messageReceiver);

		this.selectedMembers.clear();
		super.onDestroy();
	}

	public String getLastSendTime() {
		return lastSendTime;
	}

	public void setLastSendTime(String lastTime) {
		lastSendTime = lastTime;
	}

	public void stopPlayback() {
		if (chatAdapter != null) {
			chatAdapter.stopPlayback();
		}
	}

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("COLLEAGUE_ACTION_NAME_IM".equals(intent.getAction()) || "COLLEAGUE_ACTION_NAME_CUST_SERVICE".equals(intent.getAction())) {
				View chatLeftItem = LayoutInflater.from(context).inflate(R.layout.chat_left_item, null);

				Chat chat = (Chat) intent.getSerializableExtra("COLLEAGUE_EXTRA_CHAT");
				// A message is accepted only if it is one-to-one (type 0) from the current peer,
				// or a group message (type 1) for the open group. Anything else is only used to
				// clear notifications.
				if ((chat.getMsgType() == 0 && userId == chat.getSenderId())
						|| (chat.getMsgType() == 1 && !StringUtils.a(chatGroupId) && chatGroupId.equals(chat.getGroupId()))) {
					ChatEntity messageEntity = new ChatEntity(chat);
					messageEntity.setView(chatLeftItem);
					if (lastSendTime != null) {
						messageEntity.setSendTimeShow(UIHelper.formatCommentTime(chat.getSendTimeStr(), lastSendTime));
					} else {
						messageEntity.setSendTimeShow(UIHelper.formatCommentTimeFull(chat.getSendTimeStr()));
					}
					lastSendTime = chat.getSendTimeStr();
					// Incoming messages are always laid out on the left and given status 2.
					messageEntity.setStatus(2);

					// The entity is appended only after history has been loaded at least once.
					if (chatList != null) {
						chatEntities.add(messageEntity);
					}

					if (chatAdapter != null) {
						chatAdapter.notifyDataSetChanged();
					}
					
					AppModel.getInstance().getChatApi().markRead(chat.getSessionId());// 更新缓存中聊天的未读状态
				}
			} else if (intent.getAction().equals("COLLEAGUE_ACTION_NAME_IM_DISCONNECT")) {
				// Reloads from storage and rebuilds every entity, replacing any rows appended
				// since the last load.
				chatList = AppModel.getInstance().getChatApi().getChats(sessionId);
				if (chatList == null) {
					chatList = new ArrayList<Chat>();
				}
				buildEntities();
				if (chatAdapter != null) {
					chatAdapter.notifyDataSetChanged();
				}

				// While no page load has started, the list scrolls to the bottom. Otherwise it
				// lands just below the newly loaded page: position 21 after a full 20-row page, or
				// size % 20 + 1 after a partial one. For example, 45 chats gives position 6.
				if (canLoadMore) {
					chatListView.setSelectionFromTop(chatList.size(), scrollPosition[1]);
				} else {
					if (pageIndex * 20 <= chatList.size()) {
						chatListView.setSelectionFromTop(20 + 1, scrollPosition[1]);
					} else {
						chatListView.setSelectionFromTop(chatList.size() % 20 + 1, scrollPosition[1]);
					}
				}

				loadingView.setVisibility(View.GONE);
			}

			
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Every handled broadcast clears all of the app's notifications, not only those for
			// this conversation.
			notificationManager.cancelAll();
		}

	}

	static class ScrollLoadTask implements Runnable {
		@Override
		public void run() {
			try {
				// The one-second pause keeps the loading header visible before the page is loaded.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// scrollHandler is static, so the message reaches the handler of the most recently
			// opened chat.
			scrollHandler.sendEmptyMessage(1010);
		}
	}
	
	/**
	 * 消息项长按监听
	 */
	View.OnLongClickListener longClickListener = new ChatMemberLongClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_header_right1:
			if (StringUtils.a(chatGroupId) && "0".equals(chatGroupId)) {
				break;
			}
			// 群聊详情
			ChatGroupInfoActivity.start(this, chatGroupId);
			break;
		default:
			break;
		}
	}
	

	/**
	 * 主面板的侦听器
	 */
	FooterCallback inputFooterListener = new ChatInputFooterListener(this);
	TextWatcher inputTextWatcher = new AtMentionTextWatcher(this);

	/**
	 * 在编辑框里插入@某人
	 */
	void insertMention(CircleMember member) {
		// For example, with the cursor at 4 and nickname "Li", "@Li " is inserted and the cursor
		// moves to 8.
		int start = this.inputEditText.getSelectionStart();
		String insert = "@" + member.getNickName() + " ";
		this.inputEditText.getEditableText().insert(start, insert);
		this.inputEditText.setSelection(start + insert.length());

		// selectedMembers collects every mentioned member for this chat and is cleared only in
		// onDestroy.
		this.selectedMembers.add(member);
	}
	
	/**
	 * 选中的成员列表
	 */
	List<CircleMember> selectedMembers = new ArrayList<CircleMember>();

	CircleMemberSelectDelegate.SelectionListener chatServiceListener = new ChatMemberAddListener(this);

	@Override
	protected void onResume() {
		// Re-checked on every resume, so the mute icon follows the current do-not-disturb setting
		// after returning from another screen.
		if (!StringUtils.a(chatGroupId)) {
			if (ChatMessageReceiver.isGroupDoNotDisturb(chatGroupId)) {
				helper.setTitleDrawableRight(R.drawable.icon_mute);
			} else {
				helper.setTitleDrawableRight(-1);
			}
		}
		super.onResume();
	}
}
