/*
 * Calls quitChatGroup on the ChatGroupService's GroupChatProvider for one group. load() delegates
 * to fetchEntityById, which returns the provider's EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByIdLoader extends BaseLoader<EntityWrapper>
{
      final ChatGroupService service;
      /**
       * ChatGroupService.exitGroup fills this with its chatGroupID argument.
       */
      private final String entityId;
              
	    EntityByIdLoader(ChatGroupService service, Activity context, Callback<EntityWrapper> callback, final String entityId) {
			super(context, callback);
			this.service = service;
			this.entityId = entityId;
		}

		@Override
		public EntityWrapper load() {
			return fetchEntityById();
		}
	    
		public EntityWrapper fetchEntityById() {
			return service.cache.quitChatGroup(entityId);

		}

}
