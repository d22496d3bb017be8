/*
 * Hosts a web page in a ProgressWebView and chooses what to load from the launching intent: a
 * fixed page for content_flag 1 to 5, inline HTML from url_data, or else the url extra. onCreate
 * reads the extras, then init sets up the view, picks one of two WebViewClients and calls
 * initData, which does the loading; the error overlay reruns initData. A JavaScript bridge gives
 * pages user and share data, and getUserId, getShareTimes, copy, setShareUrlFromJS and
 * shareWithApp answer only while the current page host equals the host of the url extra. Sharing
 * goes through WXShareDialog, which works from the share fields stored in Constant.
 */
package com.melritix.ct_trip.widget.ads;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.events.wxshare.utils.WXShareDialog;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.tk.activity.ShakeActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.NetWorkUtils;
import com.melritix.ct_trip.widget.ProgressWebView;
import com.melritix.hybird.nj.R;

/**
 * 
 * 本类用途：内嵌web类
 * 
 */

public class WebViewActivity extends BaseActivity {

    ProgressWebView web;
    private String url;
    private String urlData;

    // 界面参数
    private String title;
    private int flag;

    // 分享唤起参数
    WXShareDialog WXDialog;
    String isShare;
    String shareUrlFromJS;
    private String shareUrl;
    private String sharePicture;
    private String shareTitle;
    private String shareDesc;

    // 打开本页的网址所在的站点，和正在显示的页面所在的站点：JS交互接口只回应前者
    private String openedHost;
    /**
     * Written by the WebViewClient callbacks on the UI thread and read by bridge methods on the
     * JavaScript bridge thread, so volatile makes the latest host visible to the bridge.
     */
    private volatile String pageHost;

