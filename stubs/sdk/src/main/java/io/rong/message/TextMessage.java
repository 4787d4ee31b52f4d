/*
 * Stand-in for the RongCloud IM SDK's text message: the text, encoded as JSON {"content": text}.
 */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The SDK's TextMessage also encodes "extra" and user info when they are set, and it declares a
 * CREATOR; this stub has neither.
 */
@MessageTag("Text")
public class TextMessage extends RongIMClient.MessageContent {

    private String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data, RongIMClient.Message message) {
        try {
            content = new JSONObject(new String(data, StandardCharsets.UTF_8)).optString("content", null);
        } catch (JSONException e) {
            content = null;
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
