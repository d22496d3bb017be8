/*
 * Shows the refund detail list for one order. The order id from the starting intent goes to a
 * RefundRequest, and DetailResultHandler sets listView's adapter when the reply arrives.
 * onCreate's order matters: initParams creates the controller and initViews finds listView before
 * the load starts, so both exist before any reply is handled. Back and finishView both return to
 * the paid-order page with the getOrderDetail action.
 */
package com.melritix.ct_trip.orders.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.orders.MyOrderDetailPaidActivity;
import com.melritix.ct_trip.orders.adapter.RefundDetailAdapter;
import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.refunddetail.RefundDetailBean;
import com.melritix.ct_trip.orders.request.RefundRequest;
import com.melritix.hybird.nj.R;

/**
 * @category 退票详情
 */
public class RefundDetailActivity extends BaseActivity {
    /**
     * Package-private so that DetailResultHandler can read the parsed detail through it.
     */
    RefundRequest controller;
    private String orderId;
    private OrderDetailBean.Detail orderDetail;
    /**
     * Created during field initialization, so it exists before initParams hands it to the
     * controller.
     */
    private Handler detailHandler = new DetailResultHandler(this);

    /**
     * DetailResultHandler writes these two fields once a successful reply arrives.
     */
    RefundDetailBean detailBean;
    RefundDetailAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refunddetail);
        initParams();
        initViews();
        loadRefundDetail();
    }

    protected ListView listView;

    /**
     * 获取退票详情
     * */
    private void loadRefundDetail() {
        controller.loadRefundDetail(orderId);
    }

    /**
     * 初始化页面控件
     * */
    private void initViews() {
        //标题
        initTitleBarBack();
        setTitleBarText("退票详情");

        listView = (ListView)findViewById(R.id.lv_detail);
    }

    /**
     * 初始化参数
     * */
    private void initParams() {
        // The id is sent to loadRefundDetail as given and may be null if the intent lacks it.
        orderId = getIntent().getStringExtra("orderId");
        orderDetail = (OrderDetailBean.Detail) getIntent().getSerializableExtra("orderDetail");
        controller = new RefundRequest(RefundDetailActivity.this, detailHandler);
    }

    /**
     * 结束页面
     * */
    @Override
    public void finishView() {
        Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("getOrderDetail");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the controller's executor when the screen is destroyed.
        controller.shutdownExecutor();
    }

    /**
     * 点击系统返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("getOrderDetail");
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
