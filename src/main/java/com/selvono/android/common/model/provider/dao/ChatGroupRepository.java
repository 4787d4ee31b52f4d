/*
 * Stores chat groups for the current user in the local database and loads their icons. saveGroup
 * stamps each group with the current user id and its serialized member list, and keeps an already
 * stored joined icon; saveGroups runs it in savepoint batches. loadGroupIcon decodes a stored icon
 * through GroupIconLoadTask, or else starts GroupIconDownloadThread, which fetches the icon and
 * writes it back through saveGroup so the next call takes the decode path.
 */
package com.selvono.android.common.model.provider.dao;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ChatGroupCacheApi;
import com.selvono.android.common.model.entity.ChatGroupInfo;
import com.selvono.android.common.model.entity.ChatGroupUser;
import com.selvono.android.common.model.entity.CircleMember;
import com.selvono.android.common.model.util.StringUtil;

import java.sql.Savepoint;
import java.util.ArrayList;
import java.util.List;

public class ChatGroupRepository implements ChatGroupCacheApi {

	@Override
	public List<CircleMember> toCircleMembers(List<ChatGroupUser> items) {
		List<CircleMember> list = new ArrayList<CircleMember>();
		if( items != null && items.size() > 0 ){
			for (ChatGroupUser item : items) {
				CircleMember member = new CircleMember();
				member.setUserId(item.getUserId());
				member.setNickName(item.getNickName());
				member.setIcon(item.getIcon());
				
				list.add(member);
			}
			
			return list;
		}else{
			return list;
		}
	}

	@Override
	public void saveGroup(ChatGroupInfo info) {
		try {
			if( info != null ){
				info.setUserId(Integer.parseInt(AppModel.getInstance().getUserApi().getUserDetail().getUserID()));
				
				info.setJsonGroupMembers(info.getGroupMembers());
				
				
				// Example: the stored row has a joined icon and the incoming info has
				// isNeedJoinIcon false, so the stored icon is carried over; with the flag true the
				// incoming value replaces it.
				ChatGroupInfo groupInfo = this.getGroup(info.getGroupId());
				if( groupInfo != null ){
					String iconGroup = groupInfo.getGroupIcon_Join();
					
					if( !StringUtil.isEmpty(iconGroup) && !info.isIsNeedJoinIcon() ){
						info.setGroupIcon_Join(iconGroup);
					}
				}
				
				MyDatabase.getChatGroupDao().createOrUpdate(info); 
			}
		} catch (Exception e) {}
	}

	@Override
	public void deleteGroup(String groupId) {
		try {
			ChatGroupInfo info = this.getGroup(groupId);
			if( info != null ){
				MyDatabase.getChatGroupDao().delete(info);
				
			}
		} catch (Exception e) {}
	}

	@Override
	public ChatGroupInfo getGroup(String groupId) {
		ChatGroupInfo info = null;
		try {
			Dao<ChatGroupInfo, Integer> items = MyDatabase.getChatGroupDao();
			QueryBuilder<ChatGroupInfo, Integer> builder = items.queryBuilder();
			Where<ChatGroupInfo, Integer> where = builder.where();
			
			PreparedQuery<ChatGroupInfo> prepare = where.eq("GroupId", groupId).prepare();
			info = items.queryForFirst(prepare);
		} catch (Exception e) {}
		
		return info;
		
	}

	@Override
	public List<ChatGroupInfo> getGroupsByCircle(int circleId) {
		// Rows of the circle ordered by GroupId descending; stays null if the query throws.
		List<ChatGroupInfo> list = null;
		try {
			Dao<ChatGroupInfo, Integer> items = MyDatabase.getChatGroupDao();
			QueryBuilder<ChatGroupInfo, Integer> builder = items.queryBuilder();
			
			builder.orderBy("GroupId", false);
			Where<ChatGroupInfo, Integer> where = builder.where();
			PreparedQuery<ChatGroupInfo> prepare = where.eq("CircleId", circleId).prepare();
			list = items.query(prepare);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return list;
	}

	@Override
	public void saveGroups(List<ChatGroupInfo> items) {
		Savepoint saveP = null;
		for (int i = 0; i < items.size(); i++) {
			try {
				if (saveP == null ){
					saveP = MyDatabase.getChatGroupDao().getConnectionSource().getReadWriteConnection()
							.setSavePoint("addUser");
				}
				this.saveGroup(items.get(i));
				
				// commit every 50 items and after the last one
				if ((i == 0 || i % 50 != 0) && i != items.size() - 1) {
					continue;
				}
				MyDatabase.getChatGroupDao().getConnectionSource().getReadWriteConnection()
				.commit(saveP);
				saveP = null;
			} catch (Exception e) {
				try
				{
					MyDatabase.getChatGroupDao().getConnectionSource().getReadWriteConnection()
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
	public synchronized void loadGroupIcon(Context context, final ImageView view,
			String groupId, final Callback<Drawable> callback) {
		ChatGroupInfo info = this.getGroup(groupId);
		// An unknown groupId does nothing, and the callback is never called.
		if( info != null ){
			if( !StringUtil.isEmpty(info.getGroupIcon_Join()) ){
				// new Handler() binds to the calling thread's Looper, so the stored icon is
				// decoded later on that thread; a caller without a Looper gets an exception.
				new Handler().post(new GroupIconLoadTask(this, info, context, callback, view));
			}else{
				new GroupIconDownloadThread(this, info, context, callback, view).start();
			}
		}
	}
}
