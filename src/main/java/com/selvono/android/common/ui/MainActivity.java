/*
 * Runs the app's main screen, where a bottom row of four tabs drives a non-swiping pager of four
 * fragments, and the title bar, tab icons and tab colours follow the selected page. The "tab"
 * extra and the change-tab event are 1-based, so page = tab - 1. onCreate must call findViews
 * before anything that touches the views or fragments. It then registers this activity with
 * AppModel, a broadcast receiver and the EventBus, and onDestroy undoes each of these. The
 * EventBus delivers events to the onEventMainThread methods, which forward them to the page
 * fragments and set the badges on the tabs.
 */
package com.selvono.android.common.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.colleagues.service.CircleMemberSelectDelegate;
import com.selvono.android.common.MyApplication;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.ChatGroupInfoWrapper;
import com.selvono.android.common.ui.base.BaseActivity;
import com.selvono.android.common.ui.circle.DynamicPostActivity;
import com.selvono.android.common.ui.communicate.CircleMemberActivity;
import com.selvono.android.common.ui.fragment.FragmentMeActivity;
import com.selvono.android.common.ui.fragment.FragmentMessageActivity;
import com.selvono.android.common.ui.fragment.FragmentSingleCircleActivity;
import com.selvono.android.common.ui.fragment.FragmentWorkActivity;
import com.selvono.android.common.ui.launch.LoginActivity;
import com.selvono.android.common.ui.widget.LoadingDialogHelper;
import com.selvono.android.common.ui.widget.NoSrollViewPager;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.tongshiquan.R;

import java.util.Map;

