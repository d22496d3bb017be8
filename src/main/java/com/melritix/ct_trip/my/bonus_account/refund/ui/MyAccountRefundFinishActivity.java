package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.request.RefundRequestManager;
import com.melritix.hybird.nj.R;

/**
 * Shows the result of a refund application, including the cancellation function.
 * The intent extras carry the number of working days for processing ("dealDayNum")
 * and the serial number of the refund ("refundBankId").
 */
public class MyAccountRefundFinishActivity extends BaseActivity implements View.OnClickListener
{
    /** Cancel button. After clicking it the refund will be cancelled. */
    private Button cancelBt;
    private TextView returnMoneyTv;
    /** Number of working days shown in the reminder message. */
    private String dealDayNum;
    /** The serial number of the applied refund. */
    private String refundBankId;
    /** Refund request management classes. */
    RefundRequestManager refundRequester;
    /** Processing cancellation of the interface callback. */
    private Handler handler = new CancelRefundFinishHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_refund_i_want_to_finish);
        initData();
    }
    
    private void initData()
    {
        // Set title
        initTitleBarBack();
        setTitleBarText("退款申请成功");
        // Gets the parameters from the Intent
        if (this.getIntent() != null)
        {
            // getExtras() returns null when no extras were passed, which would throw here.
            dealDayNum = this.getIntent().getExtras().getString("dealDayNum");
            refundBankId = this.getIntent().getExtras().getString("refundBankId");
        }
        // Initialize the View
        initViews();
        // Refund request management class
        refundRequester = new RefundRequestManager(this, handler);
    }
    
    private void initViews()
    {
        cancelBt = (Button)findViewById(R.id.btn_i_want_to_refund_finish_cancel);
        returnMoneyTv = (TextView)findViewById(R.id.tv_i_want_to_refund_return_money);
        // If the extra is missing, dealDayNum is null and the message shows the text "null".
        returnMoneyTv.setText("审核处理完成后将在" + dealDayNum + "个工作日内返回到您的账户中，请注意查收。");
        cancelBt.setBackgroundResource(R.drawable.btn_orange);
        cancelBt.setTextColor(this.getResources().getColor(R.color.white));
        cancelBt.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Cancel refund
            case R.id.btn_i_want_to_refund_finish_cancel:
                // The handler passed to the manager receives the cancellation result.
                refundRequester.cancelRefund(refundBankId);
                break;
            
            default:
                break;
        }
        
    }
}
