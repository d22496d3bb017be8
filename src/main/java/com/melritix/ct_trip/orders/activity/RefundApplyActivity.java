/*
 * Ticket refund application screen: it hosts fragments for passengers, reason, fee and refund
 * direction. It drives two RefundRequest controllers whose replies arrive on separate handlers.
 * applyController posts to ApplyResultHandler (reasons, submit result, notice), and
 * detailController posts to FeeResultHandler (fee and fee notice). onCreate runs initData first,
 * because initViews and initRefundState read orderDetail and the controllers. The fee is
 * recalculated from the passengers fragment's checked tickets whenever that page is shown or a
 * check changes. The commit button submits using the checked reason and the chosen direction.
 */
package com.melritix.ct_trip.orders.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.orders.MyOrderDetailPaidActivity;
import com.melritix.ct_trip.orders.adapter.RefundFeeListener;
import com.melritix.ct_trip.orders.bean.OrderDetailBean;
import com.melritix.ct_trip.orders.bean.RefundFeeBean;
import com.melritix.ct_trip.orders.bean.RefundFeeNoticeBean;
import com.melritix.ct_trip.orders.bean.RefundNoticeBean;
import com.melritix.ct_trip.orders.bean.RefundReasonBean;
import com.melritix.ct_trip.orders.bean.RefundTicketBean;
import com.melritix.ct_trip.orders.refund.RefundDirectionFragment;
import com.melritix.ct_trip.orders.refund.RefundFeeFragment;
import com.melritix.ct_trip.orders.refund.RefundPassengersFragment;
import com.melritix.ct_trip.orders.refund.RefundPassengersListener;
import com.melritix.ct_trip.orders.refund.RefundReasonFragment;
import com.melritix.ct_trip.orders.request.RefundRequest;
import com.melritix.hybird.nj.R;