    /**
     * Used for every flag except -1. Each page start records its host, and if there is no network
     * the error overlay appears; clicking it hides the overlay and reruns initData, which reloads
     * the page chosen by flag, not the page that failed.
     */
    private WebViewClient webViewClient_others = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageHost = Uri.parse(url).getHost();
            if (!NetWorkUtils.checkEnable(WebViewActivity.this)) {
                setErrorDisplay(View.VISIBLE);
                setErrorDisplayClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setErrorDisplay(View.GONE);
                        initData();
                    }
                });
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            setErrorDisplay(View.VISIBLE);
            setErrorDisplayClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setErrorDisplay(View.GONE);
                    initData();
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every link in this same view keeps navigation inside the activity, so the
            // back and forward buttons and the pageHost tracking cover followed links too.
            view.loadUrl(url);
            return true;
        }
    };

    /**
     * Payment mode, used when flag is -1: once a page whose URL matches Constant.url_checkSign
     * starts loading, it broadcasts action "tts.pay" with tag 0 and closes the activity.
     */
    private WebViewClient webViewClient_txpay = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageHost = Uri.parse(url).getHost();
            System.out.println("txpayurl:" + url);
            System.out.println("checkSign:" + Constant.url_checkSign);
            if (url.replaceAll("/", "").equals(
                    Constant.url_checkSign.replaceAll("/", ""))) {

                Intent intent = new Intent("tts.pay");
                intent.putExtra("tag", 0);

                sendBroadcast(intent);
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    };
    /**
     * Drives the bottom bar; the canGoBack and canGoForward checks make the arrows do nothing at
     * either end of the history.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.previous:
                if (web.canGoBack()) {
                    web.goBack();
                }
                break;
            case R.id.next:
                if (web.canGoForward()) {
                    web.goForward();
                }
                break;
            case R.id.refresh:
                web.reload();
                break;
            }
        }
    };
    private ImageView img_previous;
    private ImageView img_next;
    private ImageView img_refresh;

    /**
     * Its annotated methods are called from page JavaScript on a bridge thread, not on the UI
     * thread.
     */
    @SuppressLint("NewApi")
    final class JavaScriptToMobileInterface {

        // 链接到别的站点的页面得不到用户信息，也不能复制和分享
        private boolean fromOpenedSite() {
            // A null pageHost, before any page has started or for a URL without a host, counts as
            // the opened site; so does any page on the same host as the url extra.
            return pageHost == null || pageHost.equals(openedHost);
        }

        @JavascriptInterface
        public String getUserId() {
            // Pages on other hosts get an empty id, and getShareTimes gives them 0.
            return fromOpenedSite() ? Constant.userId : "";
        }
        @JavascriptInterface
        public int getShareTimes() {
            return fromOpenedSite() ? Constant.userShareTimes : 0;
        }
        @JavascriptInterface
        public String getType() {
            return "ANDROID";
        }

        @JavascriptInterface
        public boolean getShareState() {
            // Unlike the user data, these two values are returned to any page, whatever its host.
            return Constant.SHARE_STATE;
        }

        @JavascriptInterface
        public void copy(final String str) {
            if (!fromOpenedSite()) {
                return;
            }
            // Pages on other hosts cannot write to the clipboard.
            String dataString = str;
            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setText(dataString);
            tip("复制链接成功！");
        }

        @JavascriptInterface
        public void setShareUrlFromJS(String shareUrl) {
            if (fromOpenedSite()) {
                shareUrlFromJS = shareUrl;
            }
        }

        /**
         * 此处由JS调用（在JS交互线程上，所以转到界面线程执行），第一，检查是否可以分享，第二，让微信分享软件调起
         */
        @JavascriptInterface
        public void shareWithApp() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WXDialog exists only when init saw isShare equal to "Y", so this check also
                    // makes sure the dialog exists; an empty Constant.userId is treated as not
                    // logged in.
                    if ("Y".equals(isShare) && fromOpenedSite()) {
                        if (Constant.userId.isEmpty()) {
                            tip("请先登录");
                            Intent intent = new Intent(WebViewActivity.this,
                                    LoginActivity.class);
                            startActivity(intent);
                        } else {
                            if (shareUrlFromJS != null && !shareUrlFromJS.isEmpty()) {
                                // A URL set by the page replaces the global share URL for this
                                // share and any later one; both branches then show the same
                                // dialog.
                                Constant.WXSHARE_WEBURL = shareUrlFromJS;
                                WXDialog.show();
                            } else {
                                WXDialog.show();
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * 检查URL是否需要特殊处理
     */
    private void checkUrl(String url) {
        // For example, "special:yaoyiyao" splits into "special" and "yaoyiyao", which opens
        // ShakeActivity and closes this page; any other URL is left alone.
        String[] urlSplit = url.split(":");
        if (urlSplit[0].equalsIgnoreCase("special")) {
            if (urlSplit[1].equalsIgnoreCase("yaoyiyao")) {
                startActivity(new Intent(WebViewActivity.this,
                        ShakeActivity.class));
                finish();
            }
        }

    }

    /**
     * 初始化
     */
    private void init() {
        // The share fields go into Constant before any dialog is shown, so WXShareDialog uses this
        // page's URL, title, description and picture.
        if ("Y".equals(isShare)) {
            WXDialog = new WXShareDialog(WebViewActivity.this);
            Constant.WXSHARE_WEBURL = shareUrl;
            Constant.WXSHARE_TITLE = shareTitle;
            Constant.WXSHARE_DESCRIPTION = shareDesc;
            Constant.WXSHARE_PICURL = sharePicture;
            setTitleBarRightBtnVisibility(View.VISIBLE);
            setTitleBarRightBtnSrc(R.drawable.changtu_share);
            setTitleBarRightBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Constant.userId.isEmpty()) {
                        tip("请先登录");
                        Intent intent = new Intent(WebViewActivity.this,
                                LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (shareUrlFromJS != null && !shareUrlFromJS.isEmpty()) {
                            Constant.WXSHARE_WEBURL = shareUrlFromJS;
                            WXDialog.show();
                        } else {
                            WXDialog.show();
                        }
                    }
                }

            });
        }

        // flag must be set before initData runs; a missing extra gives 0, which takes initData's
        // default branch.
        flag = getIntent().getIntExtra("content_flag", 0);
        web = (ProgressWebView) findViewById(R.id.webView1);
        // 为web注册交互信息类，以供JS交互使用
        web.addJavascriptInterface(new JavaScriptToMobileInterface(),
                "JavaScriptToMobileInterface");
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setHorizontalScrollBarEnabled(false);
        web.setVerticalScrollBarEnabled(false);
        web.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        web.getSettings().setLoadWithOverviewMode(true);

        // Payment mode uses the plain back button and a wide viewport, and its client does not
        // show the error overlay.
        if (-1 == flag) {
            initTitleBarBack();
            web.getSettings().setUseWideViewPort(true);

            web.setWebViewClient(webViewClient_txpay);
        } else {
            web.setWebViewClient(webViewClient_others);
            // In the other modes the title bar back button first steps back through page history
            // and closes only when no earlier page remains.
            initTitleBarBackBtn(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (web.canGoBack()) {
                        web.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        initData();
    }

    private void initBottonBar() {

        img_previous = (ImageView) findViewById(R.id.previous);
        img_next = (ImageView) findViewById(R.id.next);
        img_refresh = (ImageView) findViewById(R.id.refresh);

        img_previous.setOnClickListener(listener);
        img_next.setOnClickListener(listener);
        img_refresh.setOnClickListener(listener);
    }

    @SuppressWarnings("deprecation")
    final void initData() {
        // Run again on each retry from the error overlay, so the title is set again and the
        // content for flag is reloaded.
        setTitleBarText(title);

        switch (flag) {
        case 1:
            // 关于我们
            web.loadUrl("http://app.bustrip.example/web/ctw_about.html");
            break;
        case 2:
            // 免责声明
            web.loadUrl("http://app.bustrip.example/web/ctw_mianze.html");
            break;
        case 3:
            // 使用说明
            web.loadUrl("http://app.bustrip.example/web/ctw_coupon_use.html");
            break;
        case 4:
            // 用户注册协议
            web.loadUrl("http://app.bustrip.example/web/ctw_protocol.html");
            break;
        case 5:
            web.loadUrl("http://app.bustrip.example/web/ctw_cb_declare.html");
            break;
        default:
            // Non-empty inline HTML wins over the url extra; it is loaded with a null base URL.
            if (!"".equals(urlData) && urlData != null) {
                web.loadDataWithBaseURL(null, urlData, "text/html", "utf-8",
                        null);
            } else {
                web.loadUrl(url);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webpage);
        url = getIntent().getStringExtra("url");
        // openedHost stays null when no url extra is given; then only pages with a null host pass
        // fromOpenedSite.
        openedHost = url == null ? null : Uri.parse(url).getHost();

        urlData = getIntent().getStringExtra("url_data");
        title = getIntent().getStringExtra("title");
        isShare = getIntent().getStringExtra("isShare");
        sharePicture = getIntent().getStringExtra("sharePicture");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        // init has to run before checkUrl and initBottonBar, because it looks up the web view and
        // starts the first load.
        init();
        try {
            // Exceptions are ignored here: a null url, or "special" with nothing after the colon,
            // throws inside checkUrl, and the page stays open.
            checkUrl(url);
        } catch (Exception e) {
        }

        initBottonBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isKeyDown = false;
        // 点击系统返回键时先让页面跳转回去，无法后退时才关闭整个页面
        if (web.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            web.goBack();
            isKeyDown = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        // True only when the back key moved back in page history; other keys, and a back press
        // that finishes the activity, return false.
        return isKeyDown;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Unless inline HTML was given, each resume reloads the page currently shown and stores
        // its URL in url, so a later default initData loads that page and not the first one.
        if (web.getUrl() != null && !"".equals(web.getUrl())
                && urlData == null) {
            url = web.getUrl();
            web.loadUrl(url);
        }
    }

}
