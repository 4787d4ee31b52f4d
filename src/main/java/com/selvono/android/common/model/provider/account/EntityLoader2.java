/*
 * Removes members from a chat group by passing two strings to kickChatGroup on the
 * ChatGroupService's GroupChatProvider. load() delegates to fetchEntity.
 */
package com.selvono.android.common.model.provider.account;

import android.app.Activity;

import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.EntityWrapper;
import com.selvono.android.common.model.provider.BaseLoader;

class EntityLoader2 extends BaseLoader<EntityWrapper>
{
        final ChatGroupService service;
        /**
         * removeGroupMember passes the user ids here and the group id as secondKey, and both go to
         * kickChatGroup in that order.
         */
        private final String firstKey;
        private final String secondKey;
              
	    EntityLoader2(ChatGroupService service, Activity context, Callback<EntityWrapper> callback, final String firstKey, final String secondKey) {
			super(context, callback);
			this.service = service;
			this.firstKey = firstKey;
			this.secondKey = secondKey;
		}

		@Override
		public EntityWrapper load() {
			return fetchEntity();
		}
	    
		public EntityWrapper fetchEntity() {
			return service.cache.kickChatGroup(firstKey, secondKey);

		}

}
