/*
 * Serves the circle (group and feed) API to the UI by turning each call into a small task object
 * that carries this model, as outer, plus the call's arguments, and then launching it. The tasks
 * reach the server through the shared remoteDao field. Calls that come with a cache key and a
 * cache callback run their task through execute(); the rest use start(). Besides that, the model
 * keeps some local state. It holds the paging position of several feed lists, which the first-page
 * requests zero. It keeps the current circle and the admin flag in shared preferences. It keeps
 * the cached circle list and the recent-topic list in files read through DefaultFileDao.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;
import android.content.Context;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.CircleApi;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.DynamicDetail;
import com.selvono.android.common.model.entity.DynamicImage;
import com.selvono.android.common.model.entity.ImageEntity;
import com.selvono.android.common.model.entity.VisibleCircleGroup;
import com.selvono.android.common.model.entity.wrapper.AnnoucementListWrapper;
import com.selvono.android.common.model.entity.wrapper.AnnounceDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleDetailWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;
import com.selvono.android.common.model.entity.wrapper.CircleWrapper;
import com.selvono.android.common.model.entity.wrapper.CommentWrapper;
import com.selvono.android.common.model.entity.wrapper.DynamicDetailWapper;
import com.selvono.android.common.model.entity.wrapper.DynamicListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.entity.wrapper.HotTopicWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupListWrapper;
import com.selvono.android.common.model.entity.wrapper.MyGroupWrapper;
import com.selvono.android.common.model.entity.wrapper.SignWrapper;
import com.selvono.android.common.model.entity.wrapper.SupportUserWrapper;
import com.selvono.android.common.model.entity.wrapper.UserReportListWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkCommentWrapper;
import com.selvono.android.common.model.entity.wrapper.WorkSupportWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.model.provider.DefaultFileDao;
import com.selvono.android.common.model.provider.RequestTask;
import com.selvono.android.common.model.provider.api.CircleRemoteDao;
import com.selvono.android.common.ui.circle.DynamicPostActivity;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 朋友圈数据存储类
 * 
 */
public class CircleDataModel implements CircleApi {

	/**
	 * Position of the list served by requestDynamicList, which zeroes both fields before starting
	 * a first page. They are package-private so the tasks in this package, which hold this model,
	 * can reach them; requestMoreDynamicList leaves them unchanged.
	 */
	int dynamicId = 0;
	double dynamicTime = 0.0;
	/**
	 * A single DAO, built in the constructor from the same context, is shared by every task
	 * (through outer) and by unbind.
	 */
	CircleRemoteDao remoteDao;
	/**
	 * Context given at construction, used for the file reads and writes of the circle list and
	 * recent topics; loadCircleList has its own context parameter that shadows this field.
	 */
	private Context context;
	/**
	 * Cap on the length of the recent-topic list kept by addTopic.
	 */
	int maxTopListSize = 3;

	public CircleDataModel(Context context) {
		this.context = context;
		this.remoteDao = new CircleRemoteDao(context);
	}

	/**
	 * 加载圈子详情
	 */
	@Override
	public void requestCircleDetail(Activity activity,
			Callback<CircleDetailWrapper> callback,
			final int circleId, Callback<CircleDetailWrapper> cacheCallback) {
		// The cache key is built from the circle id alone, so every detail request for the same
		// circle uses the same key.
		String key = RequestTask.joinKeys(circleId + "");
		CircleDetailTask task = new CircleDetailTask(this, activity, callback, cacheCallback, key, circleId);
		task.execute();			
	}

	@Override
	public void requestDynamicList(Activity activity,
			Callback<DynamicListWrapper> callback, final int dyType, final String keyword,
			Callback<DynamicListWrapper> cacheCallback) {
		// Zeroing the position here is what makes this a first-page request; paging goes through
		// requestMoreDynamicList, which does not reset these fields.
		this.dynamicId = 0;
		this.dynamicTime = 0.0;
		// The cache key is joined from both the type and the keyword, converted to text.
		String key = RequestTask.joinKeys(dyType+"", keyword);
		DynamicNextPageTask task = new DynamicNextPageTask(this, activity, callback, cacheCallback, key, dyType, keyword);
		task.execute();
	}

	@Override
	public void requestMoreDynamicList(Activity activity,
			Callback<DynamicListWrapper> callback, final int dyType,
			final double maxTimespan, final int start, final String keyword) {
		// Unlike the first-page call, the position comes from the caller (maxTimespan and start),
		// and dynamicId and dynamicTime are left as they are.
		DynamicRefreshTask task = new DynamicRefreshTask(this, activity, callback, start, dyType, maxTimespan, keyword);
		task.start();
	}

