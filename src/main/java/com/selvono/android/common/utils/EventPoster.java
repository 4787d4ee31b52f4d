/*
 * Carries app-wide notifications as small HashMaps posted on the default EventBus. Each post
 * method builds a map under a fixed key string, holding true, a count, a tab index or an entity,
 * and posts it. Subscribers registered through register2 receive the same map and pass it to the
 * matching is or has method, which looks for that key. The shared instance holds no state, so
 * every call works only through the bus's default instance.
 */
package com.selvono.android.common.utils;

import android.content.Context;

import com.android.pc.ioc.event.EventBus;
import com.selvono.android.common.model.entity.CircleDetail;
import com.selvono.android.common.model.entity.UserDetail;

import java.util.HashMap;
import java.util.Map;

/**
 * post event中用到tag。
 *
 */
public class EventPoster {

	/**
	 * Created eagerly when the class loads; getInstance always returns this same object.
	 */
	static EventPoster instance = new EventPoster();

	/**
	 * 获取单例
	 */
	public static EventPoster getInstance() {
		return instance;
	}

	/**
	 * 注册activty等
	 */
	public void register2(Context subscriber) {
		// Registers on the default bus, the same bus every post method here uses, so the
		// subscriber receives all these maps.
		EventBus.getDefault().register(subscriber);
	}

	/**
	 * 发送tag事件
	 */
	public void postEvent(String tag) {
		 Map<String, Object> params = new HashMap<String, Object>();
		 // The value is always Boolean.TRUE, which is what getBooleanFlag unboxes for the matching
		 // is method.
		 params.put(tag, true);
		 new EventBus();
		 EventBus.getDefault().post(params);
	}

	/**
	 * 获取tag事件的消息。
	 */
	public boolean getBooleanFlag(Map<String, Object> params, String tag) {
		// An absent map or key gives false. A present key must map to a Boolean: a null value
		// fails on unboxing, and any other type, such as the Integer stored by postChangeMainTab,
		// throws ClassCastException.
		if (params != null && params.containsKey(tag)) {
			return ((Boolean) params.get(tag)).booleanValue();
		} else {
			return false;
		}
	}

	/**
	 * 发送刷新聊天事件
	 */
	public void postRefreshMsgList() {
		postEvent("EVENT_BUS_KEY_REFRESH_MSG_LIST");
	}

	/**
	 * 是否刷新聊天消息
	 */
	public boolean isRefreshMsgList(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_MSG_LIST");
	}

	/**
	 * 发送刷新客服聊天事件
	 */
	public void postRefreshCsMsgList() {
		postEvent("EVENT_BUS_KEY_REFRESH_CS_MSG_LIST");
	}

	/**
	 * 是否刷新客服聊天消息
	 */
	public boolean isRefreshCsMsgList(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_CS_MSG_LIST");
	}

	/**
	 * 发送刷新圈子分组事件
	 */
	public void postRefreshCircleGroup() {
		postEvent("EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP");
	}

	/**
	 * 是否刷新圈子分组事件
	 */
	public boolean isRefreshCircleGroup(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_CIRCLE_GROUP");
	}

