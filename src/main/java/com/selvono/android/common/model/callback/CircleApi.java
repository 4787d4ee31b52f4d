/*
 * Declares the circle feature's calls: posts (dynamics), comments, announcements, topics, members,
 * groups and circle settings. Most take an Activity and a Callback and return nothing, so their
 * results arrive only through the callback; enterCircle and loadCircleList take a Context instead.
 * The rest are direct reads and writes of local state, such as the current circle, the admin flag,
 * the circle list, recent topics and settings, and take no callback.
 */
package com.selvono.android.common.model.callback;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.CircleMember;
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

import java.util.ArrayList;
import java.util.List;

public interface CircleApi {
	/**
	 * The longest call here: lat and lng are adjacent doubles, and many adjacent Strings and ints
	 * follow, so a swapped argument compiles without warning; images, visible circles and members
	 * go as lists.
	 */
	void postDynamic(Activity activity, Callback<DynamicDetailWapper> callback, int circleId, int type, String title, String tagType,
			List<ImageEntity> images, int shareType, double lat, double lng, int entityId, String address,
			String addressDetail, int linkType, String linkId, String linkTitle, String linkContent,
			List<VisibleCircleGroup> visibleCircles, List<CircleMember> circleMembers, int cursor, int totalItemCount);

	/**
	 * The delete calls here take the item's int id alone.
	 */
	void deleteDynamic(Activity activity, Callback<EntityWrapper> callback, int id);

