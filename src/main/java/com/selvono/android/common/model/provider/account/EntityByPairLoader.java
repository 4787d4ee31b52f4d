/*
 * Renames a chat group by calling modifyGroupName on the ChatGroupService's GroupChatProvider.
 * load() delegates to fetchEntityByPair and returns the provider's EntityWrapper.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityByPairLoader extends BaseLoader<EntityWrapper>
{
      final ChatGroupService service;
      /**
       * Holds the new group name, and secondId holds the group id, as ChatGroupService.renameGroup
       * passes them. The order must match modifyGroupName.
       */
      private final String firstId;
      private final String secondId;
              
	    EntityByPairLoader(ChatGroupService service, Activity context, Callback<EntityWrapper> callback, final String firstId, final String secondId) {
			super(context, callback);
			this.service = service;
			this.firstId = firstId;
			this.secondId = secondId;
		}

		@Override
		public EntityWrapper load() {
			return fetchEntityByPair();
		}
	    
		public EntityWrapper fetchEntityByPair() {
			return service.cache.modifyGroupName(firstId, secondId);

		}

}
