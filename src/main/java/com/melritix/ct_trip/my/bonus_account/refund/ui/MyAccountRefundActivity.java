package com.melritix.ct_trip.my.bonus_account.refund.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.my.bonus_account.refund.request.RefundRequestManager;
import com.melritix.ct_trip.my.utils.MsgCodeLoader;
import com.melritix.ct_trip.my.utils.SmsCodeObserver;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.StringUtil;
import com.melritix.ct_trip.utils.ToastUtil;
import com.melritix.hybird.nj.R;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Refund application. The user enters the refund amount and an SMS verification code.
 * A balance below 100 is refunded in full; otherwise a partial refund not greater than the balance can be requested.
 */
public class MyAccountRefundActivity extends BaseActivity implements TextWatcher, View.OnClickListener
{
    private TextView returnableMoneyTv; // Tv_returnable_money
    private LinearLayout refundLayout; // Layout_i_want_to_refund_money
    /**
     * Locked to the whole balance when the balance is below the minimum refund.
     */
    private EditText amountEt; // Et_i_want_to_refund_money
    private EditText codeEt; // Et_i_want_to_refund_verify_code
    private Button commitBt; // Btn_i_want_to_refund_commit
    
    Button sendCodeBt; // Btn_i_want_to_refund_send_verify_code
    TextView countTv; // Tv_i_want_to_refund_count
    /**
     * Reset by startCountdown. The tick handling lives in CountdownRunnable.
     */
    int countdown;
    MsgCodeLoader verifyCodeSender;
    
    /** Posts the countdown ticks. */
    Handler handler = new Handler();
    Runnable countdownTask = new CountdownRunnable(this);
    
    /** Receives the result of sending the verification code. */
    private Handler sendCodeHandler = new SendCodeHandler(this);
    
    /** Receives the result of the refund request. */
    private Handler refundHandler = new RefundHandler(this);
    
    /** Content observer that watches incoming short messages. */
    private SmsCodeObserver smsObserver;
    
    /** Least refund. */
    private BigDecimal minRefundAmount = new BigDecimal(100);
    
    String refundAmount;
    
    String refundReason;
    
    /** Refund amount pattern: an integer or a number with up to 2 decimals. */
    private Pattern amountPattern = Pattern.compile("^[+]?(([1-9]\\d*[.]?)|(0.))(\\d{0,2})?$");
    
    /** Current available balance, taken from the intent. Default is 0. */
    private BigDecimal balance = new BigDecimal(0);
    
    /** Refund request manager. */
    RefundRequestManager refundRequester;
    
    @Override
    public void afterTextChanged(Editable s)
    {
        updateCommitButton();
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }
    
    /**
     * Enables the commit button (orange) only when both the amount and the verification code are filled in;
     * otherwise it is disabled (grey).
     */
    final void updateCommitButton()
    {
        // Only emptiness is checked here. Amount range and format are checked on commit.
        if ("".equals(amountEt.getText().toString()) || "".equals(codeEt.getText().toString()))
        {
            commitBt.setClickable(false);
            commitBt.setEnabled(false);
            commitBt.setFocusable(false);
            commitBt.setBackgroundResource(R.drawable.btn_grey);
            commitBt.setTextColor(this.getResources().getColor(R.color.text));
        }
        else
        {
            commitBt.setClickable(true);
            commitBt.setEnabled(true);
            commitBt.setFocusable(true);
            commitBt.setBackgroundResource(R.drawable.btn_orange);
            commitBt.setTextColor(this.getResources().getColor(R.color.white));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_refund_i_want_to_refund);
        initData();
    }
    
    private void initData()
    {
        // Set the title
        initTitleBarBack();
        setTitleBarText("退款申请");
        // Get Intent data
        Intent intent = getIntent();
        if (intent != null)
        {
            // The balance is passed in as a decimal string. A parse failure keeps the default
            // balance instead of crashing.
            String cashText = intent.getStringExtra("refund_cash");
            BigDecimal cash = null;
            boolean integer = false;
            if (!TextUtils.isEmpty(cashText))
            {
                try
                {
                    cash = new BigDecimal(cashText);
                    integer = true;
                }
                catch (Exception e)
                {
                    integer = false;
                }
                if (integer)
                {
                    balance = cash;
                }
            }
        }
        // Init Views
        initViews();
        // Init data
        verifyCodeSender = new MsgCodeLoader(sendCodeHandler, this);
        // The observer receives the code field, so an incoming verification SMS can fill it in.
        smsObserver = new SmsCodeObserver(this, new android.os.Handler(), codeEt);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // observer outlives the activity.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
        refundRequester = new RefundRequestManager(this, refundHandler);
    }
    
