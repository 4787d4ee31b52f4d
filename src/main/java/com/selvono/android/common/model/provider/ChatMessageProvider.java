package com.selvono.android.common.model.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.devsmart.android.StringUtils;
import com.google.myjson.Gson;
import com.igexin.sdk.PushManager;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.Where;
import com.selvono.android.common.model.AppModel;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.callback.ChatApi;
import com.selvono.android.common.model.callback.DownloadProgress;
import com.selvono.android.common.model.entity.Chat;
import com.selvono.android.common.model.entity.Login;
import com.selvono.android.common.model.entity.UserDetail;
import com.selvono.android.common.model.provider.dao.MyDatabase;
import com.selvono.android.common.model.util.BitmapUtils;
import com.selvono.android.common.utils.AppStorage;
import com.selvono.android.common.utils.EventPoster;
import com.selvono.android.common.utils.ToastUtils;
import com.selvono.android.tongshiquan.R;

import io.rong.imlib.RongIMClient;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

/**
 * Holds the chats of the logged-in user grouped into sessions, and mirrors each insert, update and
 * delete to the chat table. Each cached list is ordered newest first.
 */
public class ChatMessageProvider implements ChatApi{
    private int sessionCounter;
    /**
     * Maps a text session key to its numeric session id. Only clearCache empties it, so ids stay
     * the same across reloadSessions.
     */
    private Map<String,Integer> sessionIds= new HashMap<String,Integer>();
    /**
     * Iterates in order of last activity, because cacheChat re-inserts a session's key every time
     * a chat is added to it.
     */
    private LinkedHashMap<Integer,List<Chat>> sessionChats = new LinkedHashMap<Integer,List<Chat>>();
    private Context context;
    private ThreadPoolExecutor executor;

    public ChatMessageProvider(Context context) {
        super();
        this.context = context;        
    }
    
