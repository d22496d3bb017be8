/*
 * Fills a code field from incoming SMS: when the observed content changes it reads the newest
 * unread inbox message from one fixed sender, keeps its digits and writes up to six of them into
 * the EditText. It acts only once the caller registers it with a ContentResolver, and onChange
 * runs on the handler passed to the constructor.
 */
package com.melritix.ct_trip.my.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * 监控短信验证码信息，自动填充验证码
 *
 */
    public class SmsCodeObserver extends ContentObserver {

        private Activity activity = null;
        private String code = "";
        private EditText codeInput = null;

        public SmsCodeObserver(Activity activity, Handler handler, EditText editText) {
            super(handler);
            this.activity = activity;
            this.codeInput  = editText;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Uri inboxUri = Uri.parse("content://sms/inbox");

            // 查询指定号码发来的最新未读短信
            Cursor cursor = activity.getContentResolver().query(
                    inboxUri,
                    new String[]{"_id", "address", "body", "read", "date"},
                    "address=? and read=?", new String[]{"1069000000000", "0"},
                    "_id desc");

            if (cursor != null) {
                cursor.moveToFirst();
                // If no unread message from that sender exists, the field is left untouched.
                if (cursor.moveToFirst()) {
                    // 读取验证码
                    String smsBody = cursor.getString(cursor.getColumnIndex("body"));
                     // Every non-digit is removed and the first six digits kept, e.g. "code
                     // 482913, valid 10 min" becomes "48291310" and then "482913".
                     code = Pattern.compile("[^0-9]")
                            .matcher(smsBody.toString()).replaceAll("").trim()
                            .toString();
                    if (code.length() > 6) {
                        code = code.substring(0, 6);
                    }
                    codeInput.setText(code);
                    codeInput.setSelection(codeInput.getText().toString().trim().length());

                }
            }
            // 仅在 Android 4.0 以下的系统上关闭游标
            if (cursor != null && Build.VERSION.SDK_INT < 14) {
                cursor.close();
            }

        }
    }
