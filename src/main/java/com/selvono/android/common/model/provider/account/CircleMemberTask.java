/*
 * Returns one member record for circleId, trying the local member store first with
 * findMember(circleId, 0). The remote getCircleMember request is made only when that lookup gives
 * null. A remote result is saved before it is returned, so the next call is served locally. If
 * both miss, the task yields null.
 */
package com.selvono.android.common.model.provider.account;

import android.content.Context;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.wrapper.CircleMemberWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class CircleMemberTask extends BaseLoader<CircleMember> {

    final AccountProvider owner;
    private final int circleId;

    CircleMemberTask(AccountProvider owner, Context loader, Callback<CircleMember> callback, boolean isCachedValued, int circleId) {
        // getCircleMember in AccountProvider always passes true for isCachedValued.
        super(loader, callback, isCachedValued);

        this.owner = owner;
        this.circleId = circleId;

    }

    @Override
    public CircleMember doWork() {
        return this.doFetch();
    }

    public CircleMember doFetch() {

        CircleMember localList = AppModel.getInstance().getCircleMemberApi().findMember(circleId, 0);
        if (localList == null) {
            CircleMemberWrapper response = owner.remoteSource.getCircleMember(circleId);
            if (response != null && response.getResponse() != null) {
                AppModel.getInstance().getCircleMemberApi().saveMember(response.getResponse());

                localList = response.getResponse();

            }
        }
        return localList;

    }


}
