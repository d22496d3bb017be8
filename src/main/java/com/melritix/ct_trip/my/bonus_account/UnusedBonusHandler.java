/*
 * Updates UnusedBonusFragment after its BonusAccountService answers, on the looper of the thread
 * that built the fragment. For message 103 it reads the stored reply: result "0" is passed to
 * handleResponse, which ends the indicators itself, while any other result shows the reply's note
 * as a tip and ends both indicators here. Messages 102 and 104 end both indicators, hide the
 * overlay, the list and the error layout, and set a retry message; other codes do nothing.
 */
package com.melritix.ct_trip.my.bonus_account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melritix.ct_trip.BaseActivity;

class UnusedBonusHandler extends Handler
{
    final UnusedBonusFragment fragment;

    UnusedBonusHandler(UnusedBonusFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what) {
        case 103:
            // An exception anywhere in handling the reply, including a bad page number in
            // handleResponse, is silently dropped, and the remaining calls in the branch are
            // skipped.
            try {
                this.fragment.loadingLayout.setVisibility(View.GONE);

                if ("0".equals(this.fragment.dataLoader.getBonus().getResult())) {
                    // No indicator calls follow here, because handleResponse ends them in each of
                    // its branches.
                    this.fragment.handleResponse(this.fragment.dataLoader.getBonus());
                } else {
                    this.fragment.loadingLayout.setVisibility(View.GONE);

                    ((BaseActivity)this.fragment.getActivity()).tip(this.fragment.dataLoader.getBonus().getResultNote());
                    this.fragment.refreshView.onHeaderRefreshComplete();
                    this.fragment.refreshView.onFooterRefreshComplete();
                }
            }
            catch (Exception e) {
            }
            break;
        case 104:
            this.fragment.refreshView.onHeaderRefreshComplete();
            this.fragment.refreshView.onFooterRefreshComplete();
            this.fragment.loadingLayout.setVisibility(View.GONE);
            this.fragment.refreshView.setVisibility(View.GONE);
            this.fragment.errorLayout.setVisibility(View.GONE);
            this.fragment.noDataText.setText("前方遇到障碍，正在清理！ 再试试看");
            break;
        case 102:
            this.fragment.refreshView.onHeaderRefreshComplete();
            this.fragment.refreshView.onFooterRefreshComplete();
            this.fragment.loadingLayout.setVisibility(View.GONE);
            this.fragment.refreshView.setVisibility(View.GONE);
            this.fragment.errorLayout.setVisibility(View.GONE);
            this.fragment.noDataText.setText("很抱歉！网络出现问题，点击重试");
        }
    }
}
