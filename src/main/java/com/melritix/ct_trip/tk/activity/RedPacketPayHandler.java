/*
 * Fills the red packet payment screen from background results stored on RedPacketPayActivity.
 * Message 86 reads the red packet data and shows the balance; when hasPayPwd is set, it also
 * builds RedPacketMainFragment with the amount due, the previous red packet choice and the current
 * order price. Message 113 reads member info, records in the static Constant.isHavePayPwd whether
 * a pay password exists, and then calls checkPayAccount. Non-"0" results show the result note as a
 * tip, and exceptions in either branch are swallowed.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.melritix.ct_trip.tk.redpacket.RedPacketMainFragment;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.hybird.nj.R;

class RedPacketPayHandler extends Handler {

    final RedPacketPayActivity redPacketPayActivity;

    RedPacketPayHandler(RedPacketPayActivity redPacketPayActivity) {
        this.redPacketPayActivity = redPacketPayActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 86:
                redPacketPayActivity.redPacketBean = redPacketPayActivity.orderFillinUtil
                        .getRedPacketBean();
                try {
                    if ("0".equals(redPacketPayActivity.redPacketBean.getResult())) {
                        FragmentTransaction ft = redPacketPayActivity.fragmentManager
                                .beginTransaction();
                        // Removal of the loading fragment is queued only when that fragment
                        // exists, and the transaction is committed only inside the hasPayPwd
                        // branch below.
                        if (redPacketPayActivity.loadingFragment != null) {
                            ft.remove(redPacketPayActivity.loadingFragment);
                        }
                        redPacketPayActivity.loadingLayout.setVisibility(View.GONE);
                        // The cbBal balance is formatted by StringUtil.appendFloat, with 2 as its
                        // second argument, before it is shown.
                        redPacketPayActivity.setEndCityText(""
                                + StringUtil.appendFloat(
                                redPacketPayActivity.redPacketBean.getDetail().getCbBal(),
                                2));
                        // Only when hasPayPwd is set does the title bar get its right-hand action,
                        // whose listener finishes the screen with result 51.
                        if (redPacketPayActivity.hasPayPwd) {
                            redPacketPayActivity
                                    .setTitleBarRightLayout(View.VISIBLE);
                            redPacketPayActivity
                                    .setTitleBarRightText("不使用红包");
                            redPacketPayActivity
                                    .setTitleBarRightTextOnClickListener(new RedPacketTitleBarClickListener(RedPacketPayHandler.this));
                            redPacketPayActivity.mainFragment = new RedPacketMainFragment();
                            Bundle mainData = new Bundle();
                            // "due" carries the raw cbBal string, while redpacketpay and
                            // currentOrderPrice are added only when present, so the fragment must
                            // cope with their absence.
                            mainData.putString(
                                    "due",
                                    redPacketPayActivity.redPacketBean.getDetail()
                                            .getCbBal());
                            if (redPacketPayActivity.redPacketPayBean != null) {
                                mainData.putSerializable("redpacketpay",
                                        redPacketPayActivity.redPacketPayBean);
                            }
                            if (redPacketPayActivity.currentOrderPrice != null) {
                                mainData.putString("currentOrderPrice",
                                        redPacketPayActivity.currentOrderPrice);
                            }
                            redPacketPayActivity.mainFragment.setArguments(mainData);
                            // The tag "fragment_main_redpacket" lets the fragment manager find the
                            // fragment later, and commitAllowingStateLoss keeps the commit from
                            // throwing after the state has been saved.
                            ft.replace(
                                    R.id.layout_main,
                                    redPacketPayActivity.mainFragment,
                                    "fragment_main_redpacket");
                            ft.commitAllowingStateLoss();
                        }
                    } else {
                        redPacketPayActivity.tip(redPacketPayActivity.redPacketBean
                                .getResultNote());
                    }

                } catch (Exception e) {
                }
                break;

            case 113:
                redPacketPayActivity.memberInfoBean = redPacketPayActivity.redPacketUtil.getMemberInfo();
                try {
                    if ("0".equals(redPacketPayActivity.memberInfoBean.getResult())) {
                        if (redPacketPayActivity.memberInfoBean != null) {
                            // Only "Y" sets the flag to true; any other value, including null,
                            // sets it to false.
                            if ("Y".equals(redPacketPayActivity.memberInfoBean
                                    .getDetail().getHavePayPwd())) {
                                Constant.isHavePayPwd = true;
                            } else {
                                Constant.isHavePayPwd = false;
                            }
                        } else {
                            Constant.isHavePayPwd = false;
                        }
                        // checkPayAccount runs only after the shared flag has been updated.
                        redPacketPayActivity.checkPayAccount();
                    } else {
                        redPacketPayActivity.tip(redPacketPayActivity.memberInfoBean.getResultNote());
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }

    }
}