	/**
	 * 发送其他圈子消息事件
	 */
	public void postOtherCircleMsg(boolean IsRefointForGroup) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Stores the given boolean, which may be false, unlike postEvent, which always stores
		// true; getBooleanFlag with this key would return it as stored.
		params.put("EVENT_BUS_OTHER_CIRCLE_MSG",
				IsRefointForGroup);
		new EventBus();
		EventBus.getDefault().post(params);
	}

	/**
	 * 刷新动态事件
	 */
	public void postRefreshDynamicMsg() {
		postEvent("EVENT_BUS_KEY_REFRESH_DYNAMIC_MSG");
	}

	/**
	 * 是否刷新动态事件
	 */
	public boolean isRefreshDynamicMsg(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_DYNAMIC_MSG");
	}

	/**
	 * 发送工作未读事件
	 */
	public void postAddWorkUnread(String tag, int unread) {
		Map<String, Object> params = new HashMap<String, Object>();
		// This map carries two keys, the unread count as an Integer and the type string, so a
		// receiver reads both from one event.
		params.put("EVENT_BUS_KEY_ADD_WORK_UNREAD", unread);
		params.put("EVENT_BUS_KEY_ADD_WORK_TYPE", tag);
		new EventBus();
		EventBus.getDefault().post(params);
	}

	/**
	 * 发送工作未读消息事件
	 */
	public void postAddWorkUnreadMsg(String tag, int unread) {
		Map<String, Object> params = new HashMap<String, Object>();
		// Uses key names distinct from postAddWorkUnread, so a receiver can tell the two unread
		// events apart.
		params.put("EVENT_BUS_KEY_ADD_WORK_UNREAD_MSG", unread);
		params.put("EVENT_BUS_KEY_ADD_WORK_TYPE_MSG", tag);
		new EventBus();
		EventBus.getDefault().post(params);
	}

	/**
	 * 刷新工作列表事件
	 */
	public void postRefreshWorkList() {
		postEvent("EVENT_BUS_KEY_REFRESH_WORK_LIST");
	}

	/**
	 * 是否刷新工作列表事件
	 */
	public boolean isRefreshWorkList(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_WORK_LIST");
	}

	/**
	 * 刷新圈子动态列表事件
	 */
	public void postRefreshCircleDynamicList() {
		postEvent("EVENT_BUS_KEY_REFRESH_CIRCLE_DYNAMIC_LIST");
	}

	/**
	 * 是否刷新圈子动态列表事件
	 */
	public boolean isRefreshCircleDynamicList(Map<String, Object> params) {
		return getBooleanFlag(params,
				"EVENT_BUS_KEY_REFRESH_CIRCLE_DYNAMIC_LIST");
	}

	/**
	 * 推送用户更新事件
	 */
	public void postUserDetailUpdate(UserDetail userDetail) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EVENT_BUS_KEY_UPDATA_USER_DETAIL", userDetail);
		new EventBus();
		EventBus.getDefault().post(params);
	}

	/**
	 * 推送更改主界面事件
	 */
	public void postChangeMainTab(int tab) {
		Map<String, Object> params = new HashMap<String, Object>();
		// The tab index is boxed to Integer; read it with a cast, since getBooleanFlag cannot
		// unbox it.
		params.put("EVENT_BUS_KEY_CHANGE_MAIN_TAB", tab);
		EventBus.getDefault().post(params);
	}

	/**
	 * 是否需要更改主界面事件
	 */
	public boolean hasChangeMainTab(Map<String, Object> params) {
		// Tests only that the key is present, not its value, so any posted tab, including 0,
		// counts.
		return (params != null && params
				.containsKey("EVENT_BUS_KEY_CHANGE_MAIN_TAB"));
	}

	/**
	 * 是否有用户更新事件
	 */
	public boolean hasUserDetailUpdate(Map<String, Object> params) {
		// Presence alone decides, so a post made with a null UserDetail still gives true here.
		return (params != null && params
				.containsKey("EVENT_BUS_KEY_UPDATA_USER_DETAIL"));
	}

	/**
	 * 推送圈子详细更新事件
	 */
	public void postCircleDetailRefresh(CircleDetail circleDetail) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("EVENT_BUS_KEY_REFRESH_CIRCLE_DETAIL",
				circleDetail);
		EventBus.getDefault().post(params);
	}

	/**
	 * 是否需要刷新圈子详细更新事件
	 */
	public boolean hasCircleDetailRefresh(Map<String, Object> params) {
		// Like hasUserDetailUpdate, this checks only the key; the caller reads the CircleDetail
		// itself from the map.
		return (params != null && params
				.containsKey("EVENT_BUS_KEY_REFRESH_CIRCLE_DETAIL"));
	}

	/**
	 * 事件关联
	 */
	public static class EventKeyHolder {
		/**
		 * A single mutable key string with no checks; setKey accepts null.
		 */
		private String key;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}
	}
}
