/*
 * Turns a fetched group invite into a QR code bitmap for another callback. onSuccess takes the
 * invite URL from the wrapper's response and encodes it with QrEncoder, then passes either the
 * Bitmap or an error string to the wrapped callback. A failed fetch never reaches the wrapped
 * callback; onFailure only shows the message as a toast in the given activity.
 */
package com.selvono.android.common.ui.widget;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.zxing.WriterException;
import com.selvono.android.common.model.callback.Callback;
import com.selvono.android.common.model.entity.wrapper.CircleGroupInviteContentWrapper;
import com.selvono.android.common.model.util.StringUtil;
import com.selvono.android.common.ui.widget.zxing.encode.QrEncoder;
import com.selvono.android.common.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

class InviteQrCallback implements Callback<CircleGroupInviteContentWrapper> {

    private final Callback callback;
    private final Activity activity;

    InviteQrCallback(Callback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(CircleGroupInviteContentWrapper wrapper) {
        // A null wrapper, or a refusal (no response), is dropped silently: neither the wrapped
        // callback nor a toast hears about it.
        if (wrapper != null && wrapper.getResponse() != null) {
            String body = wrapper.getResponse().getInviteUrl().toString();
            try {
                // The URL is encoded with the platform default charset and decoded as UTF-8.
                // Naming the charset by string is what makes UnsupportedEncodingException possible
                // here.
                final String content = new String(body.getBytes(), "utf-8");
                if (!StringUtil.isEmpty(content)) {
                    Bitmap bmp = QrEncoder.createQrBitmap(content, 350);
                    callback.onSuccess(bmp);
                } else {
                    // An empty URL string is reported as a failure instead of being encoded.
                    callback.onFailure("InviteUrl=null");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                callback.onFailure(e.toString());
            } catch (WriterException e) {
                e.printStackTrace();
                callback.onFailure(e.toString());
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.show(activity, msg);
    }
}
