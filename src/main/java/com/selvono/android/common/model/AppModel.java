/*
 * Holds one process-wide instance of each data provider, repository and helper the app uses,
 * reached through getInstance and read through plain getters. Creating the singleton builds
 * nothing; init builds every provider from one Context, setting up the database first and the
 * analytics library last. init does its work once, and only in the app's main process. Before that
 * call, and in any other process, every getter returns null. After the one successful pass, no
 * provider field is reassigned.
 */
package com.selvono.android.common.model;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.selvono.android.colleagues.api.ColleagueApi;
import com.selvono.android.colleagues.document.ChatStore;
import com.selvono.android.colleagues.document.ColleagueApiImpl;
import com.selvono.android.common.model.callback.AttendanceRequest;
import com.selvono.android.common.model.callback.ChatApi;
import com.selvono.android.common.model.callback.ChatGroupApi;
import com.selvono.android.common.model.callback.ChatGroupCacheApi;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.callback.CircleMemberApi;
import com.selvono.android.common.model.callback.CollectionApi;
import com.selvono.android.common.model.callback.FlowApi;
import com.selvono.android.common.model.callback.IndexListener;
import com.selvono.android.common.model.callback.MarkerApi;
import com.selvono.android.common.model.callback.MyGroupApi;
import com.selvono.android.common.model.callback.ReportApi2;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.callback.ShareApi;
import com.selvono.android.common.model.callback.Startable;
import com.selvono.android.common.model.callback.UpdateApi;
import com.selvono.android.common.model.callback.UserDetailStore;
import com.selvono.android.common.model.provider.ChatManager;
import com.selvono.android.common.model.provider.ChatMessageProvider;
import com.selvono.android.common.model.provider.ShareHelper;
import com.selvono.android.common.model.provider.account.AccountProvider;
import com.selvono.android.common.model.provider.account.ApprovalProvider;
import com.selvono.android.common.model.provider.account.AttendanceProvider;
import com.selvono.android.common.model.provider.account.ChatGroupService;
import com.selvono.android.common.model.provider.account.CircleDataModel;
import com.selvono.android.common.model.provider.account.CircleGroupProvider;
import com.selvono.android.common.model.provider.account.EntityProvider;
import com.selvono.android.common.model.provider.account.LocationProvider;
import com.selvono.android.common.model.provider.account.ReportProvider;
import com.selvono.android.common.model.provider.account.ShareProvider;
import com.selvono.android.common.model.provider.account.UpdateProvider;
import com.selvono.android.common.model.provider.dao.BrowsingHistoryDeleter;
import com.selvono.android.common.model.provider.dao.ChatGroupRepository;
import com.selvono.android.common.model.provider.dao.CircleMemberRepository;
import com.selvono.android.common.model.provider.dao.MyDatabase;
import com.selvono.android.common.model.provider.dao.UserDetailRepository;
import com.selvono.android.common.model.provider.dao.UserPropertyRepository;
import com.selvono.android.common.model.util.AppInfo;
import com.selvono.android.common.ui.MainActivity;

public class AppModel {

	/**
	 * Created eagerly when the class loads, so getInstance never returns null, but every field
	 * stays null until init succeeds.
	 */
	private static AppModel instance = new AppModel();

	private SessionManager sessionManager;

	private Startable startable;

	private ChatApi chatApi;

	/**
	 * Also serves as init's run-once flag: it is set before any provider is built, so if a
	 * constructor below throws, later init calls still return early and the fields not yet
	 * assigned stay null.
	 */
	private Context context;

	private UserDetailStore userDetailStore;

	private IndexListener indexListener;

	private ShareHelper shareManager;

	private UpdateApi updateApi;

	private CircleApi circleApi;

	private CollectionApi collectionApi;

	private MarkerApi markerApi;

	private ShareApi shareApi;

	private MyGroupApi myGroupApi;

	private ColleagueApi colleagueApi;

	private ChatStore chatStore;

	private MainActivity mainActivity;

	private ChatManager chatManager;

	private ChatGroupApi chatGroupApi;
	
	private ChatGroupCacheApi chatGroupCacheApi;
	
	private CircleMemberApi circleMemberApi;
	
	private FlowApi flowApi;
	
	private ReportApi2 reportApi2;

	private AttendanceRequest attendanceRequest;
	public static AppModel getInstance() {
		return instance;
	}

	/**
	 * Private, so the eager instance is the only one.
	 */
	private AppModel() {
	}

