/*
 * Stores, removes and looks up UserDetail rows by numeric user id in the local database,
 * swallowing every database error.
 */
package com.selvono.android.common.model.provider.dao;

import com.selvono.android.common.model.callback.UserDetailStore;
import com.selvono.android.common.model.entity.UserDetail;

public class UserDetailRepository implements UserDetailStore
{

	@Override
	public void saveUserDetail (UserDetail detail)
	{
		try
		{
			detail.getDbImage();
			MyDatabase.getUserDao().createOrUpdate(detail);
		}
		catch (Exception e)
		{
			
		}
	}

	@Override
	public void removeUserDetail (String userId)
	{
		
		try
		{
			// A non-numeric userId makes Integer.valueOf throw, so nothing is deleted.
			MyDatabase.getUserDao().deleteById(Integer.valueOf(userId));
		}
		catch (Exception e)
		{
			
		}
	}

	@Override
	public UserDetail getUserDetailById (int userId)
	{
		UserDetail detail = null;
		try
		{
		    // null when no row has this id or the query fails.
		    detail = MyDatabase.getUserDao().queryForId(userId);
		}
		catch (Exception e)
		{
			
		}
		return detail;
	}

}
