/*
 * Reacts to incoming chat broadcasts and push reminders by refreshing message lists, then
 * vibrating, ringing and posting a notification unless do-not-disturb applies. onReceive derives a
 * notification tag, type, title and text from the Chat and hands them to notifyChat. That goes
 * through notifyChatIfAllowed, which runs the do-not-disturb check, and then showChatNotification,
 * which gives a throttled alert and posts the notification. The static userSetting is shared by
 * all instances and by the static helpers; it is loaded on construction, kept current through
 * EventBus events and reloaded if still null. Notifications are keyed by tag with id 0, and
 * cancelNotification relies on this.
 */
package com.selvono.android.common.model.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import com.android.pc.ioc.event.EventBus;
import com.devsmart.android.StringUtils;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.ContentCircleGroupExtraEntity;
import com.selvono.android.common.model.entity.UserSetting;
import com.selvono.android.common.model.provider.SettingProvider;
import com.selvono.android.common.ui.communicate.ChatCommunicationActivity;
import com.selvono.android.common.ui.communicate.NotificationActivity;
import com.selvono.android.common.utils.UIHelper;
import com.selvono.android.common.utils.Constants;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.PrefsManager;
import com.selvono.android.tongshiquan.R;

public class ChatMessageReceiver extends BroadcastReceiver {
	/**
	 * Static so that the static notification helpers, which run without a receiver instance, see
	 * the latest setting.
	 */
	static UserSetting userSetting;
	
	public ChatMessageReceiver() {
		userSetting = SettingProvider.getInstance().getSetting();
		// Registering here makes every new instance a subscriber for UserSetting events, and
		// onEventMainThread then replaces the shared setting on the main thread.
		EventBus.getDefault().register(this);
	}
	
	public void onEventMainThread(UserSetting _userSetting){
		userSetting = _userSetting;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Nothing happens while no user is logged in, not even list refreshes.
		if (AppModel.getInstance().getUserApi().isLoggedIn()) {
			
			int tag = 0;
			String msg = null;
			Chat chat = (Chat) intent.getSerializableExtra("COLLEAGUE_EXTRA_CHAT");

			// Types 11 and 13 carry circle-group extras, but only type 11 with extra type 1 and
			// status 1 triggers a circle-group refresh.
			if(chat.getMsgType() == 11
					|| chat.getMsgType() == 13){
				ContentCircleGroupExtraEntity extra = chat.getContentCircleGroupExtraEntity();
				if(extra != null && extra.getType()==1&&extra.getStatus() == 1 && chat.getMsgType() == 11)
						EventPoster.getInstance().postRefreshCircleGroup();
			}
			
			// Customer-service chats refresh a separate list from ordinary chats.
			if(chat.isIsCustomerService()){
				EventPoster.getInstance().postRefreshCsMsgList();//刷新消息列表
			}else{
				EventPoster.getInstance().postRefreshMsgList();//刷新消息列表
			}
			
			// A userId of 0 means no chat screen is tracked. If the open chat screen belongs to
			// this sender, the else branch alerts without posting a notification.
			if (ChatCommunicationActivity.userId == 0 || ChatCommunicationActivity.userId != chat.getSenderId()) { //判断当前的Activity是否是CommunicationActivity
				String subTitle = chat.getSenderName();
				String title;
				// For plain chat types 0 and 1, the title is the sender name plus a resource
				// suffix, with a fixed label when the name is null. Every other type uses the
				// content itself as the title.
				if(chat.getMsgType()!=0
						&&1!=chat.getMsgType()){
					title = chat.getContent();
				}else{
					if(subTitle==null){
						title="消息";
					}else{
						title = subTitle + context.getResources().getString(R.string.activity_communication_broadcast);
					}
				}
				String text;
				// Content types 2 and 3 get fixed labels in place of the raw content; anything
				// else shows the content.
				if (chat.getContentType() == 2){
					text = "图片文件";
				}else if(chat.getContentType() == 3){
					text = "语音文件";
				}else{
					text = chat.getContent();
				}
				// The tag decides which notification gets replaced. For example, type 0 from
				// sender 42 with no group gives "42", and a message in group "7" gives "group_7".
				// Types 11, 13 and 12 each share one fixed tag, so newer ones replace older ones.
				// Any other type leaves the tag null and the type 0.
				if(chat.getMsgType()==0
						|| 1==chat.getMsgType()){
					if (StringUtils.a(chat.getGroupId())
							|| "0".equals(chat.getGroupId())) {
						tag = 1;
						msg = "" + chat.getSenderId();
					} else {
						tag = 1;
						msg = "group_" + chat.getGroupId();
					}
				}else if(11== chat.getMsgType()){
					tag = 3;  
					msg = "circle_group";
				}else if(13== chat.getMsgType()){
					tag = 4;  
					msg = "circle";
				}else if (12== chat.getMsgType()) {
					tag = 2;  
					msg = "dynamic";
				}
				// The same string is passed as both ticker and title.
				notifyChat(context, msg, tag, title, title, text, chat);
			} else {
				// Sound and vibration still fire, subject to do-not-disturb and the five-second
				// limit, but no notification is posted.
				notifyChatIfAllowed(context, null, 0, null, null, null, chat, false, true);
			}
		}
	}

	public static void notifyChat(Context _context, String tag, int type,
			String ticker, String title, String text, Chat chat) {
		notifyChatIfAllowed(_context, tag, type, ticker, title, text, chat, true, true);
	}
	