	/**
	 * Has the same parameter list as requestMoreOtherDynamicList, so callers can switch between the two
	 * without changing arguments.
	 */
	void requestMoreDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id, double distance, int page,
			String keyword);

	void requestMoreOtherDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id, double distance, int page,
			String keyword);

	/**
	 * Puts page and size before distance, while requestMoreDynamicList puts distance before page.
	 */
	void loadUserDynamics(Activity activity, Callback<DynamicListWrapper> callback, int id, int page, int size,
			double distance, int type, int cursor);

	/**
	 * Paged by page and size after the id.
	 */
	void getAnnouncementList(Activity activity, Callback<AnnoucementListWrapper> callback, int id, int page, int size);

	void supportDynamic(Activity activity, Callback<SupportUserWrapper> callback, int id, int page);

	void replyCircleJoinRequest(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);

	void addComment(Activity activity, Callback<WorkCommentWrapper> callback, int id, int page,
			String folderName);

	/**
	 * Has exactly the same signature as loadDynamicDetail below.
	 */
	void getDynamicDetail(Activity activity, Callback<DynamicDetailWapper> callback, int id,
			Callback<DynamicDetailWapper> requestCallback);

	void loadTopicDynamics(Activity activity, Callback<DynamicListWrapper> callback, int id,
			String text);// 刷新接口

	/**
	 * tagType is a String here but an int type in searchTopics.
	 */
	void requestOtherDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id, String tagType,
			Callback<DynamicListWrapper> requestCallback);

	/**
	 * Takes key and value as two adjacent Strings.
	 */
	void updateCircle(Activity activity, Callback<EntityWrapper> callback, int id, String key,
			String value);
	
	/**
	 * Synchronous state accessors. They pair with setManager, saveCurrentCircle and
	 * saveIntSetting below.
	 */
	int getCurrentCircleId();

	boolean isAdmin();

	String getCurrentCircleName();

	void loadSignInfo(Activity activity, Callback<SignWrapper> callback, int id);
	
	void setDynamicHidden(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	void supportAnnouncement(Activity activity, Callback<WorkSupportWrapper> callback, int id, int page,
			int size);

	void requestCircleDetail(Activity activity, Callback<CircleDetailWrapper> callback, int id,
			Callback<CircleDetailWrapper> requestCallback);
	
	/**
	 * Same parameter list as loadTopicDynamics: an int id, then a String.
	 */
	void loadDynamicPage(Activity activity, Callback<DynamicListWrapper> callback,  int id,String text);

	/**
	 * Returns the list directly, with no callback.
	 */
	List<Circle> getCircles();

	/**
	 * Takes one callback, where requestCircleDetail takes a second of the same type.
	 */
	void loadCircleDetail(Activity activity, Callback<CircleDetailWrapper> callback, int id);

	void loadCircleMembers(Activity activity, Callback<CircleMemberListWrapper> callback, int id,
			int page);

	void setGroupManager(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);

	/**
	 * Takes no arguments and reports nothing back.
	 */
	void updateUnreadFlag();

	void getAnnouncementDetail(Activity activity, Callback<AnnounceDetailWrapper> callback, int id);

	void confirmAnnouncement(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	/**
	 * Overloaded: this form is an asynchronous call with an id, page and size, while
	 * setManager(boolean) below is a direct local write; a lone boolean argument selects the local
	 * one.
	 */
	void setManager(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);
	/**
	 * Read side of addTopic.
	 */
	List<String> getRecentTopics();

	void deleteComment(Activity activity, Callback<EntityWrapper> callback, int id);

	void loadHotTopics(Activity activity, Callback<HotTopicWrapper> callback, int id, int page);

	void deleteAnnouncement(Activity activity, Callback<EntityWrapper> callback, int id);

	void updateInviteType(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	/**
	 * Takes two int ids, id then otherId, so swapping them compiles.
	 */
	void removeMember(Activity activity, Callback<EntityWrapper> callback, int id, int otherId);

	/**
	 * Takes a single id, unlike the two loadMyGroups forms in MyGroupApi, which take a distance
	 * and a page.
	 */
	void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, int id);

	void transferCreator(Activity activity, Callback<CircleDetailWrapper> callback, int id,
			int page);

	void loadMyGroupDetail(Activity activity, Callback<MyGroupWrapper> callback, int id, int page);

	/**
	 * joinGroup at the end of this interface takes the id without the page.
	 */
	void joinCircle(Activity activity, Callback<EntityWrapper> callback, int id, int page);
	
	/**
	 * Takes both a callback and a requestCallback of the same type, like loadDynamicDetail and
	 * requestCircleDetail.
	 */
	void requestDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id,
			String text, Callback<DynamicListWrapper> requestCallback);

	void loadDynamicDetail(Activity activity, Callback<DynamicDetailWapper> callback, int id,
			Callback<DynamicDetailWapper> requestCallback);

	void updateCircleIcon(Activity activity, Callback<CircleWrapper> callback, int id,
			String text);

	void searchTopics(Activity activity, Callback<HotTopicWrapper> callback, int date, int type, String text);

	/**
	 * type and text are adjacent Strings after two ints.
	 */
	void submitReport(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			String type, String text);

	void editDynamic(Activity activity, Callback<EntityWrapper> callback, int id, String key1,
			String key2);

	/**
	 * replyId and replyName are passed together with the content and images.
	 */
	void postComment(Activity activity, Callback<CommentWrapper> callback, int id, String content,
			List<ImageEntity> images, int replyId, String replyName);

	/**
	 * Carries the whole group record in one call: name, enabled flag, ecode, type and remark.
	 */
	void updateGroupInfo(Activity activity, Callback<EntityWrapper> callback, int id, String name,
			boolean enabled, String ecode, int type, String remark);

	/**
	 * Takes no id or paging, only the two callbacks.
	 */
	void loadReports(Activity activity, Callback<UserReportListWrapper> callback,
			Callback<UserReportListWrapper> requestCallback);

	/**
	 * Images go as an ArrayList here, not a List as in postDynamic and postComment; startTime and
	 * endTime are Strings, and type and notify are adjacent ints.
	 */
	void createAnnouncement(Activity activity, Callback<AnnounceDetailWrapper> callback, String title,
			String content, int circleId, String startTime, String endTime, int type,
			int notify, ArrayList<ImageEntity> images);

	/**
	 * Takes a Context rather than an Activity, with the callback last; Callback<Void> means a
	 * success carries no value.
	 */
	void enterCircle(Context context, int id, String text, Callback<Void> callback);

	/**
	 * Also takes a Context rather than an Activity.
	 */
	void loadCircleList(Context context, Callback<CircleListWrapper> callback);

	void addTopic(String entry);

	void setManager(boolean manager);

	/**
	 * Keyed by int, stored under the key's decimal text beside the named settings.
	 */
	void saveIntSetting(int key, int value);

	void saveCurrentCircle(int circleId, String circleName);

	/**
	 * This flag and the next are direct boolean reads and writes with no callback.
	 */
	boolean isNeedTimeSetting();

	void setNeedRefresh(boolean needRefresh);

	/**
	 * No backend path takes this; it does nothing.
	 */
	void unbind(int userId, String token);

	void joinGroup(Activity activity, Callback<EntityWrapper> callback, int id);
	


}
