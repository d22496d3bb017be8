/*
 * Processes the pay-finish screen's background results on the handler's thread, reading and
 * writing fields of the finish activity, so each loader must have stored its bean before its
 * message arrives. Message 103 takes the order detail from orderQuery, applies it and picks a
 * state fragment from the order and pay status; if the data cannot be read, it falls back to an
 * error fragment. Message 110 takes the pre-sale data from orderRefresher and moves on to the line
 * search screen.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.common.fragment.LoadingErrorFragment;
import com.melritix.ct_trip.orders.OrderStatusHelper;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

class OrderPayFinishHandler extends Handler {

    final OrderPayFinishActivity orderPayFinishActivity;

    OrderPayFinishHandler(OrderPayFinishActivity orderPayFinishActivity) {
        this.orderPayFinishActivity = orderPayFinishActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 103:
                orderPayFinishActivity.orderDetail = orderPayFinishActivity.orderQuery
                        .getOrderDetail();
                try {
                    // Only the result "0" counts as success; any other result shows the server's
                    // result note as a tip and leaves the current fragment in place.
                    if ("0".equals(orderPayFinishActivity.orderDetail
                            .getResult())) {
                        orderPayFinishActivity
                                .applyOrderDetail(orderPayFinishActivity.orderDetail);
                        String orderStatus = orderPayFinishActivity.orderDetail
                                .getDetail().getOrderVoMap().getOrderStatus();
                        String payStatus = orderPayFinishActivity.orderDetail
                                .getDetail().getOrderVoMap().getPayStatus();
                        // computeStatus maps the order and pay status strings to a code: 1 shows
                        // state 501, 11 shows state 503, and every other code shows 502. It is
                        // called a second time with the same inputs for the second check.
                        if (1 == OrderStatusHelper
                                .computeStatus(orderStatus, payStatus)) {
                            orderPayFinishActivity
                                    .showStateFragments(501);
                        } else if (11 == OrderStatusHelper
                                .computeStatus(orderStatus, payStatus)) {
                            orderPayFinishActivity
                                    .showStateFragments(503);
                        } else {
                            orderPayFinishActivity
                                    .showStateFragments(502);
                        }
                    } else {
                        orderPayFinishActivity.tip(orderPayFinishActivity.orderDetail
                                .getResultNote());
                    }
                } catch (Exception e) {
                    // Any exception in this block, such as a null detail or order map, lands here:
                    // an empty tip is shown, and a LoadingErrorFragment with an empty msg replaces
                    // the loading area.
                    e.printStackTrace();
                    orderPayFinishActivity.tip("");
                    orderPayFinishActivity.tipFragment = new LoadingErrorFragment();
                    Bundle errorData = new Bundle();
                    errorData.putString("msg", "");
                    orderPayFinishActivity.tipFragment.setArguments(errorData);
                    // commitAllowingStateLoss lets the replacement go through even after the
                    // activity has saved its state, where a plain commit would throw.
                    orderPayFinishActivity.fragmentManager.beginTransaction().replace(
                            R.id.layout_finish_loading, orderPayFinishActivity.tipFragment).commitAllowingStateLoss();
                }
                break;
            case 110:
                orderPayFinishActivity.preSale = orderPayFinishActivity.orderRefresher
                        .getPreSaleBean();
                try {
                    // Results "0" and "" both open LinesSearchResultActivity with the same start
                    // city, end city, pre-sale bean and Constant.NOWTIME as date, then finish this
                    // screen.
                    if ("0".equals(orderPayFinishActivity.preSale
                            .getResult())) {
                        // 跳转到查询列表
                        Intent intent = new Intent(orderPayFinishActivity,
                                LinesSearchResultActivity.class);
                        intent.putExtra("startcity",
                                orderPayFinishActivity.startCity);
                        intent.putExtra("endcity", orderPayFinishActivity.endCity);
                        intent.putExtra("presale", orderPayFinishActivity.preSale);
                        intent.putExtra("drvdate", Constant.NOWTIME);
                        orderPayFinishActivity.startActivity(intent);
                        orderPayFinishActivity.finish();
                    } else if ("".equals(orderPayFinishActivity.preSale
                            .getResult())) {
                        Intent intent = new Intent(orderPayFinishActivity,
                                LinesSearchResultActivity.class);
                        intent.putExtra("startcity",
                                orderPayFinishActivity.startCity);
                        intent.putExtra("endcity", orderPayFinishActivity.endCity);
                        intent.putExtra("presale", orderPayFinishActivity.preSale);
                        intent.putExtra("drvdate", Constant.NOWTIME);
                        orderPayFinishActivity.startActivity(intent);
                        orderPayFinishActivity.finish();
                    } else {
                        // Any other result, and any exception such as a null bean, only prints an
                        // empty line, so the user stays on this screen.
                        System.out.println("");
                    }
                } catch (Exception e) {
                    System.out.println("");
                }
                break;
            default:
                break;
        }
    }

}
