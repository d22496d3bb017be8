/*
 * Runs the red packet payment screen. On creation it reads the pending payment and the order price
 * from the intent, asks MemberInfoManager for the current member's info, and shows the loading
 * area. Replies from both helpers arrive on one shared RedPacketPayHandler. checkPayAccount
 * decides whether the user must bind a phone, set a pay password, or can go on, and it then
 * requests red packet data. onComplete swaps in RedPacketMainFragment after the password step, and
 * onSelected returns the chosen amount to the caller with result code 51.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.common.fragment.LoadingFragment;
import com.melritix.ct_trip.my.MemberInfoModifyActivity;
import com.melritix.ct_trip.my.bean.ResponseMyMemberInfoBean;
import com.melritix.ct_trip.my.bonus_account.MyBounsActivity;
import com.melritix.ct_trip.my.utils.MemberInfoManager;
import com.melritix.ct_trip.tk.redpacket.NoPayPwdFragment;
import com.melritix.ct_trip.tk.redpacket.RedPacketMainFragment;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketBean;
import com.melritix.ct_trip.tk.bean.fillin.RedPacketPayBean;
import com.melritix.ct_trip.tk.callback.CompleteCallback;
import com.melritix.ct_trip.tk.callback.SelectCallback;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

/**
 * 红包抵价主页面
 */
public class RedPacketPayActivity extends BaseActivity implements View.OnClickListener, SelectCallback, CompleteCallback {
    private LinearLayout dueLayout;
    private TextView endCityTextView;

    /**
     * Set to true only when the bound phone is verified and a pay password exists; every other
     * branch of checkPayAccount sets it to false.
     */
    boolean hasPayPwd = false;

    LoadingFragment loadingFragment;
    FrameLayout loadingLayout;
    private NoPayPwdFragment noPayPwdFragment;
    RedPacketMainFragment mainFragment;

    /**
     * Starts as the optional "redpacketpay" intent extra and is replaced with a fresh bean in
     * onSelected; onComplete forwards it to the main fragment.
     */
    RedPacketPayBean redPacketPayBean;

    OrderFillinUtil orderFillinUtil;
    RedPacketBean redPacketBean;

    private Handler handler = new RedPacketPayHandler(this);
    MemberInfoManager redPacketUtil;
    ResponseMyMemberInfoBean memberInfoBean;


    /**
     * Both extras are optional; when absent, redPacketPayBean and currentOrderPrice stay null, and
     * later code checks for that. Both helpers get the same handler, so their results come back
     * through RedPacketPayHandler.
     */
    private void initData() {
        if (this.getIntent() != null && this.getIntent().getSerializableExtra("redpacketpay") != null) {
            redPacketPayBean = (RedPacketPayBean) this.getIntent().getSerializableExtra("redpacketpay");
        }
        if (this.getIntent() != null && this.getIntent().getStringExtra("currentOrderPrice") != null) {
            currentOrderPrice = this.getIntent().getStringExtra("currentOrderPrice");
        }
        orderFillinUtil = new OrderFillinUtil(this, handler);
        redPacketUtil = new MemberInfoManager(this, handler);
    }

    private void initViews() {
        this.setTitleBarText("红包支付");
        initTitleBarBack();
        endCityTextView = (TextView) findViewById(R.id.endcity_textview);
        loadingLayout = (FrameLayout) this.findViewById(R.id.layout_loading);
        dueLayout = (LinearLayout) findViewById(R.id.layout_avaliable_due);
        dueLayout.setOnClickListener(this);
    }

