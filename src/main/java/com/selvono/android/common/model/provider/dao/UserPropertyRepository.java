/*
 * Ties the logged-in user's UserProperty row to start and stop: start makes sure a row exists, and
 * stop reads it back and resets HibitFavorites to false.
 */
package com.selvono.android.common.model.provider.dao;

import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Startable;
import com.selvono.android.common.model.entity.UserProperty;

import java.sql.SQLException;

public class UserPropertyRepository implements Startable
{

	@Override
	public void start ()
	{
		// Requires a logged-in user; createIfNotExists leaves an existing row's values unchanged.
		int userId = AppModel.getInstance().getUserApi().getLogin().getUserID();

		UserProperty userProperty = new UserProperty();
		userProperty.setUserId(userId);
		userProperty.setHibitFavorites(false);

		try
		{
			MyDatabase.getUserPropertyDao().createIfNotExists(userProperty);
		}
		catch (Exception e)
		{

		}
	}

	private UserProperty getCurrentUserProperty ()
	{
		int userId = AppModel.getInstance().getUserApi().getLogin().getUserID();
		UserProperty userProperty = null;
		try
		{
			// The Dao's key is a String, so the numeric id is converted; a missing row gives null.
			userProperty = MyDatabase.getUserPropertyDao().queryForId(userId + "");
		}
		catch (SQLException e)
		{
		}
		return userProperty;
	}

	private void saveProperty (UserProperty property)
	{
		try
		{
			MyDatabase.getUserPropertyDao().update(property);
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void stop ()
	{
		// stop relies on start having created the row; without it userProperty is null and the
		// setter throws.
		UserProperty userProperty = getCurrentUserProperty();
		userProperty.setHibitFavorites(false);
		saveProperty(userProperty);
	}
}
