/*
 * Starts payment when the pay-now layout is clicked, asking orderLoader for a fresh balance and
 * recording the selected pay mode on the activity. It separates three cases: a usable balance
 * below the order total, no balance data at all, and a usable balance equal to the calculated
 * balance. The selected mode, the balance and the order info are all read from the pay activity
 * and its fragments.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;
import android.widget.Toast;

import com.melritix.ct_trip.orders.request.PriceCalculator;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

public class PayNowClickListener implements View.OnClickListener {
    final OrderPayActivity orderPayActivity;

    public PayNowClickListener(OrderPayActivity orderPayActivity) {
        super();
        this.orderPayActivity = orderPayActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_paynow:
                PayModelDetailBean use = orderPayActivity.payModeFragment
                        .getSelectedModel();
                boolean isLoadOrder = false;
                try {
                    // When the usable balance is below orderTotal, for example 30 against 100, the
                    // new balance is requested and the selected mode id is stored. Any parse or
                    // null failure here is swallowed and leaves isLoadOrder false.
                    double balanceNotEnough = Double.parseDouble(orderPayActivity.accountPayFragment
                            .orderTotal);
                    if (Double.parseDouble(orderPayActivity.accountPay.getUseBalance()) < balanceNotEnough) {
                        orderPayActivity.showLoadingDialog(false);
                        orderPayActivity.orderLoader.loadNewBalance(Constant.userId,
                                orderPayActivity.orderId);
                        orderPayActivity.selectedPayMode = use.getPayModelId();
                        isLoadOrder = true;
                    } else {
                        isLoadOrder = false;
                    }
                } catch (Exception e) {
                }
                // Without account data or a usable balance, a selected mode triggers the balance
                // request unless one was already sent above, and mode id 1 is recorded for modes
                // of show type "1". With no mode selected, a toast asks for a choice, and the
                // break ends handling here.
                if (orderPayActivity.accountPay == null
                        || orderPayActivity.accountPay.getUseBalance() == null) {
                    if (null != use && !isLoadOrder) {
                        orderPayActivity.showLoadingDialog(false);
                        orderPayActivity.orderLoader.loadNewBalance(Constant.userId,
                                orderPayActivity.orderId);
                        orderPayActivity.selectedPayMode = use.getPayModelId();
                        if ("1".equals(use.getShowTypeId()))
                            orderPayActivity.selectedPayMode = 1;
                    } else if (!isLoadOrder) {
                        Toast.makeText(orderPayActivity, "请选择支付方式", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                // With balance data present, another request is made only when the usable balance
                // equals the balance PriceCalculator derives from the order's attribute2 and
                // attribute list; otherwise the click does nothing more.
                if (Double.valueOf(
                        Double.parseDouble(
                                new PriceCalculator(
                                ).calculateBalance(orderPayActivity.orderPayInfo.getDetail().getOrderVo().getAttribute2(), orderPayActivity.orderPayInfo.getDetail().getAttributeList())))
                        .equals(Double.parseDouble(orderPayActivity.accountPay
                                .getUseBalance()))) {
                    orderPayActivity.showLoadingDialog(false);
                    orderPayActivity.orderLoader.loadNewBalance(Constant.userId,
                            orderPayActivity.orderId);
                }
        }

    }
}