	/**
	 * synchronized so two threads calling at once cannot both see a null context and build two
	 * sets of providers.
	 */
	public synchronized void init(Context context) {
		// only initialise once, and only in the application's main process
		String curProcessName = AppInfo.getCurrentProcessName(context);
		// A secondary process, for example one named with the package plus ":push", differs from
		// the bare package name and returns here with nothing built.
		if (!context.getPackageName().equals(curProcessName))
			return;
		// A repeat call returns here and keeps the first Context, even when a different one is
		// passed.
		if (null != this.context)
			return;
		this.context = context;
		// Set up before any provider or repository; the no-argument repositories built below
		// receive no Context of their own.
		MyDatabase.init(this.context);

		// Each Context-taking provider below gets the same Context that was passed to init.
		this.sessionManager = new AccountProvider(context);
		this.chatApi = new ChatMessageProvider(context);
		this.userDetailStore = new UserDetailRepository();
		this.startable = new UserPropertyRepository();
		// Called right after the chat provider is built, before any of the later providers exist.
		this.chatApi.init();
		this.indexListener = new BrowsingHistoryDeleter();
		this.shareManager = new ShareHelper(context);
		
		this.updateApi = new UpdateProvider(context);
		this.circleApi = new CircleDataModel(context);
		
		this.collectionApi = new EntityProvider(context);
		this.markerApi = new LocationProvider(context);
		this.shareApi = new ShareProvider(context);
		this.myGroupApi = new CircleGroupProvider(context);
		this.colleagueApi = new ColleagueApiImpl(context);
		this.chatStore = new ChatStore(context);
		this.chatGroupCacheApi = new ChatGroupRepository();
		this.circleMemberApi = new CircleMemberRepository();
		this.chatManager = new ChatManager(context);
		this.chatGroupApi = new ChatGroupService(context);
		
		
		this.flowApi = new ApprovalProvider(context);
		
		this.reportApi2 = new ReportProvider(context);
		
		this.attendanceRequest =  new AttendanceProvider(context);
		
		
		// Analytics setup runs last: error reporting on, debug output and automatic location off,
		// online settings fetched and activity durations tracked automatically.
		MobclickAgent.onError(context);
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setAutoLocation(false);
		// 1000 * 30 = 30 000 ms, so a return to the app within 30 seconds continues the same
		// analytics session.
		MobclickAgent.setSessionContinueMillis(1000 * 30);
		MobclickAgent.updateOnlineConfig(context);
		MobclickAgent.openActivityDurationTrack(true);
	}

	/**
	 * Returns the ChatStore, not the ColleagueApi, which comes from getColleagueApi.
	 */
	public final ChatStore getColleagueChatApi() {
		return chatStore;
	}

	public final Context getContext() {
		return context;
	}

	public final CircleApi getCircleApi() {
		return circleApi;
	}

	/**
	 * Returns the SessionManager built from AccountProvider.
	 */
	public final SessionManager getUserApi() {
		return sessionManager;
	}

	public final CollectionApi getCollectionApi() {
		return collectionApi;
	}

	public final ChatApi getChatApi() {
		return chatApi;
	}

	public final MarkerApi getMarkerApi() {
		return markerApi;
	}

	public final ShareApi getShareApi() {
		return shareApi;
	}

	public final UserDetailStore getUserDetailStore() {
		return userDetailStore;
	}

	/**
	 * Returns the Startable built from UserPropertyRepository.
	 */
	public Startable getUserPropertyRepository() {
		return startable;
	}

	/**
	 * Returns the IndexListener built from BrowsingHistoryDeleter.
	 */
	public IndexListener getBrowsingHistoryDeleter() {
		return indexListener;
	}

	public final ShareHelper getShareHelper() {
		return shareManager;
	}

	public final UpdateApi getUpdateApi() {
		return updateApi;
	}

	public MyGroupApi getMyGroupApi() {
		return myGroupApi;
	}

	public ColleagueApi getColleagueApi() {
		return colleagueApi;
	}

	public void setMainActivity(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	public ChatManager getChatManager() {
		return chatManager;
	}

	public ChatGroupApi getChatGroupApi() {
		return chatGroupApi;
	}

	public ChatGroupCacheApi getChatGroupCacheApi() {
		return chatGroupCacheApi;
	}

	public CircleMemberApi getCircleMemberApi() {
		return circleMemberApi;
	}
	public final  FlowApi getFlowApi() {
		return flowApi;
	}
	/**
	 * Returns the ReportApi2 built from ReportProvider.
	 */
	public final  ReportApi2 getReportApi(){
		return reportApi2; 
	}
	public final  AttendanceRequest getAttendanceRequest() {
		return attendanceRequest;
		
	}
}
