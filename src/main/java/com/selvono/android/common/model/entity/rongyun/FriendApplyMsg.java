/*
 * Carries a friend-request notice as a RongIM message tagged RC:FriendApplyMsg, holding a type
 * code, a user string and a content string. encode() writes the three fields into a UTF-8 JSON
 * object under the keys Type, User and Content. The byte-array constructor reads them back in that
 * order.
 */
package com.selvono.android.common.model.entity.rongyun;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友申请提示
 * 
 */
@MessageTag(value = "RC:FriendApplyMsg", flag = 1)
public class FriendApplyMsg extends RongIMClient.MessageContent {
    // 邀请参数
    private int Type;
    private String User;
    private String Content;

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String user) {
        User = user;
    }
    
    public FriendApplyMsg(int type, String user, String content) {
        Type = type;
        User = user;
        Content = content;
    }
    
    /**
     * Decoding stops at the first missing or mistyped key, and the JSONException is only logged.
     * For example, a payload without User still yields an object with Type set and with User and
     * Content null.
     */
    public FriendApplyMsg(byte[] data, RongIMClient.Message message) {

        String jsonStr = null;
        
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            setType(jsonObj.getInt("Type"));
            setUser(jsonObj.getString("User"));
            setContent(jsonObj.getString("Content"));

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public byte[] encode() {

        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("Type", Type);
            // put() removes the key when its value is null, so a null User or Content is sent
            // without that key. The receiver then stops decoding at that key.
            jsonObj.put("User", User);
            jsonObj.put("Content", Content);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        byte[] data = null;
        try {
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }
    
}