    private void initViews()
    {
        returnableMoneyTv = (TextView)findViewById(R.id.tv_returnable_money);
        refundLayout = (LinearLayout)findViewById(R.id.layout_i_want_to_refund_money);
        amountEt = (EditText)findViewById(R.id.et_i_want_to_refund_money);
        codeEt = (EditText)findViewById(R.id.et_i_want_to_refund_verify_code);
        sendCodeBt = (Button)findViewById(R.id.btn_i_want_to_refund_send_verify_code);
        countTv = (TextView)findViewById(R.id.tv_i_want_to_refund_count);
        commitBt = (Button)findViewById(R.id.btn_i_want_to_refund_commit);
        
        // Set up the initial status.
        // Send verification code is available
        sendCodeBt.setBackgroundResource(R.drawable.btn_blue);
        sendCodeBt.setTextColor(this.getResources().getColor(R.color.white));
        // Commit button is not available.
        commitBt.setClickable(false);
        commitBt.setFocusable(false);
        commitBt.setEnabled(false);
        commitBt.setBackgroundResource(R.drawable.btn_grey);
        commitBt.setTextColor(this.getResources().getColor(R.color.text));
        
        sendCodeBt.setOnClickListener(this);
        commitBt.setOnClickListener(this);
        // Read after initData has parsed the balance, so the displayed amount reflects the intent
        // extra.
        returnableMoneyTv.setText("￥" + StringUtil.appendFloat(balance + "", 2));
        // As the balance is less than the minimum refund, the whole balance is refunded and the amount is fixed
        if (balance.compareTo(minRefundAmount) < 0)
        {
            refundLayout.setBackgroundResource(R.drawable.shape_i_want_to_refund_bg);
            amountEt.setText(StringUtil.appendFloat(balance + "", 2) + "");
            amountEt.setBackgroundResource(0);
            amountEt.setClickable(false);
            amountEt.setFocusable(false);
            amountEt.setEnabled(false);
        }
        // Listeners are attached after the locked amount is set, so that setText does not trigger
        // an early button update.
        amountEt.addTextChangedListener(this);
        codeEt.addTextChangedListener(this);
    }
    
    /** Starts the resend countdown with a first tick after one second. */
    final void startCountdown()
    {
        countdown = 0;
        // The first tick comes after one second. CountdownRunnable advances the count from 0.
        handler.postDelayed(countdownTask, 1 * 1000);
    }
    
    /**
     * Stops the countdown and makes the "re-send verification code" button available again.
     */
    final void resetSendCodeButton()
    {
        // Removing the pending tick keeps a running countdown from overwriting the button text
        // after the reset.
        handler.removeCallbacks(countdownTask);
        sendCodeBt.setClickable(true);
        sendCodeBt.setText("重发验证码");
        sendCodeBt.setBackgroundResource(R.drawable.btn_blue);
        sendCodeBt.setTextColor(this.getResources().getColor(R.color.white));
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Send the verification code
            case R.id.btn_i_want_to_refund_send_verify_code:
                verifyCodeSender.requestMsgCode(Constant.userMobile, Constant.userId, "7");
                break;
            
        // Apply for a refund. If the balance is less than 100, the whole balance is refunded. Otherwise a partial refund is possible, but the amount may not be greater than the balance.
            case R.id.btn_i_want_to_refund_commit:
                {
                    // The balance is sent as is, without a format check, because the user cannot
                    // edit it in this case.
                    if (balance.compareTo(minRefundAmount) < 0)
                    {
                        refundRequester.applyRefund(balance.toString(), codeEt.getText().toString());
                    }
                    else
                    {
                        // The text is never empty here because the commit button is enabled only
                        // when both fields are filled. Text that is not a number, such as ".",
                        // gets the format tip.
                        BigDecimal amount;
                        try
                        {
                            amount = new BigDecimal(amountEt.getText().toString());
                        }
                        catch (NumberFormatException e)
                        {
                            ToastUtil.showMessage(context, "请输入大于" + minRefundAmount + "的整数或2位小数的金额", Toast.LENGTH_SHORT);
                            break;
                        }
                        if (amount.compareTo(minRefundAmount) < 0)
                        {
                            ToastUtil.showMessage(context, "退款金额不得小于" + minRefundAmount, Toast.LENGTH_SHORT);
                        }
                        else if (amount.compareTo(balance) > 0)
                        {
                            ToastUtil.showMessage(context, "账户余额不足，请重新输入", Toast.LENGTH_SHORT);
                        }
                        else
                        {
                            // The pattern is applied to the BigDecimal's string form, not to the
                            // raw input. For example, "150.500" keeps its scale and is rejected
                            // for having three decimals.
                            String cash = amount.toString();
                            Matcher matcher = amountPattern.matcher(cash);
                            if (matcher.matches())
                            {
                                refundRequester.applyRefund(cash, codeEt.getText().toString());
                            }
                            else
                            {
                                ToastUtil.showMessage(context, "请输入大于" + minRefundAmount + "的整数或2位小数的金额", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
                break;
            
            default:
                break;
        }
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(smsObserver); // Unregister the content observer.
    }
}
