/*
 * Keeps circle members in the local database, looked up by user id and style. saveMember uses
 * findMember to carry a stored row's UUId and date over to an incoming copy, or gives a new member
 * a fresh UUId, before createOrUpdate; saveMembers runs saveMember in savepoint batches.
 * getMembers lists a circle's members of one style, leaving out the logged-in user.
 */
package com.selvono.android.common.model.provider.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.CircleMemberApi;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.utils.ToastUtils;

import java.sql.Savepoint;
import java.util.List;

public class CircleMemberRepository implements CircleMemberApi
{

	@Override
	public CircleMember findMember (int userId, int style)
	{
		try
		{
			Dao<CircleMember, Integer> items = MyDatabase.getCircleMemberDao();

			QueryBuilder<CircleMember, Integer> builder = items.queryBuilder();
			builder.orderBy("NickName", false);
			Where<CircleMember, Integer> where = builder.where();

			PreparedQuery<CircleMember> prepare = where.eq("UserId", userId).and().eq("Style", style)
					.prepare();

			List<CircleMember> result = items.query(prepare);

			if (result != null && result.size() > 0)
			{
				return result.get(0);
			}
		}
		catch (Exception e)
		{
		}
		return null;
	}

	@Override
	public void saveMembers (List<CircleMember> items)
	{
		Savepoint saveP = null;
		for (int i = 0; i < items.size(); i++)
		{
			try
			{
				if (saveP == null)
				{
					saveP = MyDatabase.getCircleMemberDao().getConnectionSource().getReadWriteConnection()
							.setSavePoint("addcirclemember");
				}
				saveMember(items.get(i));

				// commit every 50 items and after the last one
				if ((i == 0 || i % 50 != 0) && i != items.size() - 1)
				{
					continue;
				}
				MyDatabase.getCircleMemberDao().getConnectionSource().getReadWriteConnection().commit(saveP);
				saveP = null;
			}
			catch (Exception e)
			{
				try
				{
					MyDatabase.getCircleMemberDao().getConnectionSource().getReadWriteConnection()
							.rollback(saveP);
				}
				catch (Exception e2)
				{
				}
				saveP = null;
			}
		}
	}

	@Override
	public void saveMember (CircleMember item)
	{
		try
		{
			CircleMember oldItem = findMember(item.getUserId(), item.getStyle());
			if (oldItem != null)
			{
				item.setUUId(oldItem.getUUId());
				item.setDate(oldItem.getDate());
				item.setState(oldItem.getStyle());
			}
			else
			{
				item.setUUId(ToastUtils.generateUuid());
			}
			MyDatabase.getCircleMemberDao().createOrUpdate(item);
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public List<CircleMember> getMembers (int circleId,int state)
	{
		List<CircleMember> list = null;
		try
		{
			Dao<CircleMember, Integer> items = MyDatabase.getCircleMemberDao();
			// The logged-in user's id is parsed from the user detail; a non-numeric id throws, the
			// trace is printed, and null is returned.
			int loginUserId = Integer
					.parseInt(AppModel.getInstance().getUserApi().getUserDetail().getUserID());
			QueryBuilder<CircleMember, Integer> builder = items.queryBuilder();
			// Newest first by date; the ne clause drops the logged-in user from the list.
			builder.orderBy("date", false);
			Where<CircleMember, Integer> where = builder.where()
					.eq("CircleId", circleId).and()
					.eq("Style", state).and().ne("UserId", loginUserId);
			
			PreparedQuery<CircleMember> prepare = where.prepare();
			list = items.query(prepare);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void deleteMember (CircleMember item)
	{
		try
		{
			Dao<CircleMember, Integer> items = MyDatabase.getCircleMemberDao();
			items.delete(item);
		}
		catch (Exception e)
		{
			
		}
	}

	/**
	 * The state is not kept on the device; nothing reads it back.
	 */
	@Override
	public void updateState (int circleId, int state)
	{
	}

}
