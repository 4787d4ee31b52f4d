/*
 * Stand-in for the RongCloud IM SDK's image message: the thumbnail and the image as URIs, encoded
 * as JSON {"thumUri", "imageUri"}. There is no media upload here: the sender's local image URI is
 * what the receiver gets as the remote URI, which resolves because both run on this machine.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag("Image")
public class ImageMessage extends RongIMClient.MessageContent {

    private Uri thumUri;
    private Uri remoteUri;

    private ImageMessage(Uri thumUri, Uri remoteUri) {
        this.thumUri = thumUri;
        this.remoteUri = remoteUri;
    }

    public ImageMessage(byte[] data, RongIMClient.Message message) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            thumUri = Uri.parse(json.optString("thumUri"));
            remoteUri = Uri.parse(json.optString("imageUri"));
        } catch (JSONException e) {
            thumUri = remoteUri = Uri.EMPTY;
        }
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(thumUri, localUri);
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("thumUri", String.valueOf(thumUri)).put("imageUri", String.valueOf(remoteUri))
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
        dest.writeString(String.valueOf(thumUri));
        dest.writeString(String.valueOf(remoteUri));
    }
}
