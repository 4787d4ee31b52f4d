/*
 * Stand-in for the RongCloud IM SDK's voice message: the recording's URI and its length in
 * seconds, encoded as JSON {"uri", "duration"}. There is no media upload here: the URI is the
 * sender's, which resolves because both run on this machine.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("Voice")
public class VoiceMessage extends RongIMClient.MessageContent {

    private Uri uri;
    private int duration;

    private VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    public VoiceMessage(byte[] data, RongIMClient.Message message) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            uri = Uri.parse(json.optString("uri"));
            duration = json.optInt("duration");
        } catch (JSONException e) {
            uri = Uri.EMPTY;
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The SDK's VoiceMessage puts the recording itself, base64-encoded, in "content"; this stub
     * sends only the URI string and the duration.
     */
    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("uri", String.valueOf(uri)).put("duration", duration)
                    .toString().getBytes(StandardCharsets.UTF_8);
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
        dest.writeString(String.valueOf(uri));
        dest.writeInt(duration);
    }
}
