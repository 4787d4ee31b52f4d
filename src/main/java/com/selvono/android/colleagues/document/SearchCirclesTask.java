/*
 * Loader that fetches one page of circles matching a keyword and moves the owner's paging cursor
 * forward. It sends the owner's current cursor with the default page size, then stores the last
 * circle's id and add time.
 */
package com.selvono.android.colleagues.document;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.Circle;
import com.selvono.android.common.model.entity.wrapper.CircleListWrapper;
import com.selvono.android.common.model.provider.BaseLoader;
import com.selvono.android.common.utils.UIHelper;

class SearchCirclesTask extends BaseLoader{

	final ColleagueApiImpl owner;
	private final String keyword;
	private final int pageIndex;

	SearchCirclesTask(ColleagueApiImpl owner, Activity activity,
			Callback callback, String keyword, int pageIndex) {
		super(activity, callback);
		this.owner = owner;
		this.keyword = keyword;
		this.pageIndex = pageIndex;
	}

	@Override
	public Object loadData() {
		return fetchSearch();
	}

	public CircleListWrapper fetchSearch(){
		CircleListWrapper tc = owner.client.searchCircles(keyword, pageIndex, owner.lastCircleId, UIHelper.getDefaultPageSize(), owner.lastAddTime);
		
		// Remember the last circle so the next page continues after it
		if(tc != null && tc.getResponse() != null && tc.getResponse().size() > 0){
			// If the last circle on a page has id 57, the next request sends LastId 57. An empty
			// or null page leaves the cursor unchanged, so repeating the call asks for the same
			// position.
			Circle last = tc.getResponse().get(tc.getResponse().size() - 1);
			owner.lastCircleId = last.getCircleId();
			owner.lastAddTime = last.getAddTime();
		}
	  return tc;
	}
}