/**
 * 主界面: the bottom bar holds the discover entry (tab 0) and four pages, the circle feed (tab 1),
 * the conversations (tab 2), the work modules (tab 3) and "me" (tab 4). Page index = tab - 1.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The circle feed page; CircleSelectReceiver and DynamicListAdapter reach the current circle
	 * through it. Null while no main screen exists.
	 */
	public static FragmentSingleCircleActivity circleFragment;

	/**
	 * TAB_ICONS, TAB_ICONS_PRESSED, TAB_TITLES and tabViews are all indexed by page (0..3) and
	 * must keep the same order and length. The length of TAB_TITLES is the bound that every page
	 * check uses.
	 */
	private static final int[] TAB_ICONS = { R.drawable.icon_main_circle_group, R.drawable.icon_main_message,
			R.drawable.icon_main_work, R.drawable.icon_main_i };
	private static final int[] TAB_ICONS_PRESSED = { R.drawable.icon_main_circle_group_pressed,
			R.drawable.icon_main_message_pressed, R.drawable.icon_main_work_pressed, R.drawable.icon_main_i_pressed };
	private static final int[] TAB_TITLES = { R.string.bottom_group, R.string.bottom_message, R.string.bottom_work,
			R.string.bottom_me };

	int accountId;
	/** current first-run guide step, 1..3 */
	int defaultTab;
	View circleGroupTab;
	Dialog loadingDialog;
	PopupWindow popupMenu;
	Login loginInfo;
	CircleMemberSelectDelegate.SelectionListener colleagueListener = new CircleMemberListener(this);
	Callback<ChatGroupInfoWrapper> groupInfoCallback = new ChatGroupCreateCallback(this);

	NoSrollViewPager viewPager;
	TextView[] tabViews;
	TextView unreadMessageText;
	TextView workNewText;
	TextView meUnreadText;
	TextView discoverNewText;
	View relogonView;
	TextView relogonText;
	FragmentMessageActivity messageFragment;
	FragmentWorkActivity workFragment;
	FragmentMeActivity meFragment;
	/**
	 * Registered in onCreate for the "COLLEAGUE_ACTION_NAME_SELECT_CIRCLE" action and unregistered
	 * in onDestroy; unregistering a receiver that was never registered throws.
	 */
	CircleSelectReceiver circleSelectReceiver = new CircleSelectReceiver(this);

	/**
	 * Opens the main screen on the given bottom tab (1 = the circle feed).
	 */
	public static void start(Activity activity, int tab) {
		// The extra is 1-based, so tab 2 opens the message page (page 1), while 0 or 5 fall back
		// to page 0 in findViews.
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("tab", tab);
		activity.startActivity(intent);
	}

	/**
	 * Closes every screen; ExitDialogListener has already told the login screens to finish.
	 */
	public static void exitApp() {
		BaseActivity.finishAll();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AppModel keeps this activity until onDestroy sets it back to null.
		AppModel.getInstance().setMainActivity(this);
		MyApplication.getInstance().setActive(true);
		accountId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
		loadingDialog = LoadingDialogHelper.showLoading(this, R.string.loading_please_wait);
		findViews();
		initGuide();
		registerReceiver(circleSelectReceiver, new IntentFilter("COLLEAGUE_ACTION_NAME_SELECT_CIRCLE"));
		// Without this registration the onEventMainThread handlers receive nothing. The matching
		// unregister in onDestroy stops the bus from keeping a destroyed activity.
		EventBus.getDefault().register(this);
		AppModel.getInstance().getUpdateApi().checkUpdate(this, new UpdateCheckCallback(this));
	}

	private void findViews() {
		// The main screen is the root: back asks whether to exit (onBackPressed), there is no "返回".
		helper.hideLeftText();
		helper.setRightIcon1(R.drawable.icon_circle_main_add);
		helper.setRightClickListener1(this);
		helper.setRightIcon2(R.drawable.btn_post_selector);
		helper.setRightClickListener2(this);

		// The static is set here so that outside classes can reach the feed while this screen
		// exists; onDestroy clears it.
		circleFragment = new FragmentSingleCircleActivity();
		messageFragment = new FragmentMessageActivity();
		workFragment = new FragmentWorkActivity();
		meFragment = new FragmentMeActivity();
		viewPager = (NoSrollViewPager) findViewById(R.id.pager);
		// With four pages, a limit of 3 keeps every page's view alive whichever page is shown, so
		// event handlers can refresh any fragment at any time.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), circleFragment, messageFragment,
				workFragment, meFragment));
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		circleGroupTab = findViewById(R.id.tv_circle_group);
		// The array order matches the adapter's page order, so a tab's index in this array is its
		// page index in onClick.
		tabViews = new TextView[] { (TextView) circleGroupTab, (TextView) findViewById(R.id.tv_message),
				(TextView) findViewById(R.id.tv_work), (TextView) findViewById(R.id.tv_i) };
		for (TextView tab : tabViews) {
			tab.setOnClickListener(this);
		}
		findViewById(R.id.tv_discover).setOnClickListener(new DiscoverClickListener(this));
		unreadMessageText = (TextView) findViewById(R.id.tv_unread_mes);
		workNewText = (TextView) findViewById(R.id.tvNewMsg);
		meUnreadText = (TextView) findViewById(R.id.tv_me_unread);
		discoverNewText = (TextView) findViewById(R.id.tv_mes_tab2);
		relogonView = findViewById(R.id.rl_relogon);
		relogonText = (TextView) findViewById(R.id.tv_relogon);
		findViewById(R.id.btn_relogon).setOnClickListener(new RelogonClickListener(this));

		ListView menuList = (ListView) layoutInflater.inflate(R.layout.popup_main_menu, null);
		menuList.setAdapter(new ArrayAdapter<String>(this, R.layout.item_popup_list, R.id.tv_popup_item_name,
				getResources().getStringArray(R.array.main_menu_items)));
		menuList.setOnItemClickListener(new MainItemClickListener(this));
		// Passing true makes the popup focusable so it takes touches; together with
		// outside-touchable, a tap outside the popup closes it.
		popupMenu = new PopupWindow(menuList, getResources().getDimensionPixelSize(R.dimen.main_menu_width),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupMenu.setOutsideTouchable(true);

		// Example: a missing extra defaults to 1, giving page 0. Tab 0 (discover) gives -1 and tab
		// 5 gives 4, and both are clamped to page 0.
		int page = getIntent().getIntExtra("tab", 1) - 1;
		if (page < 0 || page >= TAB_TITLES.length) {
			page = 0;
		}
		// The title, icons and labels are set here directly, because selecting page 0 on a new
		// pager reports no page change.
		viewPager.setCurrentItem(page);
		updateTitleBar(page);
		updateTabIcons(page);
		updateTabLabels(page);
	}

	/**
	 * The first-run guide shows until its last step is tapped; the guide state is kept under
	 * "GUIDE_PAGES" (0 while the guide is still due, 1 once it is done).
	 */
	private void initGuide() {
		// The guide opens only when the layout has an introduction view and the user's circle id
		// is 0. It starts at step 1, and taps on it go to TabClickListener.
		if (introductionView != null && AppModel.getInstance().getUserApi().getCircleId() == 0) {
			introductionView.setVisibility(View.VISIBLE);
			defaultTab = 1;
			showIntroStep(defaultTab);
			introductionView.setOnClickListener(new TabClickListener(this, 1));
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Unlike onCreate, an out-of-range tab here leaves the current page unchanged instead of
		// falling back to page 0.
		int page = intent.getIntExtra("tab", 1) - 1;
		if (page >= 0 && page < TAB_TITLES.length) {
			viewPager.setCurrentItem(page);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The active flag is set again on every resume and cleared only in onDestroy.
		MyApplication.getInstance().setActive(true);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(circleSelectReceiver);
		EventBus.getDefault().unregister(this);
		MyApplication.getInstance().setActive(false);
		AppModel.getInstance().setMainActivity(null);
		// A popup still showing after its activity is destroyed would leak its window, so it is
		// dismissed first.
		if (popupMenu.isShowing()) {
			popupMenu.dismiss();
		}
		// Clearing the static drops the destroyed fragment. onActivityResult and the event handler
		// check for null before using it.
		circleFragment = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lin_header_right1:
			// Right icon 1 drops the menu popup below the icon. Right icon 2 depends on the page,
			// matching the icon that updateTitleBar sets.
			popupMenu.showAsDropDown(v);
			break;
		case R.id.lin_header_right2:
			// On the 消息 page the icon is the contacts (通讯录); elsewhere it posts.
			if (viewPager.getCurrentItem() == 1) {
				CircleMemberActivity.start(this, 1);
			// Posting needs an account; a guest logs in first and then lands in startDynamicPost.
			} else if (AppModel.getInstance().getUserApi().isLoggedIn()) {
				startDynamicPost();
			} else {
				LoginActivity.start(this, new LoginCallback(this));
			}
			break;
		default:
			// The clicked view is matched by identity against the four tabs. The discover tab has
			// its own listener, so it never reaches this loop.
			for (int i = 0; i < tabViews.length; i++) {
				if (tabViews[i] == v) {
					viewPager.setCurrentItem(i);
				}
			}
			break;
		}
	}

	void startDynamicPost() {
		Intent intent = new Intent(this, DynamicPostActivity.class);
		intent.putExtra("circleId", AppModel.getInstance().getCircleApi().getCurrentCircleId());
		// 20101 is the request code that onActivityResult checks before it forwards the result.
		startActivityForResult(intent, 20101);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result of a post started from this activity arrives here rather than in the
		// fragment, so it is passed on to the circle feed.
		if (requestCode == 20101 && circleFragment != null) {
			circleFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Moves the first-run guide to the given step.
	 */
	void setCurrentTab(int step) {
		showIntroStep(step);
	}

	void setHeaderVisible(boolean visible) {
		introductionView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	void updateTitleBar(int page) {
		// Page 0 shows the current circle's name when there is one; every other page, and page 0
		// without a name, uses TAB_TITLES (for example page 2 gives bottom_work).
		if (page == 0 && AppModel.getInstance().getCircleApi().getCurrentCircleName() != null) {
			helper.setTitle(AppModel.getInstance().getCircleApi().getCurrentCircleName());
		} else {
			helper.setTitleRes(TAB_TITLES[page]);
		}
		// Page 0 shows the post icon, page 1 the contacts icon, and pages 2 and 3 pass -1.
		helper.setRightIcon2(page == 0 ? R.drawable.btn_post_selector : page == 1 ? R.drawable.icon_txl : -1);
	}

	void updateTabIcons(int page) {
		for (int i = 0; i < tabViews.length; i++) {
			// Only the top drawable is set. The selected page gets its pressed icon and the others
			// the normal one.
			tabViews[i].setCompoundDrawablesWithIntrinsicBounds(0, i == page ? TAB_ICONS_PRESSED[i] : TAB_ICONS[i], 0, 0);
		}
	}

	void updateTabLabels(int page) {
		for (int i = 0; i < tabViews.length; i++) {
			tabViews[i].setTextColor(getResources().getColor(
					i == page ? R.color.main_tab_text_selected : R.color.main_tab_text_normal));
		}
	}

	/**
	 * Shows the unread conversation count on the message tab.
	 */
	public void updateMessageBadge() {
		// The badge counts conversations that have unread messages, not individual messages,
		// because it is the size of the unread list. A count of 0 hides the badge.
		int unread = AppModel.getInstance().getChatApi().getUnreadChatsByType("COLLEAGUE_ACTION_NAME_IM").size();
		unreadMessageText.setText(String.valueOf(unread));
		unreadMessageText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		// Back never finishes the screen directly; it asks for confirmation, and
		// ExitDialogListener handles the answer.
		UIHelper.showOptionDialog(this, getString(R.string.exit), getString(R.string.exit_app), "确定",
				new ExitDialogListener(this));
	}

	/**
	 * The IM connection reports that this account logged in elsewhere.
	 */
	public void onEventMainThread(EventPoster.EventKeyHolder holder) {
		// A null key keeps whatever text the banner already shows, but the banner is shown either
		// way.
		if (holder.getKey() != null) {
			relogonText.setText(holder.getKey());
		}
		relogonView.setVisibility(View.VISIBLE);
	}

	public void onEventMainThread(Map<String, Object> event) {
		EventPoster poster = EventPoster.getInstance();
		// Each check below runs on its own, so one event map can switch the page, refresh several
		// fragments and show several badges.
		if (poster.hasChangeMainTab(event)) {
			// The value is 1-based like the "tab" extra, so 3 selects page 2 (work). Values
			// outside 1..4 are ignored.
			int page = (Integer) event.get("EVENT_BUS_KEY_CHANGE_MAIN_TAB") - 1;
			if (page >= 0 && page < TAB_TITLES.length) {
				viewPager.setCurrentItem(page);
			}
		}
		if (event.containsKey("login")) {
			if (circleFragment != null) {
				// After a login, the feed switches to the circle that is now current, and the "me"
				// page reloads.
				circleFragment.changeCircle(AppModel.getInstance().getCircleApi().getCurrentCircleId());
			}
			meFragment.refresh();
		}
		if (poster.hasUserDetailUpdate(event)) {
			meFragment.refresh((UserDetail) event.get("EVENT_BUS_KEY_UPDATA_USER_DETAIL"));
		}
		// A new chat group or a list-refresh event reloads the conversations and then recounts the
		// message badge.
		if (event.containsKey("addChatGroupInfo") || poster.isRefreshMsgList(event)) {
			messageFragment.refresh();
			updateMessageBadge();
		}
		// Two key sets, one for work items and one for work messages, are handled alike: the count
		// is added to the work page under its type, and the work badge is shown.
		if (event.containsKey("EVENT_BUS_KEY_ADD_WORK_UNREAD")) {
			workFragment.addUnread((String) event.get("EVENT_BUS_KEY_ADD_WORK_TYPE"),
					(Integer) event.get("EVENT_BUS_KEY_ADD_WORK_UNREAD"));
			workNewText.setVisibility(View.VISIBLE);
		}
		if (event.containsKey("EVENT_BUS_KEY_ADD_WORK_UNREAD_MSG")) {
			workFragment.addUnread((String) event.get("EVENT_BUS_KEY_ADD_WORK_TYPE_MSG"),
					(Integer) event.get("EVENT_BUS_KEY_ADD_WORK_UNREAD_MSG"));
			workNewText.setVisibility(View.VISIBLE);
		}
		if (poster.isRefreshWorkList(event)) {
			workFragment.loadModules();
		}
		if (poster.isRefreshDynamicMsg(event)) {
			// These badges are only shown here; none of the code here hides them.
			meUnreadText.setVisibility(View.VISIBLE);
		}
		if (poster.getBooleanFlag(event, "EVENT_BUS_OTHER_CIRCLE_MSG")) {
			discoverNewText.setVisibility(View.VISIBLE);
		}
	}
}