	/**
	 * Position fields for the list served by requestOtherDynamicList, zeroed there in the same
	 * way; they are separate from dynamicId and dynamicTime, so resetting one list does not reset
	 * the other.
	 */
	int hotDynamicId = 0;
	double hotDynamicTime = 0.0;

	@Override
	public void requestOtherDynamicList(Activity activity,
			Callback<DynamicListWrapper> callback, final int circleId, final String keyword,
			Callback<DynamicListWrapper> cacheCallback) {
		hotDynamicId = 0;
		hotDynamicTime = 0.0;
		// Keyed by circle id and keyword, in the same way as requestDynamicList keys by type and
		// keyword.
		String key = RequestTask.joinKeys(circleId+"", keyword);
		DynamicPreviousPageTask task = new DynamicPreviousPageTask(this, activity, callback, cacheCallback, key, circleId, keyword);
		task.execute();
	}

	@Override
	public void requestMoreOtherDynamicList(Activity activity,
			Callback<DynamicListWrapper> callback, final int circleId,
			final double maxTimespan, final int start, final String keyword) {
		// Paging counterpart of requestOtherDynamicList: the caller supplies the position, and
		// hotDynamicId and hotDynamicTime are not touched.
		DynamicReloadTask task = new DynamicReloadTask(this, activity, callback, start, circleId, maxTimespan, keyword);
		task.start();
	}

	/**
	 * Position fields for the list served by loadTopicDynamics, which zeroes them before
	 * delegating to loadDynamicPage.
	 */
	int followDynamicId = 0;
	double followDynamicTime = 0.0;

	@Override
	public void loadTopicDynamics(Activity activity,
			Callback<DynamicListWrapper> callback, int circleId,
			String keyword) {
		followDynamicId = 0;
		followDynamicTime = 0.0;
		// loadDynamicPage itself does not reset the follow fields, so only this entry point starts
		// that list from zero.
		loadDynamicPage(activity, callback, circleId, keyword);
	}

	@Override
	public void loadDynamicPage(Activity activity,
			Callback<DynamicListWrapper> callback, final int circleId,
			final String keyword) {
		// Reached both directly and from loadTopicDynamics.
		DynamicListTask2 task = new DynamicListTask2(this, activity, callback, circleId, keyword);
		task.start();
	}

	@Override
	public void supportDynamic(Activity activity,
			Callback<SupportUserWrapper> callback, final int dynamicId, final int circleId) {
		// The dynamicId parameter shadows the field of the same name; the task receives the
		// argument, not the list position.
		SupportUserTask task = new SupportUserTask(this, activity, callback, dynamicId, circleId);
		task.start();
	}

	@Override
	public void removeMember(Activity activity, Callback<EntityWrapper> callback, final int level, final int circleId) {
		// Ends in kickCircleMember through LoadEntityTask, with level and circleId passed in that
		// order.
		BaseLoader task = new LoadEntityTask(this, activity, callback, level, circleId);
		task.start();
	}

	@Override
	public void loadSignInfo(Activity activity, Callback<SignWrapper> callback, final int entityId) {
		BaseLoader task = new LoadSignTask(this, activity, callback, entityId);
		task.start();
	}
	
	@Override
	public void submitReport(Activity activity, Callback<EntityWrapper> callback, int level, int circleId, String keykind, String keyword) {
		// Ends in reportDynamic through LoadEntityByKeysTask, with the four values passed
		// unchanged.
		BaseLoader task = new LoadEntityByKeysTask(this, activity, callback, level, circleId, keykind, keyword);
		task.start();
	}

	@Override
	public void joinGroup(Activity activity, Callback<EntityWrapper> callback, final int entityId) {
		// Ends in switchCircle through LoadEntityByIdTask; enterCircle also comes through here.
		BaseLoader task = new LoadEntityByIdTask(this, activity, callback, entityId);
		task.start();
	}

	@Override
	public void postComment(Activity activity, Callback<CommentWrapper> callback, final int dynamicId, final String content,
			List<ImageEntity> images, final int circleId, final String remark) {
		// The activity is passed twice: once as the loader's own activity, and once as the context
		// that PostCommentTask hands to the image upload.
		PostCommentTask task =  new PostCommentTask(this, activity, callback, images, activity, dynamicId, content, circleId, remark);
		task.start();
	}

