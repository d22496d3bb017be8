/*
 * Drives the bank payment screen from messages posted to it. Codes 100 and 101 show and hide the
 * loading container. Codes 102 and 109 replace it with an error view whose click listener requests
 * the bank list again. Code 103 builds the debit and credit tabs from the loaded bank data, and
 * code 120 opens a web page for a wap payment. All state lives in the activity passed in, and the
 * retry listeners reach that activity through this handler.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.tk.bean.pay.WapPayBean;
import com.melritix.ct_trip.widget.ads.WebViewActivity;

class BankOnlineMainHandler extends Handler {
	final BankOnlineMainActivity activity;

	BankOnlineMainHandler(BankOnlineMainActivity activity) {

		this.activity = activity;

	}
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			activity.loadingContainer.setVisibility(View.VISIBLE);
			break;
		case 101:
			activity.loadingContainer.setVisibility(View.GONE);
			break;
		case 102:
			activity.loadingContainer.setVisibility(View.GONE);
			activity.setErrorDisplayClickListener(new BankOnlineRetryClickListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 103:
			// Only result "0" counts as success. Any other result shows its result note as a tip
			// and leaves the tabs unbuilt.
			if ("0".equals(activity.bankCardRequester.getBankPayBean().getResult())) {
				Bundle bundleDebit = activity.buildDebitBundle(activity.bankCardRequester.getBankPayBean().getDetail()
						.getDebitCardMap());
				Bundle bundleCredit = activity.buildCreditBundle(activity.bankCardRequester.getBankPayBean().getDetail()
						.getCreditCardMap());
				// Tabs and cursor are set up before the pager that receives the two bundles.
				activity.initTabs();
				activity.initCursor();
				activity.initViewPager(bundleDebit,
						bundleCredit);
			} else {
				activity.tip(activity.bankCardRequester.getBankPayBean().getResultNote());
			}
			break;
		case 109:
			activity.loadingContainer.setVisibility(View.GONE);
			activity.setErrorDisplayText("前方遇到障碍，正在清理！ 再试试看");
			activity.setErrorDisplayClickListener(new BankOnlineNetRetryClickListener(this));
			activity.setErrorDisplay(View.VISIBLE);
			break;
		case 120:
			activity.cancelLoadingDialog(true);
			// Code 120 must carry a WapPayBean in msg.obj, or the cast throws.
			WapPayBean bean = (WapPayBean) msg.obj;
			Intent intent = new Intent(activity, WebViewActivity.class);
			intent.putExtra("url", bean.getWapUrl());
			// Without a pay name, the page gets a fixed default title.
			if (bean.getPayName() != null) {
				intent.putExtra("title", bean.getPayName());
			} else {
				intent.putExtra("title", "财付通");
			}
			intent.putExtra("content_flag", -1);
			activity.startActivity(intent);
			
			break;
		}
	}
}
