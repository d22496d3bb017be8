/*
 * Runs the login-screen requests, each on a new thread: fetching a captcha image, logging in, and
 * loading account counts. The worker threads share this object's context and handler and leave
 * their results here: the captcha fields are written directly, the others go through setters. Each
 * worker then posts a handler message, after which callers use the getters. getCaptchaBitmap
 * returns null until a captcha fetch has completed.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseGetAccInfoCountBean;
import com.melritix.ct_trip.my.bean.ResponseLoginBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.io.InputStream;
import java.util.Hashtable;

public class LoginManager extends JsonParseBaseUtil {
    private ResponseLoginBean loginResult;
    private ResponseGetAccInfoCountBean accountCountResult;

    /**
     * CaptchaThread writes this stream and decodes the Bitmap from it on that same thread.
     */
    InputStream captchaStream;
    Context context;
    Handler handler;
    Bitmap captchaBitmap;

    public LoginManager(Context mContext, Handler handler) {
        this.context = mContext;
        this.handler = handler;
    }

    public void openCaptcha() {
        // The form map is empty, so the captcha request carries no parameters.
        Hashtable params = new Hashtable();
        CaptchaThread thread = new CaptchaThread(this, params);
        thread.start();
    }

    public void setAccountCount(ResponseGetAccInfoCountBean result) {
        this.accountCountResult = result;
    }

    public void setLoginResult(ResponseLoginBean loginResult) {
        this.loginResult = loginResult;
    }

    public void fetchAccountCount(String cbStatus) {
        AccountCountThread thread = new AccountCountThread(this, cbStatus);
        thread.start();
    }

    /**
     * LoginThread also sends Constant.userId, so its value at call time becomes part of the
     * request.
     */
    public void login(String userStr, String password, String captcha) {
        LoginThread thread = new LoginThread(this, userStr, password, captcha);
        thread.start();
    }

    public ResponseLoginBean getLoginResult() {
        return loginResult;
    }

    public Bitmap getCaptchaBitmap() {
        return captchaBitmap;
    }

    public ResponseGetAccInfoCountBean getAccountCount() {
        return accountCountResult;
    }
}