	@Override
	public void loadDynamicDetail(Activity activity,
			Callback<DynamicDetailWapper> callback, int dynamicId,
			Callback<DynamicDetailWapper> cacheCallback) {
		// The cache key is built from the dynamic id alone; getDynamicDetail builds the same key
		// but runs a different task.
		String key = RequestTask.joinKeys(dynamicId+"");
		DynamicDetailTask task = new DynamicDetailTask(this, activity, callback, cacheCallback, key, dynamicId);
		task.execute();
	}
	@Override
	public void getDynamicDetail(Activity activity,
			Callback<DynamicDetailWapper> callback, int dynamicId,
			Callback<DynamicDetailWapper> cacheCallback) {
		String key = RequestTask.joinKeys(dynamicId+"");
		DynamicDetailCommentTask task = new DynamicDetailCommentTask(this, activity, callback, cacheCallback, key, dynamicId);
		task.execute();
	}

	@Override
	public void editDynamic(Activity activity, Callback<EntityWrapper> callback, int level, String field, String keyword) {
		EntityQueryTask task = new EntityQueryTask(this, activity, callback, level, field, keyword);
		task.start();
	}
	
	@Override
	public void postDynamic(final Activity activity,
			Callback<DynamicDetailWapper> callback, final int postId,
			final int usrId, final String content, final String abstractText,
			final List<ImageEntity> images, final int dyType,
			final double longitude, final double latitude, final int postType,
			final String address, final String keyTags, final int maxUser,
			final String reserve1, final String reserve2,
			final String reserve3, final List<VisibleCircleGroup> visibleCircleGroups, final List<CircleMember> coverUsers, final int isShowVisibleCircle, final int isPublic) {
		// Builds a local entry marked as posting, with a fresh UUID. The entry is registered with
		// DynamicPostActivity and announced on the event bus before the network task starts.
		DynamicDetail dynamicDetail = new DynamicDetail();
		dynamicDetail.setUUID(ToastUtils.newUuid());
		// The title takes the full content, while content and abstract both take abstractText;
		// dyType is stored as the circle id and maxUser as the visibility.
		dynamicDetail.setTitle(content);
		dynamicDetail.setCircleId(dyType);
		dynamicDetail.setContent(abstractText);
		dynamicDetail.setAbstract(abstractText);
		dynamicDetail.setVisible(maxUser);
		dynamicDetail.setPosting(true);
		// Only isPublic equal to 1 counts as public; any other value, such as 0 or 2, gives false.
		dynamicDetail.setIsPublic(isPublic ==1);
		dynamicDetail.setAddTimeStr("发布中");
		dynamicDetail.setVisibleCircleGroups(visibleCircleGroups);
		dynamicDetail.setRemindUsers(coverUsers);
		List<DynamicImage> dynamicImages = new ArrayList<DynamicImage>();
		// images is iterated directly, so it must not be null; an empty list gives an entry with
		// no images. Each local file path is stored as that image's URL.
		for (ImageEntity imageEntity : images) {
			String path = imageEntity.getPath();
			DynamicImage dynamicImage = new DynamicImage();
			dynamicImage.setImageUrl(path);
			dynamicImages.add(dynamicImage);
		}
		dynamicDetail.setImages(dynamicImages);
		DynamicPostActivity.addDynamicDetail(dynamicDetail);
		
		// The event object is a one-entry Map under "posting", not the DynamicDetail itself.
		Map<String, DynamicDetail> posting = new HashMap<String, DynamicDetail>();
		posting.put("posting", dynamicDetail);
		EventBus.getDefault().post(posting);
		// The task is handed the same placeholder object that was registered and announced above.
		// Its result goes to the application: the post screen closes right after this call.
		DynamicPostTask task = new DynamicPostTask(this, activity.getApplicationContext(), callback, true, dynamicDetail, images, activity, postId, usrId, content, abstractText, dyType, longitude, latitude, postType, address, keyTags, maxUser, reserve1, reserve2, reserve3, isShowVisibleCircle, isPublic);
		task.start();
	}

	@Override
	public void deleteDynamic(Activity activity, Callback<EntityWrapper> callback, final int level) {
		EntityByIdTask task = new EntityByIdTask(this, activity, callback, level);
		task.start();
	}

	@Override
	public int getCurrentCircleId() {
		// The stored value is cast to Integer and unboxed, so a null or non-Integer value throws
		// here; saveCurrentCircle stores it as an Integer.
		return (Integer)PrefsManager.getInstance()
				.getSharePrefs().getValue("currentCircleId", 1);
	}

