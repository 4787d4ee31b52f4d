/*
 * Implements the session manager. The signed-in Login is kept as a serialized file object under
 * "login", and the user's detail is mirrored into the AppModel user detail store. Most requests
 * are BaseLoader tasks that get this provider as owner and call back into its remoteSource,
 * localSource or saveLoginSession. On success, LoginTask and loginWithUploadedImage call
 * saveLoginSession, which starts chat, push and attendance alarms; logout clears the same stores.
 * The constructor also starts one LocationPoller that writes into the shared location object.
 * Circle selection and a few flags live in shared preferences through PrefsManager.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.pc.ioc.event.EventBus;
import com.igexin.sdk.PushManager;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleMemberListApi;
import com.selvono.android.common.model.callback.SessionManager;
import com.selvono.android.common.model.callback.UserApi;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.LocationEntity;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.LoginWrapper;
import com.selvono.android.common.model.entity.wrapper.MatchWrapper;
import com.selvono.android.common.model.entity.wrapper.PasswordIsNullWrapper;
import com.selvono.android.common.model.entity.wrapper.UserDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.UserIsManagerWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.NetWorkRequestException;
import com.selvono.android.common.model.provider.QiNiu;
import com.selvono.android.common.model.provider.api.CircleRemoteDao;
import com.selvono.android.common.model.provider.api.GroupChatProvider;
import com.selvono.android.common.model.provider.api.UserApiProvider;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.work.attendancealarm.AttendanceAlarms;
import com.selvono.android.common.utils.ImageUtils;
import com.selvono.android.common.utils.PreferenceHelper;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountProvider implements SessionManager {

	/**
	 * These fields are package-private so the task classes in this package can reach the context
	 * and both sources through owner; CircleMemberSyncThread reads localSource.
	 */
	Context context;
	UserApi remoteSource;
	CircleMemberListApi localSource;
    /**
     * Shared with LocationPoller, which updates it while holding its monitor and calls notifyAll
     * after each write, so a reader can wait on this object for a new fix.
     */
    LocationEntity location = new LocationEntity();
	/**
	 * Set only inside the synchronized startLocationThread, so one provider never starts more than
	 * one poller.
	 */
	private Thread locationThread;

	public AccountProvider(Context ctx) {

		this.context = ctx;
		this.remoteSource = new UserApiProvider(context);
		this.localSource = new CircleRemoteDao(context);
		// 10 * 60 * 1000 ms is ten minutes between polls after a good fix; while a coordinate is 0
		// the poller retries every 3 s instead.
		this.startLocationThread(10 * 60 * 1000);

	}

	private synchronized void startLocationThread(long interval) {
		if (locationThread == null) {
			locationThread = new LocationPoller(this, interval);
			locationThread.start();
		}
	}

    /**
     * Reads the login file on every call rather than caching, so the result follows the latest
     * writeObject or deleteFile. With no login, or an unreadable file, the id is 0.
     */
    private int getCurrentUserId() {

        Login login = getLogin();
        return login != null ? login.getUserID() : 0;
    }

	@Override
	public Login getLogin() {

        // Any read or cast failure is only logged and reported as null, which isLoggedIn treats as
        // logged out.
        try {
            return (Login) new DefaultFileDao(context).readObject("login");
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}

	/**
	 * Kept past a logout: the saved-number login screen (LoginSaveNumberActivity) shows this phone
	 * and the login's icon.
	 */
	public void saveUserPhone(String userPhone) {
		// commit writes synchronously, so both values are on disk when this returns. With no
		// stored login, the icon is saved as an empty string.
		Login login = getLogin();
		context.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("phone", userPhone)
				.putString("icon", login == null ? "" : login.getIcon()).commit();
	}

	@Override
	public void requestVerifyCodeWithType(Activity loader,
			Callback<EntityWrapper> callback, String phone, int type) {

       new EntityRequestTask(this, loader, callback, phone, type).submit();
	}

	@Override
	public void loginWithAccount(Activity loader,
			Callback<LoginWrapper> callback, String name, String phone,
			String iconPath, String background, String deviceToken,
			boolean isKF) {

		// loader is passed twice, once as the Activity the task is bound to and once as its
		// context argument.
		new PostLoginWithImageTask(this, loader, callback, iconPath, loader, isKF, name,
				phone, background, deviceToken).submit();

	}

	/**
	 * Blocking: it is called on a task's worker thread and makes a network request for the user
	 * detail. Any failure logs the user out and is rethrown, so the caller's task fails instead of
	 * leaving a half-saved session.
	 */
	public void saveLoginSession(Login resopnse) {
		try {
            // Must come first: getCurrentUserId on the next line reads the user id back from this
            // file, and would give 0 without it.
            new DefaultFileDao(context).writeObject("login", resopnse);
			UserDetailWrapper detailRespose = remoteSource
					.getUserDetail(getCurrentUserId());

			// A non-zero status is thrown so that it takes the same logout-and-wrap path as a
			// network error.
			if (detailRespose.getMeta().getStatus() != 0)
				throw new RuntimeException();
			// The server's detail is overlaid with fields from the login. The background is copied
			// only when it is non-empty; the token, isKF and the three punch-in/out values are
			// always copied.
			if (!StringUtil.isEmpty(resopnse.getBackground()))
				detailRespose.getResponse().setBackground(
						resopnse.getBackground());
			detailRespose.getResponse().setRongCloudToken(
					resopnse.getRongCloudToken());
			detailRespose.getResponse().setIsKF(resopnse.isIsKF());
			
			detailRespose.getResponse().setPunchInOutDay(resopnse.getPunchInOutDay());
			detailRespose.getResponse().setPunchInOutTime(resopnse.getPunchInOutTime());
			detailRespose.getResponse().setPunchInOutStatus(resopnse.getPunchInOutStatus());
			
			setUserDetail(detailRespose.getResponse());
			
			// Chat sessions, push and the chat connection start only after the detail is stored,
			// so they see the new user.
			AppModel.getInstance().getChatApi().reloadSessions();
			PushManager.getInstance().initialize(
					this.context.getApplicationContext());
			AppModel.getInstance().getChatManager().connect();
			
			Map<String, Boolean> map = new HashMap<String, Boolean>();
			map.put("login", true);
			// Subscribers receive the Login object itself, not the map built above.
			EventBus.getDefault().post(resopnse);
			
			// 自动考勤打卡设置
			ContentResolver cr = this.context.getContentResolver();

			// Status 0 turns every alarm off. Any other status sets alarms from the times and day,
			// switched on only for status 1. Example: status 2, day "7" and time "A$&$B" gives
			// times {"A","B"}, intervalDays 7 and isOn false.
			if (detailRespose.getResponse().getPunchInOutStatus() == 0) {
				// 自动打卡为未设置
				// 停用所有考勤闹铃
				AttendanceAlarms.updateAlarms(context, cr, null, -1, false, true);
			} else {
				// The separator is the literal "$&$". A null time string throws here, which ends
				// in logout.
				String[] times = detailRespose.getResponse()
						.getPunchInOutTime().split("\\$&\\$");
				int intervalDays; // 重复周期
				if ("".equals(detailRespose.getResponse().getPunchInOutDay())){
					// An empty day string means a 31-day cycle. A null or non-numeric one makes
					// Integer.valueOf throw, which also ends in logout.
					intervalDays = 31;
				} else{
					intervalDays = Integer.valueOf(detailRespose
						.getResponse().getPunchInOutDay());
				} 
				boolean isOn = detailRespose.getResponse()
						.getPunchInOutStatus() == 1 ? true : false;
				AttendanceAlarms.updateAlarms(context, cr, times, intervalDays, isOn, true);
			}
			
		} catch (final Exception e) {
			// Undoes whatever was already stored, including the login file written at the start,
			// before the error is rethrown.
			logout();

			throw new NetWorkRequestException(e);
		}
	}


	@Override
	public Drawable getGroupIcon(final ChatGroupInfo info) {

		String openChatFireImageInfo = info.getGroupIcon_Join();
		String oaGroupIcon = info.getGroupIcon();
		// A composed icon is built only when the group has neither an icon nor a join icon. Null
		// is returned when either icon is set, when there are no members, or when no member has a
		// thumbnail URL.
		if (StringUtil.isEmpty(oaGroupIcon)
				&& StringUtil.isEmpty(openChatFireImageInfo)) {

			List<String> bitmapList = new ArrayList<String>();
			List<ChatGroupUser> list = info.getGroupMembers();
			if (list != null && list.size() > 0) {
				Iterator<ChatGroupUser> iter = list.iterator();
				while (iter.hasNext()) {
					ChatGroupUser user = iter.next();
					String path = UIHelper.getThumbnailUrl(user.getIcon(), true);
					if (!StringUtil.isEmpty(path))
						bitmapList.add(path);
				}
				if (bitmapList.size() > 0) {
					// Every member thumbnail URL goes into one 200 x 200 bitmap.
					Bitmap bitmap = ImageUtils.composeImages(200, 200,
							bitmapList, 1001);

					return new BitmapDrawable(bitmap);
				}
			}
		}
		return null;
	}

	@Override
	public UserDetail getUserDetail() {

		// Looked up by the id from the login file, so with no login this asks the store for id 0.
		return AppModel.getInstance().getUserDetailStore().getUserDetailById(getCurrentUserId());
	}

	/**
	 * The request runs on a thread of its own; a non-zero status or a failure keeps the stored
	 * detail.
	 */
	@Override
	public void refresh() {
		new Thread() {
			@Override
			public void run() {
				try {
					UserDetailWrapper detail = remoteSource.getUserDetail(getCurrentUserId());
					if (detail.getMeta().getStatus() == 0)
						setUserDetail(detail.getResponse());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void setUserDetail(UserDetail userDetail) {
		userDetail.setBindAccounts(userDetail.getBindAccounts());
		AppModel.getInstance().getUserDetailStore().saveUserDetail(userDetail);

	}

	@Override
	public void changeInfo(Activity loader, Callback<EntityWrapper> callback,
			String firstKey, String secondKey) {

		new GetEntityByNamesTask(this, loader, callback, firstKey, secondKey).submit();
	}

	@Override
	public void checkPassword(Activity loader,
			Callback<PasswordIsNullWrapper> callback) {

		new GetPasswordIsNullTask(this, loader, callback).submit();

	}

	@Override
	public void matchUser(Activity loader, Callback<MatchWrapper> callback,
			String mobileList, String emailList) {
		new MatchTask(this, loader, callback, mobileList, emailList).submit();

	}

	@Override
	public void loginWithToken(Activity loader,
			Callback<LoginWrapper> callback, int userId, String token) {

		new LoginTask2(this, loader, callback, userId, token).submit();
	}

	@Override
	public void loginWithThirdParty(Activity loader,
			Callback<LoginWrapper> callback, int type, String name,
			String usertoken, String iconUrl) {

		new LoginAccessTask(this, loader, callback, iconUrl, type, name, usertoken)
				.submit();
	}

	/**
	 * Blocking. The icon is uploaded through QiNiu first, and the returned value is sent as the
	 * icon. Only status 0 saves the session and starts the property repository; saveLoginSession
	 * can still throw after logging out.
	 */
	LoginWrapper loginWithUploadedImage(String iconPath, int type,
			String name, String usertoken) {

		final QiNiu qiv = new QiNiu();
		final String icon = qiv.uploadImage(context, iconPath, null);

		final LoginWrapper resp = remoteSource.loginWithCredentials(type, name,
				usertoken, icon);

		if (resp.getMeta().getStatus() == 0) {
			this.saveLoginSession(resp.getResponse());
            AppModel.getInstance().getUserPropertyRepository().start();
		}

		return resp;
	}

	@Override
	public void loginWithPassword(Activity loader,
			Callback<LoginWrapper> callback, String account, String phoneNo) {

		new LoginAndSaveTask(this, loader, callback, account, phoneNo).submit();

	}


	@Override
	public void logout() {
		// All steps share one try, so an exception stops the remaining steps and is only logged.
		// The user detail is removed before the login file is deleted, because getCurrentUserId
		// reads that file.
		try {
			if (AppModel.getInstance().getShareHelper() != null)
				AppModel.getInstance().getShareHelper().removeAccounts(this.context);
			AppModel.getInstance().getUserDetailStore()
					.removeUserDetail(getCurrentUserId() + "");
			AppModel.getInstance().getUserPropertyRepository().stop();
			new PreferenceHelper(context).clearAll();
            new DefaultFileDao(context).deleteFile(DefaultFileDao.StoreType.App, "login");
			AppModel.getInstance().getChatApi().release();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public boolean isLoggedIn() {
		// Both are needed: a login file whose user has no stored detail counts as logged out.
		return this.getLogin() != null && this.getUserDetail() != null;
	}

	@Override
	public void loginAsGuest(Activity loader,
			Callback<LoginWrapper> callback, String username, String password) {
		new LoginTask(this, loader, callback, username, password).submit();
	}

	@Override
	public void requestVerifyCode(Activity loader,
			Callback<EntityWrapper> callback, String phoneNo) {
		new ProfileTask(this, loader, callback, phoneNo).submit();
	}

	@Override
	public void updateStatus(Activity loader, Callback<EntityWrapper> callback,
			String account, int status) {
		new EntityTask2(this, loader, callback, account, status).submit();
	}

	@Override
	public int getCurrentCircleId() {

		// Written by setRole; 1 is passed as the fallback value when nothing was stored.
		return (Integer) PrefsManager.getInstance().getSharePrefs()
				.getValue("currentCircleId", 1);
	}

	@Override
	public void setRole(int circleId) {

		PrefsManager.getInstance().getSharePrefs().putValue("currentCircleId", circleId);

	}

	@Override
	public void setLogoutType(int type) {
		PrefsManager.getInstance().getSharePrefs().putValue("logoutType", type);
	}

	@Override
	public void setSystemMessageFlag(boolean isAutoLogin) {
		PrefsManager.getInstance().getSharePrefs()
				.putValue("sysState", isAutoLogin);
	}

	@Override
	public void fetchRongCloudToken(Context loader, Callback<String> callback) {
		new TokenTask(this, loader, callback, true).submit();

	}

	@Override
	public void getCircleMember(Context loader, Callback<CircleMember> callback, int circleId) {
		
		new CircleMemberTask(this, loader, callback, true, circleId).submit();
	}

	@Override
	public void registerClientId(Context loader, String key,
			Callback<EntityWrapper> callback) {
		new EntityByKeyTask2(this, loader, callback, true, key).submit();
	}

	@Override
	public void downloadFile(Context loader, String imagePath,
			Callback<EntityWrapper> callback) {
		// loader is cast to Activity, so a caller passing any other Context gets a
		// ClassCastException here, before the task exists.
		new BackgroundUploadTask(this, (Activity) loader, callback, imagePath, loader)
				.submit();

	}

	@Override
	public void setStatus(int id) {
		// Works only when the cache holds no groups for this circle. It then fetches the list from
		// GroupChatProvider, stores a Base64 join icon on each group, saves each group, and
		// finally saves the whole list again. CircleMemberSyncThread calls it off the main thread.
		List<ChatGroupInfo> listGroups = AppModel.getInstance()
				.getChatGroupCacheApi().getGroupsByCircle(id);
		if (listGroups == null || listGroups.size() == 0) {

			listGroups = new GroupChatProvider(context).getChatGroupList(id)
					.getResponse();
			if (listGroups != null && listGroups.size() > 0) {

				for (ChatGroupInfo model : listGroups) {

					// Goes through AppModel's user API. For groups that already have an icon,
					// getGroupIcon returns null.
					final Drawable appDrawable = AppModel.getInstance()
							.getUserApi().getGroupIcon(model);

					model.setGroupIcon_Join(ImageUtils
							.drawableToBase64(appDrawable));
					model.setIsNeedJoinIcon(false);
					AppModel.getInstance().getChatGroupCacheApi()
							.saveGroup(model);

				}
				AppModel.getInstance().getChatGroupCacheApi()
						.saveGroups(listGroups);
			}
		}
	}

	@Override
	public void loadCircles(Callback<List<Circle>> callback) {
		// CircleListCallback makes the first circle in the response current before the caller's
		// callback runs.
		AppModel.getInstance().getCircleApi().loadCircleList(this.context, new CircleListCallback(this, callback));

	}

	@Override
	public void submitFeedback(Context loader, String key,
			Callback<EntityWrapper> callback) {
		new GetEntityTask(this, loader, callback, true, key).submit();
	}

	/**
	 * Shares the "GUIDE_PAGES" key with setCurrentCircle. Returns 0 when it is unset.
	 */
	@Override
	public int getCircleId() {

		// Written by setCurrentCircle; 1 is passed as the fallback value when nothing was stored.
		return (Integer) PrefsManager.getInstance().getSharePrefs()
				.getValue("GUIDE_PAGES", 1);
	}

	@Override
	public void setCurrentCircle(int pages) {
		PrefsManager.getInstance().getSharePrefs()
				.putValue("GUIDE_PAGES", pages);

	}

	@Override
	public void refreshUserDetail(Activity loader,
			Callback<UserDetailWrapper> callback, int circleId, int post,
			int userId) {

		new GetUserDetailTask(this, loader, callback, circleId, post, userId)
				.submit();
	}

	@Override
	public void unbindAccount(Activity loader, Callback<EntityWrapper> callback, int type,
			String usertoken) {

		new GetEntityByKeyTask(this, loader, callback, type, usertoken).submit();
	}

	@Override
	public void loadUserDetail(Activity loader,
			Callback<UserDetailWrapper> callback, int type, int circleId, int userId) {

		new GetUserDetailByTypeTask(this, loader, callback, userId, type, circleId)
				.submit();
	}

	@Override
	public void loadUserReports(Activity loader,
			Callback<UserReportListWrapper> callback,
			Callback<UserReportListWrapper> cacheCallback) {

		// Unlike the other requests it is started with execute, and it gets a second callback for
		// cached data plus the key "report".
		new GetUserReportListTask(this, loader, callback, cacheCallback, "report")
				.execute();

	}

	@Override
	public void bindAccount(Activity loader,
			Callback<EntityWrapper> callback,int type,
			String usertoken, String token) {

		new GetEntityByTwoStringsTask(this, loader, callback,type, usertoken, token).submit();
	}

	@Override
	public void registerUser(Activity loader,
			Callback<EntityWrapper> callback, String realName, String phoneNo,
			String email,long birthday, String position, int gender, String skype, int ncpServer) {
		
		new SaveProfileTask(this, loader, callback, realName, phoneNo, email, birthday, position, gender, skype, ncpServer).submit();
	}

	@Override
	public void checkManagerStatus(Activity loader,
			Callback<UserIsManagerWrapper> callback, int circleId) {

		new GetUserIsManagerTask(this, loader, callback, circleId).submit();
	}
}