	public static void notifyChatIfAllowed(Context _context, String tag, int type,
			String ticker, String title, String text, Chat chat, boolean showNotification, boolean applyThrottle){
		if(userSetting==null){
			userSetting = SettingProvider.getInstance().getSetting();
		}
		boolean isDoNotDisturb = false;
		if(chat!=null){
			// Types other than 0 and 1 follow the global do-not-disturb schedule; type 1 uses the
			// stored per-group flag and type 0 the stored per-sender flag.
			if(chat.getMsgType() != 0 && chat.getMsgType() != 1){
				isDoNotDisturb = userSetting.getIsNowDoNotDisturb();
			}else if(chat.getMsgType() == 1){
				isDoNotDisturb = isGroupDoNotDisturb(chat.getGroupId());
			}else{
				isDoNotDisturb = isUserDoNotDisturb(chat.getSenderId());
			}
		}else{
			// Reminders from push carry no chat; only the general do-not-disturb time applies.
			isDoNotDisturb = userSetting.getIsNowDoNotDisturb();
		}
		// When do-not-disturb holds, there is no vibration, no sound and no notification.
		if(!isDoNotDisturb){
			showChatNotification(_context, tag, type, ticker, title, text, chat, showNotification, applyThrottle);
		}
	}
	
	/**
	 * The alert runs when no "all" timestamp has been stored yet, or when more than 5000 ms have
	 * passed since it and applyThrottle is true. For example, a message at 12 s after one that
	 * alerted at 10 s gets its notification silently, since only 2000 ms have passed. The
	 * timestamp is shared by every chat, so a burst from different senders also gives a single
	 * alert.
	 */
	@SuppressLint("NewApi")
	public static void showChatNotification(Context _context, String tag,
			int type, String ticker, String title, String text, Chat chat, boolean showNotification, boolean applyThrottle){
		// Vibrate and alert at most once every 5 seconds
		if (!Constants.longCache.containsKey("all") || (System.currentTimeMillis()- Constants.longCache.get("all").longValue())>5000&&applyThrottle) {
					 // 震动
					Vibrator v = (Vibrator) _context
							.getSystemService(Context.VIBRATOR_SERVICE);
					long[] pattern = { 50, 300, 50, 200 };
					v.vibrate(pattern, -1);
					UIHelper.playDefaultRingtone(_context);
					Constants.longCache.put("all",
							System.currentTimeMillis());
		}
		if(showNotification){
			Intent notificationIntent = new Intent(_context, NotificationActivity.class);
			Bundle notificationBundle = new Bundle();

			notificationBundle.putInt("type", type);
			notificationBundle.putString("tag", tag);
			// Only type 1 passes a target to NotificationActivity: sender id, name and icon for
			// one-to-one chats, or the group id for group chats. Other types pass only the type
			// and tag.
			if(type == 1){
				if(StringUtils.a(chat.getGroupId())
						||"0".equals(chat.getGroupId())){
					notificationBundle.putInt("userId", chat.getSenderId());
					notificationBundle.putString("nickName", chat.getSenderName());
					notificationBundle.putString("icon", chat.getSenderIcon());
				}else{
					notificationBundle.putString("chatGroupId", chat.getGroupId());
				}
			}
			if(notificationBundle!=null){
				// The app icon bitmap doubles as the large icon on the builder path.
				BitmapDrawable bmpDraw = (BitmapDrawable) _context.getResources().getDrawable(R.drawable.app_icon);  
		        Bitmap bmp = bmpDraw.getBitmap();
		        
		        notificationIntent.putExtras(notificationBundle);
				// NEW_TASK lets the activity start from a context that is not an activity.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				// One pending intent per notification (its tag), so each opens its own screen.
				PendingIntent pendingIntent = PendingIntent.getActivity(_context, tag == null ? 0 : tag.hashCode(),
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				
				Notification notification = null;
				// Notification.Builder exists from API level 11 on; older devices use the
				// deprecated constructor and setLatestEventInfo.
				if(Build.VERSION.SDK_INT >= 11){
					Notification.Builder builder = new Notification.Builder(_context)
								.setLargeIcon(bmp)
								.setTicker(ticker)
								.setContentTitle(title)
								.setContentText(text)
								.setContentIntent(pendingIntent)
								.setSmallIcon(R.drawable.app_icon)
								.setAutoCancel(true);
					notification = builder.build();
				} else {
					notification = new Notification(R.drawable.app_icon, ticker, System.currentTimeMillis());
					notification.setLatestEventInfo(_context, title, text,
							pendingIntent);
					// This assignment replaces any default flags, leaving only auto-cancel.
					notification.flags = Notification.FLAG_AUTO_CANCEL;
				}
				NotificationManager manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
				// Posting with the tag and id 0 replaces any notification that has the same tag.
				manager.notify(tag, 0, notification);
			}
		}
	}
	
	public static void cancelNotification(Context _context, String tag){
		NotificationManager manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Must use the same tag and id 0 as showChatNotification in order to remove that
		// notification.
		manager.cancel(tag, 0);
	}
	
	public static boolean isUserDoNotDisturb(int userId){
		// The key is "chatUserId" plus the id, and the stored value is cast to Boolean.
		boolean isDoNotDisturb = (Boolean)PrefsManager.getInstance().getSharePrefs().getValue("chatUserId"+userId, 2);
		return isDoNotDisturb;
	}
	
	public static void setGroupDoNotDisturb(String groupId, boolean isDoNotDisturb){
		// Writes the flag that isGroupDoNotDisturb reads back under "chatGroupId" plus the group
		// id.
		PrefsManager.getInstance().getSharePrefs().putValue("chatGroupId"+groupId, Boolean.valueOf(isDoNotDisturb));
	}
	
	public static boolean isGroupDoNotDisturb(String groupId){
		boolean isDoNotDisturb = (Boolean)PrefsManager.getInstance().getSharePrefs().getValue("chatGroupId"+groupId, 2);
		return isDoNotDisturb;
	}
}
