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

/**
 * Circle operations. Remote loads take an Activity and report through Callback. The getters and
 * setters near the middle and end return synchronously.
 */
public interface CircleApi {
	/**
	 * Many adjacent parameters share a type (circleId and type; linkId, linkTitle and linkContent;
	 * cursor and totalItemCount). A swapped argument still compiles, so keep the order exactly.
	 */
	void publishDynamic(Activity activity, Callback<DynamicDetailWapper> callback, int circleId, int type, String title, String tagType,
			List<ImageEntity> images, int shareType, double lat, double lng, int entityId, String address,
			String addressDetail, int linkType, String linkId, String linkTitle, String linkContent,
			List<VisibleCircleGroup> visibleCircles, List<CircleMember> circleMembers, int cursor, int totalItemCount);

	void loadEntityWithFlag(Activity activity, Callback<EntityWrapper> callback, int id);

	/**
	 * Has the same parameter list as refreshNearbyDynamics, so callers can switch between the two
	 * without changing arguments.
	 */
	void loadNearbyDynamics(Activity activity, Callback<DynamicListWrapper> callback, int id, double distance, int page,
			String keyword);

	void refreshNearbyDynamics(Activity activity, Callback<DynamicListWrapper> callback, int id, double distance, int page,
			String keyword);

	/**
	 * Both page/size paging and a cursor are passed.
	 */
	void loadFilteredDynamics(Activity activity, Callback<DynamicListWrapper> callback, int id, int page, int size,
			double distance, int type, int cursor);

	void loadAnnouncements(Activity activity, Callback<AnnoucementListWrapper> callback, int id, int page, int size);

	void loadSupportUsers(Activity activity, Callback<SupportUserWrapper> callback, int id, int page);

	void loadEntityTriple(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);

	void loadWorkComments(Activity activity, Callback<WorkCommentWrapper> callback, int id, int page,
			String folderName);

	/**
	 * Takes a second Callback of the same result type as requestCallback.
	 */
	void loadDynamicDetailRemote(Activity activity, Callback<DynamicDetailWapper> callback, int id,
			Callback<DynamicDetailWapper> requestCallback);

	void reloadDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id,
			String text);// 刷新接口

	/**
	 * tagType is a String here but an int type in loadHotTopics.
	 */
	void loadHotDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id, String tagType,
			Callback<DynamicListWrapper> requestCallback);

	void loadEntityPair(Activity activity, Callback<EntityWrapper> callback, int id, String key,
			String value);
	
	/**
	 * Synchronous state accessors. They pair with setManager, setStringValue and setIntValue
	 * below.
	 */
	int getCurrentCircleId();

	boolean isManager();

	String getCurrentCircleName();

	void loadSignInfo(Activity activity, Callback<SignWrapper> callback, int id);
	
	void loadEntityRange(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	void loadWorkSupports(Activity activity, Callback<WorkSupportWrapper> callback, int id, int page,
			int size);

	void loadCircleDetail(Activity activity, Callback<CircleDetailWrapper> callback, int id,
			Callback<CircleDetailWrapper> requestCallback);
	
	void loadDynamicPage(Activity activity, Callback<DynamicListWrapper> callback,  int id,String text);

	List<Circle> getCircleList();

	void loadCircleDetailById(Activity activity, Callback<CircleDetailWrapper> callback, int id);

	void loadCircleMembers(Activity activity, Callback<CircleMemberListWrapper> callback, int id,
			int page);

	void loadEntityWithIndex(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);

	void updateUnreadFlag();

	void loadAnnouncementDetail(Activity activity, Callback<AnnounceDetailWrapper> callback, int id);

	void loadEntityPaged(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	void loadEntityWithExtra(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			int size);
	/**
	 * Read side of addTopEntry.
	 */
	List<String> getTopEntries();

	void loadEntityFlagged(Activity activity, Callback<EntityWrapper> callback, int id);

	void loadHotTopicPage(Activity activity, Callback<HotTopicWrapper> callback, int id, int page);

	void loadEntityStatus(Activity activity, Callback<EntityWrapper> callback, int id);

	void loadEntityByRange(Activity activity, Callback<EntityWrapper> callback, int id, int page);

	void loadEntityWithIds(Activity activity, Callback<EntityWrapper> callback, int id, int otherId);

	void loadMyGroups(Activity activity, Callback<MyGroupListWrapper> callback, int id);

	void loadCircleDetailPaged(Activity activity, Callback<CircleDetailWrapper> callback, int id,
			int page);

	void loadMyGroupDetail(Activity activity, Callback<MyGroupWrapper> callback, int id, int page);

	void loadEntityOrdered(Activity activity, Callback<EntityWrapper> callback, int id, int page);
	
	/**
	 * Takes both a callback and a requestCallback of the same type, like loadDynamicDetail and
	 * loadCircleDetail.
	 */
	void loadDynamicList(Activity activity, Callback<DynamicListWrapper> callback, int id,
			String text, Callback<DynamicListWrapper> requestCallback);

	void loadDynamicDetail(Activity activity, Callback<DynamicDetailWapper> callback, int id,
			Callback<DynamicDetailWapper> requestCallback);

	void loadCircleWrapper(Activity activity, Callback<CircleWrapper> callback, int id,
			String text);

	/**
	 * date and type are adjacent ints.
	 */
	void loadHotTopics(Activity activity, Callback<HotTopicWrapper> callback, int date, int type, String text);

	void loadEntityByKeys(Activity activity, Callback<EntityWrapper> callback, int id, int page,
			String type, String text);

	void loadEntityByText(Activity activity, Callback<EntityWrapper> callback, int id, String key1,
			String key2);

	/**
	 * replyId and replyName identify the comment being answered.
	 */
	void postComment(Activity activity, Callback<CommentWrapper> callback, int id, String content,
			List<ImageEntity> images, int replyId, String replyName);

	/**
	 * Two adjacent Strings, name and ecode, are separated only by the boolean.
	 */
	void submitEntity(Activity activity, Callback<EntityWrapper> callback, int id, String name,
			boolean enabled, String ecode, int type, String remark);

	/**
	 * Takes no id. Both callbacks carry UserReportListWrapper.
	 */
	void loadUserReports(Activity activity, Callback<UserReportListWrapper> callback,
			Callback<UserReportListWrapper> requestCallback);

	/**
	 * Start and end times are passed as Strings. type and notify are adjacent ints.
	 */
	void publishAnnouncement(Activity activity, Callback<AnnounceDetailWrapper> callback, String title,
			String content, int circleId, String startTime, String endTime, int type,
			int notify, ArrayList<ImageEntity> images);

	/**
	 * Takes a Context instead of an Activity and puts the callback last, unlike the other loads.
	 */
	void joinCircle(Context context, int id, String text, Callback<Void> callback);

	void loadCircleList(Context context, Callback<CircleListWrapper> callback);

	void addTopEntry(String entry);

	void setManager(boolean manager);

	/**
	 * Keyed by int. The string and int setters take separate key spaces only if the implementation
	 * keeps them apart.
	 */
	void setStringValue(int key, String value);

	void setIntValue(int key, int value);

	void loadEntityById(Activity activity, Callback<EntityWrapper> callback, int id);
	


}
