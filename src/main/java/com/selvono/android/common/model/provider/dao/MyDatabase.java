/*
 * SQLite helper built on OrmLite that creates the app's tables and caches one Dao per entity in
 * static fields. init opens a single shared instance, whose first creation or version change runs
 * onCreate; each table is created, and when creation fails updateTable adds the columns the entity
 * declares, one ALTER TABLE at a time. The static getters build their Dao lazily from that
 * instance, so init must run first, and close clears the cache so the next init starts anew.
 */
package com.selvono.android.common.model.provider.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.selvono.android.colleagues.entity.DefaultCircleEntity;
import com.selvono.android.common.model.entity.AttendanceAlarmProperty;
import com.selvono.android.common.model.entity.BrowsingHistory;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.entity.CircleMessage;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.entity.UserProperty;

import java.sql.Savepoint;
import java.util.List;

//该类继承 OrmLiteSqliteOpenHelper类，功能是初始化数据库，管理所有实体Dao的单例。
public class MyDatabase extends OrmLiteSqliteOpenHelper
{

	/**
	 * Shared helper set by init and cleared by unInit; every Dao getter and onCreate's savepoint
	 * handling read it.
	 */
	private static MyDatabase database;
	private static Dao<Chat, Integer> chatDao;
	private static Dao<DefaultCircleEntity, Integer> circleDao;
	private static Dao<CircleMessage, Integer> circleMessageDao;
	private static Dao<UserDetail, Integer> userDao;
	private static Dao<BrowsingHistory, Integer> BrowsingHistoryDao;
	private static Dao<CircleMember, Integer> circleMemberDao;
	private static Dao<ChatGroupInfo, Integer> chatGroupDao;
	private static Dao<AttendanceAlarmProperty, Integer> attendanceAlarmProperty;
	private static Dao<UserProperty, String> userPropertyDao;

	public MyDatabase (Context context)
	{
		// Raising the version number makes the next open call onUpgrade, which re-runs onCreate.
		super(context, "selvono-COLLEAGUE", null,
				27);
	}