/**
 * @category 退票申请页面，退票原因，人员变更，退票手续费和退票流程
*/
public class RefundApplyActivity extends BaseActivity implements View.OnClickListener, RefundFeeListener,
        RefundPassengersListener {
    /**
     * Latest parsed replies; ApplyResultHandler and FeeResultHandler write them directly.
     */
    public RefundReasonBean reasonBean;
    public RefundFeeBean feeBean;
    public RefundTicketBean ticketBean;
    public RefundFeeNoticeBean feeNoticeBean;
    public RefundNoticeBean noticeBean;

    protected FrameLayout passengersLayout;
    protected LinearLayout noticeLayout;
    protected TextView noticeText;
    protected Button commitButton;

    protected FrameLayout reasonLayout;
    protected FrameLayout feeLayout;

    protected RefundPassengersFragment passengersFragment;
    protected RefundReasonFragment reasonFragment;
    protected RefundDirectionFragment directionFragment;
    protected RefundFeeFragment feeFragment;

    /**
     * Taken from the starting intent's "detail" extra. Before fee requests and detail-mode submits
     * it is replaced with the passengers fragment's copy, so the ticket check flags come from that
     * fragment.
     */
    protected OrderDetailBean.Detail orderDetail;
    /**
     * There are two controllers so that each one's replies reach its own handler; onDestroy shuts
     * down the executors of both.
     */
    protected RefundRequest applyController;
    protected RefundRequest detailController;
    @SuppressLint("HandlerLeak")
    protected Handler applyHandler = new ApplyResultHandler(this);
    protected Handler feeHandler = new FeeResultHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refundapply);
        initData();
        initViews();
        initRefundState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        applyController.shutdownExecutor();
        detailController.shutdownExecutor();
    }

    /**
     * 初始化数据
     * */
    private void initData() {
        // There is no null check here: initViews and initRefundState dereference this value, so
        // the starting intent must carry it.
        orderDetail = (OrderDetailBean.Detail) getIntent().getSerializableExtra("detail");
        applyController = new RefundRequest(RefundApplyActivity.this, applyHandler);
        detailController = new RefundRequest(RefundApplyActivity.this, feeHandler);
    }

    /**
     * 初始化页面控件
     * */
    private void initViews() {
        //标题
        initTitleBarBack();
        setTitleBarText(getResources().getString(R.string.refund_apply));

        //公告
        noticeText = (TextView)findViewById(R.id.tv_notice);
        noticeLayout = (LinearLayout)findViewById(R.id.layout_notice);
        //乘车信息
        passengersLayout = (FrameLayout)findViewById(R.id.layout_passengers);
        //退票原因
        reasonLayout = (FrameLayout)findViewById(R.id.layout_refund_reason);
        //退票费用
        feeLayout = (FrameLayout)findViewById(R.id.layout_refund_fee);
        //提交
        commitButton = (Button)findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);

        feeFragment = new RefundFeeFragment();
        passengersFragment = new RefundPassengersFragment();
        reasonFragment = new RefundReasonFragment();
        directionFragment = new RefundDirectionFragment();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Bundle bundle = new Bundle();
        if (orderDetail != null) {
            bundle.putSerializable("orderdetail", orderDetail);
        }
        passengersFragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.layout_passengers, passengersFragment, "refund_passengers");

        Bundle feeBundle = new Bundle();
        // When the flag is not "Y", the fee fragment starts with the station-rule text instead of
        // an amount; requestRefundFee writes the same text later.
        if (!"Y".equals(orderDetail.getRequestDetail().getRefundFreeFlag())) {
            feeBundle.putString("text", "按照车站规定收取");
        }
        feeFragment.setArguments(feeBundle);
        fragmentTransaction.replace(R.id.layout_refund_fee, feeFragment, "refund_fee");
        fragmentTransaction.replace(R.id.layout_direction, directionFragment, "refund_direction");
        // The transaction is committed only while the isDestroyed flag inherited from BaseActivity
        // is false.
        if (!this.isDestroyed) {
            fragmentTransaction.commit();
        }
    }

    /**
     * 显示退票原因fragment
     * @param reasonBean 退票原因
     * */
    final void showReasonFragment(RefundReasonBean reasonBean) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A null bean leaves the fragment's earlier arguments in place, and the fragment is still
        // shown.
        if (reasonBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail", reasonBean);
            reasonFragment.setArguments(bundle);
        }
        fragmentTransaction.replace(R.id.layout_refund_reason, reasonFragment, "refund_reason");
        if (!this.isDestroyed) {
            fragmentTransaction.commit();
        }
    }

    /**
     * 获得已选中的退票原因
     * @param reasonBean 退票原因
     * @return 已选择的退票原因
     * */
    private RefundReasonBean.Detail getCheckedReason(RefundReasonBean reasonBean) {
        // Returns the first checked reason, or null when none is checked or the list is empty;
        // onClick treats null as no reason chosen.
        RefundReasonBean.Detail result = null;
        for (int i = 0; i < reasonBean.getDetail().size(); i++) {
            if (reasonBean.getDetail().get(i).isChecked()) {
                result = reasonBean.getDetail().get(i);
                break;
            }
        }
        return result;
    }

    /**
     * 初始化退票状态
     * */
    private void initRefundState() {
        // The notice shows for the "request" refund model; the child-ticket check below can also
        // show it and replaces its text.
        if ("request".equals(orderDetail.getRequestDetail().getRefundModel())) {//申请退款
            noticeLayout.setVisibility(View.VISIBLE);
        }
        else {
            noticeLayout.setVisibility(View.GONE);
        }
        // A child count that doesn't parse (for example "") or a null along the chain throws, and
        // the catch leaves the notice as set above.
        try {
            if (Integer.parseInt(orderDetail.getOrderVoMap().getChildCount()) > 0) {//有儿童票
                if ("1".equals(orderDetail.getRequestDetail().getChildRefundFlag())) {//可以退儿童票
                    noticeText.setText(getResources().getString(R.string.refund_notice_3));
                    noticeLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e) {
            //儿童票数量无法解析时忽略
        }

        // Both loads start here; ApplyResultHandler and FeeResultHandler handle their replies.
        applyController.loadRefundReasons();
        detailController.loadRefundFeeNotice(orderDetail);
    }
    
    /**
     * 结束页面
     * */
    @Override
    public void finishView() {
        // Opens the paid-order page with CLEAR_TOP, the same as OrderDetailNavigateListener; this
        // method itself does not call finish.
        Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("getOrderDetail");
        startActivity(intent);
    }

    /**
     * 获取退票手续费
     * */
    private void requestRefundFee() {
        // A fee is requested only when the flag is "Y"; any other value shows the station-rule
        // text.
        if ("Y".equals(orderDetail.getRequestDetail().getRefundFreeFlag())) {
            orderDetail = passengersFragment.orderDetail;

            String trnDetailId = "";
            // Joins, with commas, the ids of tickets that are checked and whose refund flag is
            // "true"; ids 11 and 12 become "11,12".
            for (int i = 0; i < orderDetail.getOrderDetailList().size(); i++) {
                if (orderDetail.getOrderDetailList().get(i).isRefundCheck() && "true".equals(orderDetail
                        .getOrderDetailList().get(i).getRefundFlag())) {
                    if (!trnDetailId.equals("")) {
                        trnDetailId += ",";
                    }
                    trnDetailId += orderDetail.getOrderDetailList().get(i).getPkTicketDetailId();
                }
            }

            // If no eligible ticket is checked, the fee shows ￥0 and no request is sent. Setting
            // the pending text after starting the request still works, because the handler was
            // created on this thread and the reply waits in its queue until this method returns.
            if ("".equals(trnDetailId.trim())) {
                feeFragment.setFeeText("￥0");
            }
            else {
                detailController.loadRefundFee(orderDetail, trnDetailId);
                feeFragment.setFeeText("计算中");
            }
        }
        else {
            feeFragment.setFeeText("按照车站规定收取");
        }
    }

    /**
     * 乘车信息页面已显示
     * */
    @Override
    public void onPageShown() {
        requestRefundFee();
    }

    /**
     * 乘车信息页面选中值改变
     * */
    @Override
    public void onItemChecked(int position, boolean isChecked) {
        requestRefundFee();
    }

    /**
     * 公告点击
     * */
    @Override
    public void onNoticeClicked() {
        // Requests the notice for the local station id; ApplyResultHandler opens the result in
        // WebViewActivity.
        applyController.loadRefundNotice(orderDetail.getRequestDetail().getLocalCarrayStaId());
    }

    /**
     * 控件点击
     * */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit://提交退票申请
                // The reason is read from the fragment's own reasonBean, not from the activity's
                // field.
                RefundReasonBean.Detail checkedReason = getCheckedReason(reasonFragment.reasonBean);
                int direction = directionFragment.getDirection();

                if (checkedReason != null) {
                    if ("request".equals(orderDetail.getRequestDetail().getRefundModel())) {
                        // The "request" model submits with null ticket ids; the direction is sent
                        // as text, so 1 becomes "1".
                        applyController.submitRefund(orderDetail, checkedReason.getPkRefundReasonId(), null, direction + "");
                    }
                    else if ("detail".equals(orderDetail.getRequestDetail().getRefundModel())) {
                        // The ids are built the same way as in requestRefundFee; an empty
                        // selection stops with a dialog before any request or loading dialog.
                        orderDetail = passengersFragment.orderDetail;

                        String trnDetailId = "";//设置车次id/乘客id
                        for (int i = 0; i < orderDetail.getOrderDetailList().size(); i++) {
                            if (orderDetail.getOrderDetailList().get(i).isRefundCheck() && "true".equals(orderDetail.getOrderDetailList()
                                    .get(i).getRefundFlag())) {
                                if (!trnDetailId.equals("")) {
                                    trnDetailId += ",";
                                }
                                trnDetailId += orderDetail.getOrderDetailList().get(i).getPkTicketDetailId();
                            }
                        }

                        if ("".equals(trnDetailId)) {
                            showChooseDoubleDialog(1, "请选择需退车票", "知道了", null, "", null, false);
                            return;
                        }

                        applyController.submitRefund(orderDetail, checkedReason.getPkRefundReasonId(), trnDetailId, direction + "");
                    }
                    // ApplyResultHandler closes this dialog on codes 102, 109 and 110.
                    showLoadingDialog(false);
                }
                else {
                    showChooseDoubleDialog(1, "请选择退票原因", "知道了", null, "", null, false);
                }
                break;
        }
    }

    /**
     * 点击系统返回键
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the paid-order page, then still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MyOrderDetailPaidActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("getOrderDetail");
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

}
