/*
 * Content observer that, on each change notification, reads the SMS inbox newest first. It hands a
 * code cut from a message body to the subclass's onSmsCode. Any exception during the query or
 * parsing is printed and swallowed, and a cursor that was opened is closed in finally.
 */
package com.selvono.android.common.ui.launch;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.selvono.android.common.model.AppModel;

public abstract class SmsCodeObserver extends ContentObserver {

    public SmsCodeObserver(Handler handler) {
        super(handler);
    }
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;
        try {
            cursor = AppModel.getInstance().getContext()
                    .getContentResolver()
                    .query(Uri.parse("content://sms/inbox"), null, null, null, "date desc");
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    String body = cursor.getString(cursor.getColumnIndex("body"));
                    // The code is the text between the first '】' and the first '(':
                    // "【App】1234(valid 5 min)" yields "1234". If '(' is missing or comes before
                    // '】', substring throws and the catch ends the scan.
                    String code = body.substring(body.indexOf("】")+1,body.indexOf("("));
                    // substring does not return null, so the first message that parses delivers
                    // its code and the loop stops there.
                    if (null != code) {
                        // 只取最新一条短信中的验证码
                        onSmsCode(code);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }
    
    public abstract void onSmsCode(String smsCode);
}