	@Override
	public void onCreate (SQLiteDatabase database, ConnectionSource connectionSource)
	{
		Savepoint savePoint = null;
		try
		{
			// MyDatabase.database is already assigned here because init calls getReadableDatabase,
			// which triggers onCreate, only after storing the helper.
			savePoint = MyDatabase.database.connectionSource.getReadWriteConnection()
					.setSavePoint("savePoint");
			try
			{
				TableUtils.createTable(connectionSource, Chat.class);
			}
			catch (Exception e)
			{
				// createTable throws when the table already exists, which routes existing tables
				// to updateTable so they gain new columns.
				updateTable(connectionSource, Chat.class, getChatDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, DefaultCircleEntity.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, DefaultCircleEntity.class, getChatDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, CircleMessage.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, CircleMessage.class, getCircleMessageDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, UserDetail.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, UserDetail.class, getUserDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, UserProperty.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, UserProperty.class,
						getUserPropertyDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, BrowsingHistory.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, BrowsingHistory.class,
						getBrowsingHistoryDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, CircleMember.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, CircleMember.class,
						getCircleMemberDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, ChatGroupInfo.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, ChatGroupInfo.class,
						getChatGroupDao());
			}
			try
			{
				TableUtils.createTable(connectionSource, AttendanceAlarmProperty.class);
			}
			catch (Exception e)
			{
				updateTable(connectionSource, AttendanceAlarmProperty.class, getAttendanceAlarmPropertyDao());
			}
			// All tables are committed together; an exception outside the per-table catches rolls
			// back to the savepoint, and its trace is printed only if the rollback also fails.
			MyDatabase.database.connectionSource.getReadWriteConnection().commit(
					savePoint);
		}
		catch (Exception e)
		{
			try
			{
				MyDatabase.database.connectionSource.getReadWriteConnection()
						.rollback(savePoint);
			}
			catch (Exception e2)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Generates the CREATE TABLE statement for the entity and tries to add each column in it;
	 * ALTER TABLE fails for columns that already exist and that failure is ignored, so only new
	 * columns are added.
	 */
	private void updateTable (ConnectionSource connectionSource, Class c, Dao dao)
	{
		try
		{
			List<String> configs = TableUtils.getCreateTableStatements(
					connectionSource, c);
			String sql = configs.get(0);
			String[] cs = parseCreateTableStatements(sql);
			String table = c.getSimpleName();
			for (String config : cs)
			{
				try
				{
					String str = "ALTER TABLE '" + table + "' ADD COLUMN " +
							config + ";";
					dao.executeRaw(str);
				}
				catch (Exception e)
				{

				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Keeps the text between the first "(" and the first ")" and splits it on commas. Example:
	 * "CREATE TABLE `t` (`a` INTEGER , `b` VARCHAR )" gives "`a` INTEGER " and " `b` VARCHAR ". A
	 * definition that itself holds ")" ends the list at that point.
	 */
	private String[] parseCreateTableStatements (String sql)
	{
		StringBuilder sb = new StringBuilder(sql);
		int position = sb.indexOf("(");
		int end = sb.indexOf(")");
		sb.delete(end, sb.length());
		sb.delete(0, position + 1);
		String ss = sb.toString();
		String[] cs = ss.split(",");
		return cs;
	}

	// 升级数据库
	@Override
	public void onUpgrade (SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		// Re-running onCreate leaves existing rows in place: existing tables only gain missing
		// columns.
		onCreate(database, connectionSource);
	}

	@Override
	public void close ()
	{
		// unInit after super.close releases the helper and drops every cached Dao, so getters
		// fetch new ones once init runs again.
		super.close();
		unInit();
	}

	// 初始化方法
	public synchronized static void init (Context context)
	{
		// Only the first call creates the helper; getReadableDatabase opens the file at once so
		// table creation or upgrade happens here rather than on the first query.
		if (database == null)
		{
			database = (MyDatabase) OpenHelperManager.getHelper(context, MyDatabase.class);
			database.getReadableDatabase();
		}
	}

	private synchronized static void unInit ()
	{
		if (database != null)
		{
			OpenHelperManager.releaseHelper();
			chatDao = null;
			circleDao = null;
			circleMessageDao = null;
			userDao = null;
			BrowsingHistoryDao = null;
			circleMemberDao = null;
			chatGroupDao = null;
			attendanceAlarmProperty = null;
			userPropertyDao = null;
			database = null;
		}
	}

	// 根据相应实体类获取到Dao.
	public synchronized static Dao<Chat, Integer> getChatDao ()
	{
		// Each getter builds its Dao once and caches it; if getDao throws, the field stays null,
		// null is returned and the next call retries. If init has not run, database is null and
		// the call throws.
		if (null == chatDao)
		{
			try
			{
				chatDao = database.getDao(Chat.class);
			}
			catch (Exception e)
			{
			}
		}
		return chatDao;
	}

	public synchronized static Dao<DefaultCircleEntity, Integer> getCircleDao ()
	{
		if (null == circleDao)
		{
			try
			{
				circleDao = database.getDao(DefaultCircleEntity.class);
			}
			catch (Exception e)
			{
			}
		}
		return circleDao;
	}

	public synchronized static Dao<CircleMessage, Integer> getCircleMessageDao ()
	{
		if (null == circleMessageDao)
		{
			try
			{
				circleMessageDao = database.getDao(CircleMessage.class);
			}
			catch (Exception e)
			{
			}
		}
		return circleMessageDao;
	}

	public synchronized static Dao<UserDetail, Integer> getUserDao ()
	{
		if (null == userDao)
		{
			try
			{
				userDao = database.getDao(UserDetail.class);
			}
			catch (Exception e)
			{
			}
		}
		return userDao;
	}
	
	public synchronized static Dao<BrowsingHistory, Integer> getBrowsingHistoryDao ()
	{
		if (null == BrowsingHistoryDao)
		{
			try
			{
				BrowsingHistoryDao = database.getDao(BrowsingHistory.class);
			}
			catch (Exception e)
			{
			}
		}
		return BrowsingHistoryDao;
	}
	
	public synchronized static Dao<CircleMember, Integer> getCircleMemberDao()
	{
		if (null == circleMemberDao)
		{
			try
			{
				circleMemberDao = database.getDao(CircleMember.class);
			}
			catch (Exception e)
			{
			}
		}
		return circleMemberDao;
	}

	public synchronized static Dao<ChatGroupInfo, Integer> getChatGroupDao()
	{
		if (null == chatGroupDao)
		{
			try
			{
				chatGroupDao = database.getDao(ChatGroupInfo.class);
			}
			catch (Exception e)
			{
			}
		}
		return chatGroupDao;
	}
	
	public synchronized static Dao<AttendanceAlarmProperty, Integer> getAttendanceAlarmPropertyDao()
	{
		if (null == attendanceAlarmProperty)
		{
			try
			{
				attendanceAlarmProperty = database.getDao(AttendanceAlarmProperty.class);
			}
			catch (Exception e)
			{
			}
		}
		return attendanceAlarmProperty;
	}

	public synchronized static Dao<UserProperty, String> getUserPropertyDao()
	{
		if (null == userPropertyDao)
		{
			try
			{
				userPropertyDao = database.getDao(UserProperty.class);
			}
			catch (Exception e)
			{
			}
		}
		return userPropertyDao;
	}

	/**
	 * Deletes every row of the entity's table but keeps the table; errors are swallowed.
	 */
	public synchronized static <T> void clearTable (Class<T> c)
	{
		try
		{
			TableUtils.clearTable(database.connectionSource, c);
		}
		catch (Exception e)
		{
		}

	}
}