	@Override
	public String getCurrentCircleName() {
		// Cast to String; a value saved by saveCurrentCircle matches that type.
		return (String)PrefsManager.getInstance().getSharePrefs().getValue("currentCircleName", 0);
	}

	@Override
	public void saveCurrentCircle(int circleId, String circleName) {
		PrefsManager.getInstance().getSharePrefs().putValue("currentCircleId", Integer.valueOf(circleId));
		PrefsManager.getInstance().getSharePrefs().putValue("currentCircleName", circleName);
	}

	/**
	 * 前用户是否是圈管理员
	 */
	@Override
	public boolean isAdmin() {
		// Cast to Boolean and unboxed, so the key must hold a Boolean, as setManager(boolean)
		// writes it; null would throw.
		return (Boolean) PrefsManager.getInstance()
				.getSharePrefs().getValue("IsManager", 2);
	}

	@Override
	public void setManager(boolean b) {
		PrefsManager.getInstance().getSharePrefs().putValue("IsManager", Boolean.valueOf(b));
	}
	
	@Override
	public void saveIntSetting(int key, int value) {
		// The int key is stored under its decimal text; for example saveIntSetting(12, 5) puts
		// Integer 5 under "12".
		PrefsManager.getInstance().getSharePrefs().putValue(""+key, Integer.valueOf(value));
	}

	boolean needRefresh = false;

	/** The attendance times are the reminder times the setting screen stores (PunchInOutTime): none yet asks for them. */
	@Override
	public boolean isNeedTimeSetting() {
		// Returns true when StringUtil.isEmpty reports the current user's punch time as empty.
		// getUserDetail() is dereferenced, so a user must be loaded.
		return StringUtil.isEmpty(AppModel.getInstance().getUserApi().getUserDetail().getPunchInOutTime());
	}

