/*
 * Sends an approval of a user apply through the ApprovalProvider's approval repository and yields
 * the resulting EntityWrapper. The constructor captures the four values once, and load() passes
 * them unchanged to approveUserApply through fetchEntity.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class ApplyEntityLoader extends BaseLoader<EntityWrapper>
{
    final ApprovalProvider service;
    private final int entityType;
    private final int entitySubType;
    private final int entityIndex;
    private final String entityKey;

	ApplyEntityLoader(ApprovalProvider service, Activity context, Callback<EntityWrapper> callback, final int entityType, final int entitySubType,
			final int entityIndex, final String entityKey) {
		super(context, callback);
		this.service = service;
		this.entityType = entityType;
		this.entitySubType = entitySubType;
		this.entityIndex = entityIndex;
		this.entityKey = entityKey;
	}

	@Override
	public EntityWrapper load() {
		return fetchEntity();
	}
    
    public EntityWrapper fetchEntity() {
        // The argument order matches the constructor: type, sub type, index, then key. Swapping
        // the int values would still compile.
        return service.approvalRepository.approveUserApply(this.entityType, this.entitySubType, this.entityIndex, this.entityKey);
    }

}
