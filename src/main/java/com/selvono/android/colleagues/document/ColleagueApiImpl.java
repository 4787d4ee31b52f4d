/*
 * Implements ColleagueApi by starting one BaseLoader task per call and passing itself as owner, so
 * the task can reach the shared CircleClient and the search cursor. Calls return at once, and
 * results arrive through the supplied Callback. lastCircleId and lastAddTime persist across
 * searches: SearchCirclesTask sends them and moves them forward from each non-empty page, and
 * refreshCircles zeros them.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;
import android.content.Context;

import com.selvono.android.colleagues.api.ColleagueApi;
import com.selvono.android.colleagues.entity.CreateCircleWrapper;
import com.selvono.android.colleagues.entity.InviteFriendsWrapper;
import com.selvono.android.colleagues.entity.WorkWrapper;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;

public class ColleagueApiImpl implements ColleagueApi{

	private Context context;
	
	public ColleagueApiImpl(Context context) {
		this.context = context;
		this.client = new CircleClient(context);
	}
	/**
	 * Leaves client null, so only quit and audit, which build their own CircleClient, can run on
	 * an instance made this way.
	 */
	public ColleagueApiImpl() {
	}

	
	CircleClient client;
	/**
	 * Cursor shared with SearchCirclesTask; 0 and 0.0 are the values sent for a fresh search.
	 */
	int lastCircleId = 0;
	double lastAddTime = 0.0d;
	int pageIndex = 0;


	@Override
	public void createCircle(Activity activity, Callback<CreateCircleWrapper> callback,
			String circleName) {
		new CreateCircleTask(this, activity, callback, circleName).start();
		
	}


	@Override
	public void invitePhone(Activity activity, Callback<InviteFriendsWrapper> callback,
			String namePhone, int circleId, String circleName) {
		new InvitePhoneTask(this, activity, callback, namePhone, circleId, circleName).start();
		
	}


	@Override
	public void quitCircle(Activity activity, Callback<EntityWrapper> callback, int circleId) {
		// The activity is passed twice: once to BaseLoader and once for the task's own
		// CircleClient.
		new QuitCircleTask(this, activity, callback, activity, circleId).start();
		
	}


	@Override
	public void auditGroupInvite(Activity activity, Callback<EntityWrapper> callback,
			int circleId, int status, int userId) {
		
		new AuditTask(this, activity, callback, activity, circleId, status, userId).start();
	}


	@Override
	public void refreshCircles(Activity activity, Callback<CircleListWrapper> callback, String keyword, int pageIndex) {
		// Resets the cursor before delegating. A search started earlier can still overwrite these
		// fields when its page arrives.
		lastCircleId = 0;
		lastAddTime = 0.0d;
		loadMoreCircles(activity, callback, keyword, pageIndex);
		
	}
	@Override
	public void loadMoreCircles(Activity activity, Callback<CircleListWrapper> callback, String keyword, int pageIndex) {
		new SearchCirclesTask(this, activity, callback, keyword, pageIndex).start();
	}


	@Override
	public void applyJoinCircle(Activity activity, Callback<EntityWrapper> callback, int circleId) {
		new ApplyJoinTask(this, activity, callback, circleId).start();
		
	}
	
	@Override
	public void supportWorkModule(Activity activity, Callback<EntityWrapper> callback, int moduleId) {
		new SupportModuleTask(this, activity, callback, moduleId).start();
	}
	@Override
	public void getWorkModule(Activity activity, Callback<WorkWrapper> callback, int circleId,
			int isPublish) {
		
		new WorkModuleTask(this, activity, callback, circleId, isPublish).start();
	}

}