    /**
     * The member query reports back through handler; the loading layout is made visible here while
     * it runs.
     */
    private void requestRedPacket() {
        redPacketUtil.queryMemberInfo(Constant.userId);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    String currentOrderPrice;

    /**
     * An empty Constant.userMobile, or a mobile check flag other than "0" or "true", sends the
     * user to MemberInfoModifyActivity with jumpflag 2 and finishes this screen. A verified phone
     * without a pay password shows NoPayPwdFragment in layout_main with the phone number. The
     * loading fragment and doGetRedPacket() after the if/else run on every path, including those
     * that have already called finish().
     */
    final void checkPayAccount() {
            if ("".equals(Constant.userMobile)) {
                hasPayPwd = false;
                Intent intent = new Intent();
                intent.setClass(this, MemberInfoModifyActivity.class);
                intent.putExtra("jumpflag", 2);
                this.startActivity(intent);
                this.finish();
            } else {
                if ("0".equals(Constant.userMobileCheck) || "true".equals(Constant.userMobileCheck)) {
                    if (!Constant.isHavePayPwd) {
                        hasPayPwd = false;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        noPayPwdFragment = new NoPayPwdFragment();
                        Bundle args = new Bundle();

                        args.putString("phone", Constant.userMobile);
                        noPayPwdFragment.setArguments(args);
                        transaction.replace(R.id.layout_main, noPayPwdFragment, "fragment_nopaypwd");

                        transaction.commit();
                    } else {
                        hasPayPwd = true;
                    }
                } else {
                    this.hasPayPwd = false;
                    Intent intent = new Intent();
                    intent.setClass(this, MemberInfoModifyActivity.class);
                    intent.putExtra("jumpflag", 2);
                    this.startActivity(intent);
                    this.finish();
                }
            }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        loadingFragment = new LoadingFragment();


        Bundle args = new Bundle();
        args.putString("msg", "努力加载中，请稍等...");
        loadingFragment.setArguments(args);
        transaction.replace(R.id.layout_loading, loadingFragment, "fragment_loading");
        transaction.commit();
        orderFillinUtil.doGetRedPacket();
    }

    @Override
    public void onComplete() {
        //重启MainFragment
        this.tip("设置成功");
        FragmentTransaction t = fragmentManager.beginTransaction();

        // The password fragment is removed only if checkPayAccount created it, and the field is
        // cleared so a later call does not remove it again.
        if (noPayPwdFragment != null) {
            t.remove(noPayPwdFragment);
            noPayPwdFragment = null;
        }


        mainFragment = new RedPacketMainFragment();
        Bundle args3 = new Bundle();
        // Any exception while reading the balance, such as redPacketBean or its detail still being
        // null, falls back to a due of "0".
        try {
            args3.putString("due", this.redPacketBean.getDetail().getCbBal());
        } catch (Exception ex) {
            args3.putString("due", "0");
        }
        if (redPacketPayBean != null) {
            args3.putSerializable("redpacketpay", redPacketPayBean);
        }
        if (currentOrderPrice != null) {
            args3.putString("currentOrderPrice", currentOrderPrice);
        }
        mainFragment.setArguments(args3);
        t.replace(R.id.layout_main, mainFragment, "fragment_main_redpacket");
        // Committed with commitAllowingStateLoss, unlike the other transactions here, which use
        // commit().
        t.commitAllowingStateLoss();

        // Runs straight after the commit on the new fragment instance, and only when a payment
        // bean exists.
        if (this.redPacketPayBean != null) {
            mainFragment.setPayMoney(this.redPacketPayBean.getRedPacketValue());
        }
    }

    /**
     * The result code is 51 on both paths; the caller can tell them apart only by whether the
     * "redpacket" extra is present.
     */
    @Override
    public void onSelected(double count, String payPwd, boolean isPayPwdSet) {
        if (isPayPwdSet) {
            redPacketPayBean = new RedPacketPayBean();
            redPacketPayBean.setPayPwd(payPwd);
            // The count is stored through string concatenation, so 5 becomes "5.0" and 2.5 becomes
            // "2.5".
            redPacketPayBean.setRedPacketValue(count + "");

            Intent intent = new Intent();
            intent.putExtra("redpacket", redPacketPayBean);
            this.setResult(51, intent);
            this.finish();
        } else {
            this.setResult(51, new Intent());
            this.finish();
        }
    }

    public void setEndCityText(String endCity) {
        endCityTextView.setText(endCity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the available balance opens the bonus account screen; this activity stays
            // open underneath it.
            case R.id.layout_avaliable_due:
                Intent intent = new Intent(this, MyBounsActivity.class);
                this.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redpacketpay);
        // initData must run before requestRedPacket because it creates redPacketUtil. initViews
        // must also come first, because requestRedPacket shows loadingLayout.
        this.initData();
        this.initViews();
        requestRedPacket();
    }


}