	@Override
	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	/**
	 * Runs on a thread of its own, so the caller may clear the login straight after; a failure is
	 * only printed.
	 */
	@Override
	public void unbind(final int userId, final String token) {
		new Thread() {
			@Override
			public void run() {
				try {
					remoteDao.unbind(userId, token);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	@Override
	public void updateCircleIcon(Activity activity, Callback<CircleWrapper> callback, final int circleId, final String activityUrl) {
		// As with postComment, the activity goes in twice: as the loader's activity and as a
		// separate argument for the task.
		CircleIconUploadTask task = new CircleIconUploadTask(this, activity, callback, activityUrl, activity, circleId);
		task.start();
	}

	@Override
	public void updateCircle(Activity activity,
			Callback<EntityWrapper> callback, final int level,
			final String circleId, final String keyWord1) {
		EntityTask task = new EntityTask(this, activity, callback, level, circleId, keyWord1);
		task.start();
	}

	@Override
	public void loadCircleDetail(Activity activity,
			Callback<CircleDetailWrapper> callback, final int circleId) {
		CircleQueryTask task = new CircleQueryTask(this, activity, callback, circleId);
		task.start();
	}

	@Override
	public void setDynamicHidden(Activity activity,
			Callback<EntityWrapper> callback, final int level, final int circleId) {
		EntityPageTask task = new EntityPageTask(this, activity, callback, level, circleId);
		task.start();
	}

	@Override
	public void updateGroupInfo(final Activity activity, Callback<EntityWrapper> callback,
			final int level, final String circleId, final boolean hasCircle,
			final String keyword2, final int entityId, String remark) {
		// remark and activity are placed ahead of the other arguments in the task's constructor,
		// so their order differs from this method's own parameters.
		ImageUrlTask task = new ImageUrlTask(this, activity, callback, remark, activity, level, circleId, hasCircle, keyword2, entityId);
		task.start();
	}

	@Override
	public void loadCircleMembers(Activity activity,
			Callback<CircleMemberListWrapper> callback, final int circleId, final int pageIndex) {
		CircleMemberListTask task = new CircleMemberListTask(this, activity, callback, circleId, pageIndex);
		task.start();
	}

	@Override
	public void enterCircle(Context context, int circleId, final String callbackName, final Callback<Void> callback) {
		// context is cast to Activity, so callers must pass an Activity or a ClassCastException is
		// thrown. The join runs through AppModel's circle API, and ReloadCallback wraps the
		// caller's callback together with this model, the context and the circle id.
		AppModel.getInstance().getCircleApi().joinGroup((Activity)context, new ReloadCallback(this, context, callback, circleId), circleId);
	}
		
	@Override
	public void getAnnouncementList(Activity activity, Callback<AnnoucementListWrapper> callback, final int circleId, final int pageIndex, final int pageSize) {
		AnnouncementListTask task = new AnnouncementListTask(this, activity, callback, circleId, pageIndex, pageSize);
		task.start();
	}

	@Override
	public void getAnnouncementDetail(Activity activity, Callback<AnnounceDetailWrapper> callback, final int announcementId) {
		AnnouncementDetailTask task = new AnnouncementDetailTask(this, activity, callback, announcementId);
		task.start();
	}

	@Override
	public void deleteComment(Activity activity,
			Callback<EntityWrapper> callback, final int level) {
		EntityFetchTask task = new EntityFetchTask(this, activity, callback, level);
		task.start();
	}

	@Override
	public void createAnnouncement(final Activity activity,
			Callback<AnnounceDetailWrapper> callback, final String title,
			final String content, final int cateId, final String phone,
			final String phone2, final int top, final int hot,
			ArrayList<ImageEntity> imagePathes) {
		AnnouncementPublishTask task = new AnnouncementPublishTask(this, activity, callback, imagePathes, activity, title, content, cateId, phone, phone2, top, hot);
		task.start();
	}

	@Override
	public void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, final int pageIndex) {
		MyGroupListTask task = new MyGroupListTask(this, activity, callback, pageIndex);
		task.start();
	}

	@Override
	public void deleteAnnouncement(Activity activity, Callback<EntityWrapper> callback, final int memberId) {
		MemberTask task = new MemberTask(this, activity, callback, memberId);
		task.start();
	}

	@Override
	public void loadUserDynamics(Activity activity,
			Callback<DynamicListWrapper> callback, final int circleId,
			final int maxUser, final int start, final double lat,
			final int lat2, final int mode) {
		DynamicListTask task = new DynamicListTask(this, activity, callback, mode, circleId, maxUser, start, lat, lat2);
		task.start();
	}
	
	@Override
	public void confirmAnnouncement(Activity activity,
			Callback<EntityWrapper> callback, final int level,
			final int circleId) {
		EntityPairTask task = new EntityPairTask(this, activity, callback, level, circleId);
		task.start();
	}

	@Override
	public void replyCircleJoinRequest(Activity activity,
			Callback<EntityWrapper> callback, final int menuId,
			final int circleId, final int level9) {
		DynamicEntityTask task = new DynamicEntityTask(this, activity, callback, menuId, circleId, level9);
		task.start();
	}

	@Override
	public void setManager(Activity activity,
			Callback<EntityWrapper> callback, final int level,
			final int circleId, final int userId) {
		EntityListTask task = new EntityListTask(this, activity, callback, level, circleId, userId);
		task.start();
	}

	/**
	 * 获取本地用户的圈子列表
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Circle> getCircles() {
		List<Circle> list = null;
		// getUserDetail() is dereferenced directly, so a current user must exist before this is
		// called.
		String userID = AppModel.getInstance().getUserApi().getUserDetail().getUserID();
		// A failed read is printed and leaves list null, so callers must handle null as well as an
		// empty list. The file key is per user; for example, user "42" reads "circleList_user42".
		try {
			DefaultFileDao dao = new DefaultFileDao(context);
			list = (List<Circle>) dao.readObject("circleList_user" + userID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 加载用户的圈子列表
	 */
	@Override
	public void loadCircleList(Context context, Callback<CircleListWrapper> callback) {
		// The context argument is passed to the task twice.
		CircleListTask task = new CircleListTask(this, context, callback, true, context);
		task.start();
	}

	/**
	 * 通知当前圈子以外的圈子是否有未读动态
	 */
	@Override
	public void updateUnreadFlag() {
		int currentCircleId = getCurrentCircleId();
		List<Circle> circles = getCircles();
		boolean hasUnread = false;
		// Circles whose id equals the current one are skipped. The first other circle with an
		// unread count above zero posts true and returns, so exactly one event goes out per call.
		// For a null or empty list, or when no other circle has unread items, the single event
		// after the loop carries false; for example, with current id 1 and circles {1: 5 unread,
		// 2: 0 unread}, the event is false.
		if (circles != null && circles.size() > 0) {
			for (Circle circle : circles) {
				if (circle.getCircleId() == currentCircleId)
					continue;
				if (circle.getUnReadNum() > 0) {
					hasUnread = true;
					EventPoster.getInstance().postOtherCircleMsg(hasUnread);
					return;
				}
			}
		}
		EventPoster.getInstance().postOtherCircleMsg(hasUnread);
	}
	
	@Override
	public void loadReports(Activity activity,
			Callback<UserReportListWrapper> callback,
			Callback<UserReportListWrapper> cacheCallback) {
		// A single fixed key is used, so every report-list request shares one cache entry.
		UserReportListTask task = new UserReportListTask(this, activity, callback, cacheCallback, "DynamicReport");
		task.execute();
	}

	@Override
	public void loadHotTopics(Activity activity,
			Callback<HotTopicWrapper> callback, final int start, final int length) {
		HotTopicTask task = new HotTopicTask(this, activity, callback, start, length);
		task.start();
	}

	/**
	 * 将条目移到列表最前，列表最多保留 maxTopListSize 条
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void addTopic(String entry) {
		List<String> list = null;
		try {
			// A read failure is printed and then handled like a missing file: the list starts
			// empty.
			list = (List<String>) new DefaultFileDao(context).readObject("topListFileName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (list == null) {
			list = new ArrayList<String>();
		}
		
		boolean exists = false;
		// Only the first matching entry is removed, and the loop stops there.
		for (int i = 0; i < list.size(); i++) {
			String item = list.get(i);
			if (item.equals(entry)) {
				list.remove(i);
				exists = true;
				break;
			}
		}
		// Trimming happens only when the entry is new and the list is already full. For [a, b, c],
		// adding d drops c and then yields [d, a, b]; adding b to [a, b, c] only moves it, giving
		// [b, a, c].
		if (!exists && list.size() == maxTopListSize) {
			list.remove(maxTopListSize - 1);
		}
		
		list.add(0, entry);
		
		try {
			// Written back under the same key as the read; a write failure is only printed, and
			// the caller is not told.
			new DefaultFileDao(context).writeObject("topListFileName", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> getRecentTopics() {
		List<String> list = null;
		try {
			// Never returns null: an empty store and a failed read both give a new empty list.
			list = (List<String>) new DefaultFileDao(context).readObject("topListFileName");
			if (list == null) {
				list = new ArrayList<String>();
			}
		} catch (Exception e){
			e.printStackTrace();
			list = new ArrayList<String>();
		}
		
		return list;
	}

	@Override
	public void searchTopics(Activity activity,
			Callback<HotTopicWrapper> callback, final int start,
			final int length, final String kw) {
		// Same range arguments as loadHotTopics, plus the search keyword kw.
		HotTopicSearchTask task = new HotTopicSearchTask(this, activity, callback, start, length, kw);
		task.start();
	}

	@Override
	public void setGroupManager(Activity activity,
			Callback<EntityWrapper> callback, final int menuId,
			final int start, final int limit) {
		GroupEntityTask task = new GroupEntityTask(this, activity, callback, menuId, start, limit);
		task.start();
	}

	@Override
	public void transferCreator(Activity activity,
			Callback<CircleDetailWrapper> callback, final int circleId,
			final int start) {
		// Despite the CircleDetailWrapper callback, the task receives only the circle id and
		// start.
		CircleDetailTask2 task = new CircleDetailTask2(this, activity, callback, circleId, start);
		task.start();
	}

	@Override
	public void loadMyGroupDetail(Activity activity,
			Callback<MyGroupWrapper> callback, final int groupId,
			final int start) {
		GroupTask task = new GroupTask(this, activity, callback, groupId, start);
		task.start();
	}

	@Override
	public void joinCircle(Activity activity,
			Callback<EntityWrapper> callback, final int level,
			final int circleId) {
		EntityPairTask2 task = new EntityPairTask2(this, activity, callback, level, circleId);
		task.start();
	}

	@Override
	public void updateInviteType(Activity activity,
			Callback<EntityWrapper> callback, final int level,
			final int circleId) {
		EntityTwoIdTask task = new EntityTwoIdTask(this, activity, callback, level, circleId);
		task.start();
	}

	@Override
	public void addComment(Activity activity,
			Callback<WorkCommentWrapper> callback, final int workId,
			final int commentNumber, final String lastTime) {
		// commentNumber and lastTime go to the task unchanged.
		WorkCommentListTask task = new WorkCommentListTask(this, activity, callback, workId, commentNumber, lastTime);
		task.start();
	}

	@Override
	public void supportAnnouncement(Activity activity,
			Callback<WorkSupportWrapper> callback, final int workId,
			final int circleId, final int commentCount) {
		WorkSupportListTask task = new WorkSupportListTask(this, activity, callback, workId, circleId, commentCount);
		task.start();
	}

}
