package com.selvono.android.colleagues.api;

import android.app.Activity;

import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

/**
 * Circle operations. Results reach the callback and are not returned. refreshCircles restarts
 * paging from the top, while loadMoreCircles continues after the last circle already received.
 */
public interface ColleagueApi {

	/**
	 * 创建圈子
	 * @param activity
	 * @param callback
	 * @param circleName
	 */
	public void createCircle(Activity activity, Callback<CreateCircleWrapper> callback, String circleName);
	
	
	/**
	 * 邀请联系人加入圈子
	 * @param activity
	 * @param callback
	 * @param namePhone
	 * @param circleId
	 * @param circleName
	 */
	public void invitePhone(Activity activity, Callback<InviteFriendsWrapper> callback, String namePhone, 
				int circleId, String circleName);
	
	/**
	 * 退出圈子
	 * @param activity
	 * @param callback
	 * @param circleId
	 */
	public void quitCircle(Activity activity, Callback<EntityWrapper> callback, int circleId);
	
	
	/**
	 * 审核群邀请
	 * @param circleId
	 * @param status
	 * @param userId
	 */
	public void auditGroupInvite(Activity activity, Callback<EntityWrapper> callback, int circleId, int status, int userId);
	
	/**
	 * 获取最新的圈子列表
	 * @param activity
	 * @param callback
	 * @param keyword
	 * @param pageIndex
	 */
	public void refreshCircles(Activity activity, Callback<CircleListWrapper> callback, String keyword, int pageIndex);
	
	/**
	 * 获取更多的圈子列表
	 * @param activity
	 * @param callback
	 * @param keyword
	 * @param pageIndex
	 */
	public void loadMoreCircles(Activity activity, Callback<CircleListWrapper> callback, String keyword, int pageIndex);
	
	/**
	 * 加入指定圈子
	 * @param activity
	 * @param callback
	 * @param circleId
	 */
	public void applyJoinCircle(Activity activity, Callback<EntityWrapper> callback, int circleId);
	
	/**
	 * Likes the work module with the given id.
	 */
	public void supportWorkModule(Activity activity, Callback<EntityWrapper> callback, int moduleId);
	
	
	/**
	 * Lists a circle's work modules. isPublish is sent to the server unchanged.
	 */
	public void getWorkModule(Activity activity, Callback<WorkWrapper> callback, int circleId, int isPublish);
}
