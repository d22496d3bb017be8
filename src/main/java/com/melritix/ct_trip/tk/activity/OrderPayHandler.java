/*
 * Drives the order pay screen from messages posted by its loaders and pay utilities, reading their
 * results from OrderPayActivity fields and writing state back to it. Message 103 turns the loaded
 * pay info into the pay-mode fragments, the deadline text and a countdown. Message 107 routes a
 * freshly checked balance to the selected pay channel, and 110 builds the web page used when no
 * payment is needed. Messages 115 and 120 handle a returned pay result and a web pay page, while
 * most other codes only dismiss the loading dialog. Message 99, which the 103 branch and
 * CountdownReceiver send through orderPayActivity.handler, shows the order-timeout dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.melritix.ct_trip.tk.bean.pay.WapPayBean;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.tk.utils.alipay.PayResult;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class OrderPayHandler extends Handler {
    final OrderPayActivity orderPayActivity;

    OrderPayHandler(OrderPayActivity orderPayActivity) {
        this.orderPayActivity = orderPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 91:
                orderPayActivity.cancelLoadingDialog(false);
                orderPayActivity.showLoading("");
                break;
            case 92:
                orderPayActivity.cancelLoadingDialog(false);
                orderPayActivity.tip("");
                break;
            case 99:
                try {
                    // Any exception while showing the timeout dialog is swallowed. The dialog's
                    // single button, through ChooseSingleFinishListener, raises ORDERREFRESH and
                    // finishes the activity.
                    orderPayActivity.showChooseDoubleDialog(1, "该订单已超时，请重新购票", "",
                            new ChooseSingleFinishListener(orderPayActivity), "", null, true);
                } catch (Exception e) {
                }
                break;
            case 101:
                orderPayActivity.cancelLoadingDialog(false);
                break;
            case 102:
                orderPayActivity.cancelLoadingDialog(false);
                break;
            case 103:
                // The info is stored on the activity before the result check, because
                // AccountPayClickListener and PayNowClickListener read it later. When the result
                // is not "0", nothing else happens and the loading view stays visible.
                orderPayActivity.orderPayInfo = orderPayActivity.orderLoader.getOrderPayInfo();
                if ("0".equals(orderPayActivity.orderPayInfo.getResult())) {
                    orderPayActivity.loadPayFragments();
                    // The personal balance area is hidden when there is no balance object or when
                    // the parsed balance is zero or negative.
                    if (orderPayActivity.orderPayInfo.getDetail()
                            .getAccountBalance() == null
                            || Double.parseDouble(orderPayActivity.orderPayInfo
                            .getDetail().getAccountBalance()
                            .getBalance()) <= 0) {
                        ((FrameLayout) orderPayActivity.findViewById(R.id.layout_personal))
                                .setVisibility(View.GONE);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("您已成功提交订单，请在");
                    int lastTime = orderPayActivity.orderPayInfo.getDetail()
                            .getPayRemainTimeMap().getLastTime();
                    int time = orderPayActivity.orderPayInfo.getDetail()
                            .getPayRemainTimeMap().getPayLimitTime();
                    // A positive remaining time starts the countdown service through the implicit
                    // action "common.CountdownService", passing the seconds as the int extra
                    // "time" and lastTimeTag as "tag". A remaining time of zero or less sends 99
                    // at once, so the timeout dialog appears.
                    if (lastTime > 0) {
                        Intent countdownServiceIntent = new Intent();
                        countdownServiceIntent.putExtra("time", lastTime);
                        countdownServiceIntent.putExtra("tag",
                                orderPayActivity.lastTimeTag);
                        countdownServiceIntent
                                .setAction("common.CountdownService");
                        orderPayActivity.startService(countdownServiceIntent);
                    } else {
                        orderPayActivity.handler.sendEmptyMessage(99);
                    }
                    // time is treated as seconds and shown as whole hours followed by leftover
                    // minutes, as bare digits. For example, 5400 gives 1 hour and 90 % 60 = 30
                    // minutes, appended as "1" then "30". 1800 gives zero hours, so only the
                    // minutes "30" are appended.
                    if ((time / 60) / 60 > 0) {
                        stringBuilder.append((time / 60) / 60 + "");
                        if ((time / 60) % 60 > 0) {
                            stringBuilder.append((time / 60) % 60 + "");
                        }
                        stringBuilder.append("之内完成付款，否则订单将被取消！");
                    } else {
                        stringBuilder.append((time / 60) + "");
                        stringBuilder.append("之内完成付款，否则订单将被取消！");
                    }
                    orderPayActivity.headNoticeText
                            .setText(stringBuilder);
                    // The loading fragment is removed in its own transaction. commit throws
                    // IllegalStateException once the activity has saved its state; that exception
                    // is swallowed, so the loading layout below is still hidden.
                    FragmentTransaction ft = orderPayActivity.fragmentManager
                            .beginTransaction();
                    ft.remove(orderPayActivity.loadingFragment);
                    try {
                        ft.commit();
                    } catch (Exception e) {
                    }
                    orderPayActivity.loadingLayout.setVisibility(View.GONE);
                }
                break;
            case 104:
                orderPayActivity.cancelLoadingDialog(false);
                orderPayActivity.tip("无法提交支付，订单状态不对");
                break;
            case 107:
                // Only a new balance result of "0" continues; any other result returns without
                // touching the loading dialog.
                if ("0".equals(orderPayActivity.orderLoader.getNewBalanceBean().getResult())) {
                    try {
                        // When the amount still to pay after the balance is zero or less, doPay is
                        // called, and this break leaves the outer switch, skipping channel
                        // routing. A non-numeric remaining amount throws inside the try, is
                        // swallowed, and falls through to the routing.
                        if (Double.parseDouble(orderPayActivity.accountPayFragment
                                .getRemainingPay()) <= 0) {
                            orderPayActivity.doPay();
                            break;
                        }
                    } catch (Exception e) {
                    }
                    // Routing uses the mode chosen in payModeFragment. With no mode selected, the
                    // loading dialog is cancelled and a toast asks the user to pick a payment
                    // method.
                    PayModelDetailBean use = orderPayActivity.payModeFragment.getSelectedModel();
                    if (use != null) {
                        int payType = use.getPayModelId();
                        switch (payType) {
                            // Id 17 goes through wxPayUtil only when isInstallWX is true:
                            // doBehaviorAction("4", orderId) is called and a secret is requested
                            // with the user id, order id and account data. Otherwise the loading
                            // dialog is dropped and a single-button dialog that only hides itself
                            // is shown.
                            case 17:
                                if (orderPayActivity.wxPayUtil.isInstallWX()) {
                                    orderPayActivity.doBehaviorAction("4",
                                            orderPayActivity.orderId);
                                    orderPayActivity.wxPayUtil.setOrderId(orderPayActivity.orderId);
                                    orderPayActivity.wxPayUtil.doGetSecret(
                                            Constant.userId,
                                            orderPayActivity.orderId,
                                            orderPayActivity.accountPay);
                                } else {
                                    orderPayActivity.cancelLoadingDialog(false);
                                    orderPayActivity.showChooseDoubleDialog(
                                            1, "", "",
                                            new ChooseSingleHideListener(
                                                    orderPayActivity), "", null,
                                            false);
                                }
                                break;
                            // Id 173 fetches a sign through aliPayUtil, passing "173" as the
                            // channel string.
                            case 173:
                                orderPayActivity.doBehaviorAction("4",
                                        orderPayActivity.orderId);
                                orderPayActivity.aliPayUtil.fetchSign(Constant.userId, "173",
                                        orderPayActivity.orderId,
                                        orderPayActivity.accountPay);
                                break;
                            // Id 325 and the non-bank default case both set txPayUtil.hasPayMode
                            // to true before doGetTxPayUrl. Id 325 passes a null show name, while
                            // the default case passes the id as a string together with the mode's
                            // show name.
                            case 325:
                                orderPayActivity.doBehaviorAction("4",
                                        orderPayActivity.orderId);
                                orderPayActivity.txPayUtil.hasPayMode = true;
                                orderPayActivity.txPayUtil.doGetTxPayUrl("325",
                                        Constant.userId, orderPayActivity.orderId, orderPayActivity.accountPay, null);
                                break;
                            default:
                                // A mode with showTypeId "1" cancels the loading dialog and opens
                                // BankOnlineMainActivity with the order id, start city, account
                                // data, and the mode itself under "bankCardList".
                                if ("1".equals(use.getShowTypeId())) {
                                    orderPayActivity.cancelLoadingDialog(false);
                                    Intent bank = new Intent(orderPayActivity,
                                            BankOnlineMainActivity.class);
                                    bank.putExtra("orderid", orderPayActivity.orderId);
                                    bank.putExtra("startcity", orderPayActivity.startCity);
                                    bank.putExtra("account",
                                            orderPayActivity.accountPay);
                                    bank.putExtra("bankCardList", use);
                                    orderPayActivity.startActivity(bank);
                                } else {
                                    orderPayActivity.txPayUtil.hasPayMode = true;
                                    orderPayActivity.txPayUtil.doGetTxPayUrl(payType + "",
                                            Constant.userId, orderPayActivity.orderId,
                                            orderPayActivity.accountPay, use.getShowName());
                                }
                                break;
                        }
                    } else {
                        orderPayActivity.cancelLoadingDialog(false);
                        Toast.makeText(orderPayActivity, "请选择支付方式", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case 108:
                orderPayActivity.cancelLoadingDialog(false);
                orderPayActivity.showLoading("");
                break;
            case 109:
                orderPayActivity.cancelLoadingDialog(false);
                break;
            case 110:
                // isOrderActive is cleared before the result is checked, so it stays false even
                // when the no-need-pay request fails.
                orderPayActivity.isOrderActive = false;

                orderPayActivity.noNeedPay = orderPayActivity.orderLoader
                        .getNoNeedPayBean();
                try {
                    if ("0".equals(orderPayActivity.noNeedPay.getResult())) {
                        String webwapUrl = orderPayActivity.noNeedPay
                                .getDetail().getWapUrl();
                        // The page address is the wap URL followed by the query parameters userId,
                        // orderId, returnUrl and notifyUrl, and only the two URLs are URL-encoded.
                        // For wap URL W, user 7 and order 9, it reads
                        // W?userId=7&orderId=9&returnUrl=...&notifyUrl=...
                        String webUrl = webwapUrl
                                + "?";
                        webUrl = webUrl
                                + "userId="
                                + orderPayActivity.noNeedPay.getDetail()
                                .getUserId() + "&";
                        webUrl = webUrl + "orderId=" + orderPayActivity.orderId
                                + "&";
                        try {
                            webUrl = webUrl
                                    + "returnUrl="
                                    + URLEncoder.encode(orderPayActivity.noNeedPay
                                    .getDetail().getReturnUrl(), "utf-8")
                                    + "&";
                            webUrl = webUrl
                                    + "notifyUrl="
                                    + URLEncoder.encode(orderPayActivity.noNeedPay
                                    .getDetail().getNotifyUrl(), "utf-8");
                            // The raw, unencoded return URL is stored in the static
                            // Constant.url_checkSign only after both encoded parameters have been
                            // appended.
                            Constant.url_checkSign = orderPayActivity.noNeedPay
                                    .getDetail().getReturnUrl();
                        } catch (UnsupportedEncodingException e1) {
                            e1.printStackTrace();
                        }
                        Intent intent = new Intent(orderPayActivity,
                                WebViewActivity.class);
                        intent.putExtra("url", webUrl);
                        intent.putExtra("title", "");
                        intent.putExtra("noneedpay", true);
                        intent.putExtra("content_flag", -1);
                        orderPayActivity.startActivity(intent);
                    } else {
                        orderPayActivity.tip(orderPayActivity.noNeedPay
                                .getResultNote());
                    }
                } catch (Exception e) {
                    // Any other failure while building the page, such as a missing detail, shows
                    // an empty tip instead of opening the page.
                    orderPayActivity.tip("");
                }
                break;
            case 115:
                // msg.obj carries the raw pay result string, which PayResult parses. Only status
                // "9000" opens the finish activity, any other status shows the result memo as a
                // short toast, and errors while reading the result are swallowed.
                orderPayActivity.cancelLoadingDialog(false);
                System.out.println(msg.obj.toString());
                PayResult result = new PayResult(msg.obj.toString());
                try {
                    String status = result.getResultStatus();
                    if ("9000".equals(status)) {
                        orderPayActivity.startFinishActivity();
                    } else {
                        String errmsg = result.getMemo();
                        Toast.makeText(orderPayActivity, errmsg,
                                Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                }
                break;
            case 120:
                orderPayActivity.cancelLoadingDialog(false);
                // Here msg.obj must be a WapPayBean. Its wap URL opens in WebViewActivity, titled
                // with the pay name, or with an empty string when the name is null.
                WapPayBean wapPayBean = (WapPayBean) msg.obj;
                Intent intent = new Intent(orderPayActivity,
                        WebViewActivity.class);

                intent.putExtra("url", wapPayBean.getWapUrl());
                if (wapPayBean.getPayName() != null) {
                    intent.putExtra("title", wapPayBean.getPayName());
                } else {
                    intent.putExtra("title", "");
                }
                intent.putExtra("content_flag", -1);
                orderPayActivity.startActivity(intent);
                break;
            case 121:
                // Message 121 only shows the text in msg.obj as a toast and leaves the loading
                // dialog as it is.
                Toast.makeText(orderPayActivity, msg.obj.toString(), Toast.LENGTH_SHORT)
                        .show();
                break;
            case 132:
                orderPayActivity.cancelLoadingDialog(false);
                break;
            case 133:
                orderPayActivity.cancelLoadingDialog(false);
                break;
            default:
                break;
        }
    }
}
