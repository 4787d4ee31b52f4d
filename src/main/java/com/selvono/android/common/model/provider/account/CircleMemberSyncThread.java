/*
 * Background step after a circle list load. It reads the current circle id back from the circle
 * API, which CircleListCallback set just before, and fetches page 1 of that circle's members from
 * owner.localSource. The members are saved, then owner.setStatus fills the group chat cache for
 * the same circle.
 */
package com.selvono.android.common.model.provider.account;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.CircleMemberListWrapper;

import java.util.List;

class CircleMemberSyncThread extends Thread{


    private final CircleListCallback callback;

    CircleMemberSyncThread(CircleListCallback callback)
    {
        super();
        this.callback = callback;
    }


    @Override
    public void run() {
        int circleId = AppModel.getInstance().getCircleApi().getCurrentCircleId();

        CircleMemberListWrapper response = callback.owner.localSource.getCircleMemberList(circleId, 1);
        // A null or empty member list skips the save, but setStatus still runs.
        if(response!=null&&response.getResponse().size()>0){
            final List<CircleMember> list = response.getResponse();
            AppModel.getInstance().getCircleMemberApi().saveMembers(list);
        }

        callback.owner.setStatus(circleId);
    }

}