    @Override
    public void init() {
        reloadSessions();
        // One worker with an unbounded queue, so SendTasks run one at a time in submit order. init
        // must run before sendChat, which needs this executor.
        executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.DiscardOldestPolicy());
    }
    
    @Override
    public void saveChat(Chat chat) {
        executor.execute(new SendTask(chat));
    }
    
    /**
     * Drops the first and last characters of the array text, e.g. [{"a":1}] becomes {"a":1}. This
     * works only for a one-element array.
     */
    private Chat parseChat(JSONArray array) {
        StringBuilder builder = new StringBuilder(array.toString());
        builder.deleteCharAt(0);
        builder.deleteCharAt(builder.length()-1);
        
        return new Gson().fromJson(builder.toString(),Chat.class);
    }
    
    // Stores an incoming chat on the worker thread, fetching voice content first
    private class SendTask implements Runnable{
        private Chat pendingChat;
        private JSONArray files;
        private String groupKey;
        
        
        public SendTask(Chat chat) {
            super();
            this.pendingChat = chat;
        }

        @Override
        public void run() {
            Chat chat = null;
            if (pendingChat != null) {
                chat = pendingChat;
            }
            else if(!StringUtils.a(groupKey)) {
                Gson gson = new Gson();
                chat = gson.fromJson(groupKey, Chat.class);
            }
            else {
                chat = parseChat(files);
            }
            
            // A msgId of 0 skips the duplicate check. Any other msgId is stored only if no row
            // already has it, and a failed count reads as 0.
            if (chat.getMsgId() == 0 || countByMsgId(chat) <= 0) {
                // dbType 2 marks the chat as received. read 2 is the unread state that countUnread
                // and getUnreadChats look for.
                chat.setDbType(2);
                chat.setRead(2);
                chat.setReceiverId(AppModel.getInstance().getUserApi().getLogin().getUserID());
                if (chat.getContentType() == 3) {
                    try {
                        // The voice file is named by the current time. If the download throws,
                        // content keeps the remote value and the chat is still saved.
                        String filePath = AppStorage.getVoiceDir(context)+"/"+System.currentTimeMillis();
                        new HttpProvider(context).download(chat.getContent(), filePath, null);
                        chat.setContent(filePath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        
                }
                
                saveChat(chat,true);
            }
            
        }
    }

    @Override
    public void reloadSessions() {
        try {
            int forumId = AppModel.getInstance().getUserApi().getCurrentCircleId();
            Login login = AppModel.getInstance().getUserApi().getLogin();
            if (login == null) {
                return;
            }
            // Counts only this user's rows.
            PreparedQuery<Chat> queryAll = MyDatabase.getChatDao().queryBuilder().
                    setCountOf(true).where().eq("userId", login.getUserID()).
                    prepare();
            long cnt = MyDatabase.getChatDao().countOf(queryAll);
            // Prune old messages once the table grows too large
            if (cnt >= 2000) {
                // With cnt 2500, the limit is 1500 of the oldest ids by ascending order, so about
                // 1000 rows remain.
                PreparedQuery<Chat> queryToDel = MyDatabase.getChatDao().queryBuilder().orderBy("id", true).
                        limit(cnt-1000).selectColumns("id").where().eq("MsgType", 0).
                        or().and().eq("userId", login.getUserID()).prepare();
                List<Chat> items = MyDatabase.getChatDao().query(queryToDel);
                MyDatabase.getChatDao().delete(items);
            }
            
            // Loads this user's chats for the current forum or forum 0, oldest first. cacheChat
            // then prepends each one, so every list ends up newest first.
            Where where = MyDatabase.getChatDao().queryBuilder().orderBy("id", true).where();
            where.and(where.eq("userId", Integer.valueOf(login.getUserID())), 
                    where.or(where.eq("ForumId", Integer.valueOf(0)), where.eq("ForumId", Integer.valueOf(forumId))));
            PreparedQuery<Chat> query = where.prepare();
            List<Chat> chats = MyDatabase.getChatDao().query(query);
            
            // sessionIds is kept, so a session gets back the id it had before the reload.
            sessionChats.clear();
            
            if(chats != null && chats.size() != 0) {
                for (Chat chat : chats) {
                    // A chat still marked as sending (1) when reloaded is shown as status 3. Only
                    // the in-memory copy changes; the row keeps 1.
                    if (chat.getStatus() == 1) {
                        chat.setStatus(3);
                    }
                    cacheChat(chat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Also sets the chat's sessionId, which removeFromCache and replaceInCache rely on later.
     */
    private synchronized void cacheChat(Chat chat) {
        int sessionId = getSessionId(chat.getDbType(),chat.getSenderId(),chat.getReceiverId(),chat.getGroupId(),chat.getMsgType());
        chat.setSessionId(sessionId);
        List<Chat> chats = sessionChats.get(sessionId);
        if (chats == null) {
            chats = new ArrayList<Chat>();
            chats.add(0, chat);
        }
        else{
            chats.add(0, chat);
        }
        // Re-putting an existing key would not move it in a LinkedHashMap. Removing it first puts
        // this session last, as the most recently active.
        sessionChats.remove(sessionId);
        sessionChats.put(sessionId, chats);
    }
    
    /**
     * Expects chat.getSessionId() to name a cached session. The match is by row id, not by object.
     */
    private synchronized void removeFromCache(Chat chat) {
        List<Chat> sessions = sessionChats.get(chat.getSessionId());
        for (Chat item : sessions) {
            if (chat.getId() == item.getId()) {
                sessions.remove(item);
                break;
            }
        }
    }
    
    private synchronized void replaceInCache(Chat chat) {
        List<Chat> sessions = sessionChats.get(chat.getSessionId());
        for (int i=0;i<sessions.size();i++) {
            if (chat.getId() == sessions.get(i).getId()) {
                sessions.set(i, chat);
                break;
            }
        }
    }
    

    /**
     * Session id = base + sessionCounter. The base is 1000000 for ordinary chats, 4000000 for
     * customer-service groups other than the user's own, and a fixed 2000002/2000003/2000004 for
     * types 11/12/13. The counter is shared by all bases, so the first new key gives 1000001 and
     * the next, if it is a customer-service group, gives 4000002.
     */
    @Override
    public int getSessionId(int dbType,int senderId,int receiverId,String groupId,int msgType) {
        int tempSessionId = 1000000;
        
        switch (msgType) {
        case 0:
            break;
        case 1:
            if(isCustomerServiceGroup(groupId) && !("CUSTOMER_SERVICE_"+AppModel.getInstance().getUserApi().getUserDetail().getUserID()).equals(groupId)) {
                tempSessionId = 4000000;
            }
            break;
        case 11:
            tempSessionId = 2000002;
            break;
        case 12:
            tempSessionId = 2000003;
            break;
        case 13:
            tempSessionId = 2000004;
            break;
        default:
            tempSessionId = 0;
            break;
        }
        
        // System message types share one fixed session each
        if (tempSessionId == 2000002 || tempSessionId == 2000004 || tempSessionId == 2000003 ) {
            return tempSessionId;
        }
        
        // Other sessions are keyed by group, or by the (own id, peer id) pair
        String sessionKey = String.valueOf(tempSessionId);
        if (StringUtils.a(groupId) || "0".equals(groupId)) {
            // Received chats swap sender and receiver so the own id always comes first, matching
            // sent chats. User 7 sending to 9 and 9 sending to 7 both give key "100000079".
            if (dbType == 2) {
                int temp = senderId;
                senderId = receiverId;
                receiverId = temp;
            }
            else if (dbType != 1) {
                // For any dbType other than 1 or 2, both ids become 0, so all such chats share one
                // session per base.
                senderId = receiverId = 0;
            }
            sessionKey += String.valueOf(senderId) + receiverId;
        }
        else {
            sessionKey += "groupId"+groupId;
        }
        int sessionId;
        if (sessionIds.containsKey(sessionKey)) {
            sessionId =  sessionIds.get(sessionKey);
        } else {
            // The counter is never reset, including by clearCache, so an id is never handed out
            // twice.
            sessionCounter++;
            sessionId = tempSessionId +sessionCounter;
            sessionIds.put(sessionKey, sessionId);
        }
        
        return sessionId;
    }
    
    private synchronized void clearCache() {
        sessionIds.clear();
        sessionChats.clear();
    }

    /**
     * Does nothing but show a toast when the IM connection is down. The chat is returned either
     * way.
     */
    @Override
    public Chat sendChat(Activity activity, Callback<Chat> callback,
            DownloadProgress progress, boolean saveToDb, Chat chat) {
        if (AppModel.getInstance().getChatManager().isConnected()) {
            if (!StringUtils.a(chat.getGroupId())) {
                chat.setMsgType(1);
            }
            else {
                chat.setMsgType(0);
            }
            // dbType 1 means sent. status 1 means sending and read 1 means read.
            chat.setDbType(1);
            chat.setSendTime(BitmapUtils.getCurrentTime());
            chat.setStatus(1);
            chat.setRead(1);
            chat.setSenderId(AppModel.getInstance().getUserApi().getLogin().getUserID());
            chat.setPlay(true);
            
            // The chat is stored and cached here only when saveToDb is false. isReceive is false,
            // so no broadcast is sent.
            if(!saveToDb) {
                saveChat(chat,false);
            }
            new SendMessageThread(this,chat,activity,callback,progress).start();
        }
        else {
            ToastUtils.showToast(activity, context.getString(R.string.init_im_failed)+AppModel.getInstance().getChatManager().getErrorMessage());
        }
        return chat;
    }
    
    /**
     * The row is inserted first. The chat is cached only if it belongs to the current forum or
     * forum 0; otherwise only the other-forum flag is raised. When isReceive is true, it is
     * broadcast in both cases.
     */
    private void saveChat(Chat chat,boolean isReceive) {
        try {
            MyDatabase.getChatDao().create(chat);
            
            int currentForumId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
            if (chat.getForumId() == currentForumId || chat.getForumId() == 0) {
                cacheChat(chat);
                if (isReceive) {
                    broadcastChat(chat);
                }
            }
            else {
                EventPoster.getInstance().postOtherCircleMsg(true);
                if (isReceive) {
                    broadcastChat(chat);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as saveChat without the broadcast, and only SQLException is caught.
     */
    @Override
    public void storeReceivedChat(Chat chat) {
        try {
            MyDatabase.getChatDao().create(chat);
            int currentForumId = AppModel.getInstance().getCircleApi().getCurrentCircleId();
            if (chat.getForumId() == currentForumId || chat.getForumId() == 0) {
                cacheChat(chat);
            }
            else {
                EventPoster.getInstance().postOtherCircleMsg(true);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * A customer-service group that is the user's own goes to the IM list. Other customer-service
     * groups go to the customer-service list. Type 12 also posts a prompt event.
     */
    private void broadcastChat(Chat chat) {
        String actionName = null;
        
        switch (chat.getMsgType()) {
        case 0:
            actionName = "COLLEAGUE_ACTION_NAME_IM";
            break;
        case 1:
            if (isCustomerServiceGroup(chat.getGroupId())) {
                if (("CUSTOMER_SERVICE_"+AppModel.getInstance().getUserApi().getUserDetail().getUserID()).equals(chat.getGroupId())) {
                    actionName = "COLLEAGUE_ACTION_NAME_IM";
                }
                else {
                    actionName = "COLLEAGUE_ACTION_NAME_CUST_SERVICE";
                }
            }
            else {
                actionName = "COLLEAGUE_ACTION_NAME_IM";
            }
            break;
        case 11:
            actionName = "COLLEAGUE_ACTION_NAME_IM";
            break;
        case 12:
            actionName = "COLLEAGUE_ACTION_NAME_PROMT";
            break;
        case 13:
            actionName = "COLLEAGUE_ACTION_NAME_IM";
            break;
        }
        
        Intent intent = new Intent(actionName);
        intent.putExtra("COLLEAGUE_EXTRA_CHAT", chat);
        
        context.sendBroadcast(intent);
        
        if ("COLLEAGUE_ACTION_NAME_PROMT".equals(actionName)) {
            EventPoster.getInstance().postRefreshMsgList();
        }
    }
    
    /**
     * Exceptions are swallowed. The cache changes only after the database call returns.
     */
    @Override
    public void deleteChat(Chat chat) {
        try {
            MyDatabase.getChatDao().deleteById(chat.getId());
            removeFromCache(chat);
        } catch (Exception e) {
        }
    }

    
    @Override
    public void updateChat(Chat chat) {
        try {
            MyDatabase.getChatDao().update(chat);
            // The cached element is replaced by this instance, matched by row id.
            replaceInCache(chat);
        } catch (Exception e) {
        }
    }
    
    @Override
    public Chat getChatById(int chatId) {
        Chat chat = null;
        try {
            chat = MyDatabase.getChatDao().queryForId(chatId);
        } catch (Exception e) {
        }
        return chat;
    }

    /**
     * Returns the newest chat of each session whose id lies in the type's inclusive range, most
     * recently active session first.
     */
    @Override
    public synchronized List<Chat> getChatsByKey(String type) {
        List<Chat> chats = new ArrayList<Chat>();
        
        int max = 0,min = 0;
        if (type.equals("COLLEAGUE_ACTION_NAME_IM")) {
            min = 1000000;
            max = 2000000;
        }
        else if(type.equals("COLLEAGUE_ACTION_NAME_CUST_SERVICE")) {
            min = 4000000;
            max = 5000000;
        }
        else if (type.equals("COLLEAGUE_ACTION_NAME_PROMT")) {
            max = min = 2000003;
        }
        
        
        Set<Integer> keys = sessionChats.keySet();
        for (int sessionId : keys) {
            if (sessionId >= min && sessionId <= max) {
                List<Chat> sessionList = sessionChats.get(sessionId);
                if (sessionList != null && sessionList.size() != 0) {
                    Chat chat = sessionList.get(0);
                    chats.add(0, chat);
                }
            }
        }
        
        // Service staff get an unsaved summary entry of type 88, carrying the unread count of the
        // customer-service sessions and the content of the newest one.
        if (type.equals("COLLEAGUE_ACTION_NAME_IM")) {
            if (AppModel.getInstance().getUserApi().getUserDetail().isIsKF()) {
                Chat customerChat = new Chat();
                customerChat.setMsgType(88);
                customerChat.setSenderName(context.getString(R.string.cust_service_mes));
                customerChat.setDbType(2);
                customerChat.setContentType(1);
                customerChat.setUnReadNum(countCustomerServiceUnread());
                List<Chat> customerChats = getCustServiceChats();
                if (customerChats != null && customerChats.size() > 0) {
                    customerChat.setContent(customerChats.get(0).getContent());
                }
                
                chats.add(0, customerChat);
            }
            
            // The first customer-service chat is taken out of the list. Non-staff get it moved to
            // the top; staff do not see it at all.
            boolean find = false;
            
            if (chats != null && chats.size() > 0) {
                for (int i=0;i<chats.size();i++) {
                    Chat chat = chats.get(i);
                    if (chat.isIsCustomerService()) {
                        find = true;
                        chats.remove(i);
                        
                        if(!AppModel.getInstance().getUserApi().getUserDetail().isIsKF()) {
                            chats.add(0,chat);
                        }
                        
                        break;
                    }
                }
            }
            
            // The welcome chat goes through saveChat, so it is also stored, broadcast, and cached
            // if its forum matches.
            if (!find) {
                Chat chat = createWelcomeChat();
                chats.add(0, chat);
            }
        }

        return chats;
    }

    private Chat createWelcomeChat() {
        Chat chat = new Chat();
        chat.setMsgType(1);
        chat.setDbType(2);
        chat.setSendTime(BitmapUtils.getCurrentTime());
        chat.setRead(2);
        chat.setSenderId(1000000);
        chat.setReceiverId(AppModel.getInstance().getUserApi().getLogin().getUserID());
        chat.setContentType(1);
        chat.setContent("欢迎您再次回到同事圈。如果您在使用过程中有任何的问题或意见，记得给我发信反馈哦。");
        chat.setUserId(AppModel.getInstance().getUserApi().getLogin().getUserID());
        chat.setStatus(2);
        chat.setGroupId("CUSTOMER_SERVICE_"+AppModel.getInstance().getUserApi().getLogin().getUserID());
        saveChat(chat,true);
        return chat;
    }

    /**
     * Lists are newest first, so the walk stops at the first read chat. Everything older than that
     * is treated as read.
     */
    @Override
    public synchronized List<Chat> getUnreadMessages(int sessionId) {
        List<Chat> unreadChats = new ArrayList<Chat>();
        List<Chat> chats = sessionChats.get(sessionId);
        if (chats != null) {
            for (Chat item : chats) {
                if (item.getRead() == 1) {
                    break;
                }
                unreadChats.add(item);
            }
        }
        return unreadChats;
        
    }

    @Override
    public synchronized List<Chat> getUnreadChatsByType(String type) {
        List<Chat> unreadChats = new ArrayList<Chat>();
        List<Chat> temp = getChatsByKey(type);
        if (temp != null && temp.size() != 0) {
            for (Chat chat : temp) {
                List<Chat> unread = getUnreadMessages(chat.getSessionId());
                if (unread != null && unread.size() != 0) {
                    unreadChats.addAll(unread);
                }
            }
        }
        return unreadChats;
    }

    /**
     * Returns the cached list itself, not a copy, after marking it read.
     */
    @Override
    public synchronized List<Chat> getChats(int sessionId) {
        markRead(sessionId);
        return sessionChats.get(sessionId);
    }
    
    @Override
    public synchronized List<Chat> getChatsBySession(int sessionId) {
        return sessionChats.get(sessionId);
    }
    
    /**
     * Counts unread rows in the database, so chats outside the cache are included.
     */
    @Override
    public synchronized int getUnreadCount(int forumId) {
        int count = 0;
        try {
            UserDetail user = AppModel.getInstance().getUserApi().getUserDetail();
            if (user != null) {
                PreparedQuery<Chat> query = MyDatabase.getChatDao().queryBuilder().where().eq("ForumId", forumId).and()
                        .eq("read",2).and().eq("userId", Integer.parseInt(user.getUserID())).prepare();
                List<Chat> unreadChats = MyDatabase.getChatDao().query(query);
                if (unreadChats != null) {
                    count = unreadChats.size();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public synchronized List<Chat> getNoticeChats() {
        markRead(2000002);
        return sessionChats.get(2000002);
    }
    
    @Override
    public synchronized List<Chat> getOtherChats() {
        markRead(2000004);
        return sessionChats.get(2000004);
    }

    @Override
    public synchronized List<Chat> getMessageChats() {
        markRead(2000003);
        return sessionChats.get(2000003);
    }

    @Override
    public List<Chat> getCustServiceChats() {
        return getChatsByKey("COLLEAGUE_ACTION_NAME_CUST_SERVICE");
    }

    @Override
    public int countCustomerServiceUnread() {
        List<Chat> unreadChats = getUnreadChatsByType("COLLEAGUE_ACTION_NAME_CUST_SERVICE");
        return unreadChats == null ? 0 : unreadChats.size();
    }

    @Override
    public synchronized void clearPromptChats() {
        deleteSession(2000003);
    }

    /**
     * Deletes the rows, then empties the list in place. The session key and id remain. If the
     * delete throws, the list is kept.
     */
    public synchronized void deleteSession(int sessionId) {
        try {
            List<Chat> list = sessionChats.get(sessionId);
            if (list != null && list.size() != 0) {
                Collection<Integer> ids = new ArrayList<Integer>();
                for (Chat chat : list) {
                    ids.add(chat.getId());
                }
                
                MyDatabase.getChatDao().deleteIds(ids);
                
                list.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Walks from the newest chat until the first read one. Each unread chat is reloaded from the
     * database and written back with read 1.
     */
    @Override
    public synchronized void markRead(int sessionId) {
        List<Chat> sessionChats = this.sessionChats.get(sessionId);
        if (sessionChats != null && sessionChats.size() != 0) {
            for (Chat chat : sessionChats) {
                if (chat.getRead() == 1) {
                    break;
                }
                else {
                    chat = getChatById(chat.getId());
                    chat.setRead(1);
                    // set() inside updateChat does not change the list's size, so this for-each
                    // does not throw ConcurrentModificationException.
                    updateChat(chat);
                }
            }
        }
    }

    /**
     * sessionCounter is not reset, so ids issued after a release continue from the old count.
     */
    @Override
    public void release() {
        PushManager.getInstance().stopService(context);
        clearCache();
        AppModel.getInstance().getChatManager().disconnect();
    }
    
    @Override
    public int getSessionId(int userId,String groupId) {
        int msgType = StringUtils.a(groupId) ? 0 : 1;
        // Uses dbType 1 with the own login id as sender, so the key matches the one that sent and
        // received chats with this peer produce.
        return getSessionId(1, AppModel.getInstance().getUserApi().getLogin().getUserID(), userId, groupId, msgType);
    }
    
    @Override
    public void setPlayed(int chatId,boolean play) {
        Chat chat = getChatById(chatId);
        chat.setPlay(play);
        updateChat(chat);
    }
    
    public int countByMsgId(Chat chat) {
        int count = 0;
        try {
            count = MyDatabase.getChatDao().queryForEq("MsgId",chat.getMsgId()).size();
        } catch (Exception e) {
        }
        return count;
    }
    
    /**
     * Sends to the receiver as a private conversation, or to the group when there is one. A null
     * content sends nothing.
     */
    void sendToRongCloud(RongIMClient.MessageContent content,Chat chat,Activity activity,Callback<Chat> callback,DownloadProgress progress) {
        if (content != null) {
            ToastUtils.log("ChatMessageProvider",""+chat.getReceiverId());
            RongIMClient.ConversationType converType;
            String targetId;
            if (StringUtils.a(chat.getGroupId()) || "0".equals(chat.getGroupId())) {
                converType = RongIMClient.ConversationType.PRIVATE;
                targetId = chat.getReceiverId()+"";
            }
            else {
                converType = RongIMClient.ConversationType.GROUP;
                targetId = chat.getGroupId()+"";
            }
            RongIMClient providerObj = AppModel.getInstance().getChatManager().getClient();
            SendCallback sendCallback = new SendCallback(this,chat,activity,progress,callback);
            providerObj.sendMessage(converType, targetId, content, sendCallback);
        }
    }
    
    /**
     * True only for service staff and a groupId containing the prefix anywhere. False when there
     * are no user details.
     */
    protected boolean isCustomerServiceGroup(String groupId) {
        boolean isCustomerService = false;
        
        UserDetail user = AppModel.getInstance().getUserApi().getUserDetail();
        if (user != null) {
            boolean isKF = user.isIsKF();
            boolean customerGroupId = groupId.indexOf("CUSTOMER_SERVICE_") >= 0;
            isCustomerService = isKF && customerGroupId;
        }
        
        return isCustomerService;
    }

}
