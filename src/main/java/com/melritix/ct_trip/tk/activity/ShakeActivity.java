/*
 * Runs the shake-for-coupon screen. onResume loads shake data through SpecialLoader and, for a
 * logged-in user, registers an accelerometer listener. startShakeAnimation vibrates and moves the
 * hand for one second, then either asks SpecialLoader for member actions or opens the result
 * dialog directly. showResultDialog picks its text and face image from shakeResult, awardCount,
 * awardThreshold and tipFlag. SpecialLoader reports back through ShakeHandler, which is built with
 * this activity.
 */
package com.melritix.ct_trip.tk.activity;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.events.wxshare.utils.WXShareDialog;
import com.melritix.ct_trip.my.utils.SpecialLoader;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import java.util.ArrayList;

public class ShakeActivity extends BaseActivity implements Animation.AnimationListener {

    private ImageView handImage;
    private TextView shakeTextView;
    ShakeSensorListener sensorListener;
    SensorManager sensorManager;
    private Vibrator vibrator;

    private ImageView popFaceImage;

    private AlertDialog.Builder dialogBuilder;

    AlertDialog shakeDialog;

    private TextView dialogText;

    private Button dialogButton;

    TextView shakeTimesText;

    private Button loginButton;
    ImageView shakeIcon;
    TextView shakeHintText;

   SpecialLoader shakeUtil;
    private TextView activityDetailText;
    private TextView activityTipsText;
    WXShareDialog shareDialog;

    /**
     * Compared case-insensitively: "1" selects the prize messages and "0" the no-prize ones.
     */
    String shakeResult;
    int awardThreshold = 0;
    int tipFlag = 1;
    int awardCount = 0;


    Handler handler = new ShakeHandler(this);


    private void initViews() {
        shareDialog = new WXShareDialog(ShakeActivity.this);
        this.setTitleBarRightBtnVisibility(View.VISIBLE);
        this.setTitleBarRightBtnSrc(R.drawable.changtu_share);
        this.setTitleBarRightBtnOnClickListener(new ShakeShareClickListener(this));
        this.initTitleBarBackBtn(new ShakeBackClickListener(this));
        this.setTitleBarText("摇出优惠摇您所要");
        handImage = (ImageView) this.findViewById(R.id.hand);
        loginButton = (Button) this.findViewById(R.id.login);
        shakeTimesText = (TextView) findViewById(R.id.shakeTimes);

        activityDetailText = (TextView) findViewById(R.id.activityDetail);
        activityTipsText = (TextView) findViewById(R.id.activityTips);
        shakeTextView = (TextView) findViewById(R.id.shakeText);
        // The HTML makes the coupon amount bold and yellow inside the hint text.
        shakeTextView.setText(Html.fromHtml("摇一摇，轻松获<font color='#FFF92F'><b> 5元 </b></font>优惠券"));

        activityTipsText.setOnClickListener(new ShakeTipsClickListener(this));
        activityDetailText.setOnClickListener(new ActivityDetailClickListener(this));
    }

    /**
     * The dialog cannot be cancelled with back or an outside touch. The sensor listener is
     * unregistered while it is shown, so shakes are not detected.
     */
    final void showResultDialog() {
        shakeDialog.setCancelable(false);
        shakeDialog.setCanceledOnTouchOutside(false);

        shakeDialog.show();
        sensorManager.unregisterListener(sensorListener);

        // The custom layout is set on the window after show(), because an AlertDialog fills its
        // window with its own content when first shown and would replace a layout set earlier.
        Window window = shakeDialog.getWindow();

        window.setContentView(R.layout.dialog_shake_view);
        popFaceImage = (ImageView) window.findViewById(R.id.shake_pop_face1);


        dialogText = (TextView) window.findViewById(R.id.dialog_textView);
        dialogButton = (Button) window.findViewById(R.id.dialog_button);
        dialogButton.setOnClickListener(new ShakeDialogButtonListener(this));

        ArrayList<String> list1 = new ArrayList<String>();
        list1.add("不信邪？再来一次");
        list1.add("慢点“我晕”，再试一次");
        list1.add("换一只手，试一试");
        list1.add("别气馁，好运还在后头");
        list1.add("死了都要摇，再来一次");
        list1.add("摇劲不够，再猛烈一些");


        ArrayList<String> list2 = new ArrayList<String>();
        list2.add("哭了，小编你个坑货！明天再来吧");
        list2.add("多做好事积攒RP，明天再来吧！");
        list2.add("再摇，再努力！明天继续");
        list2.add("至少还有明天~~");
        list2.add("生命不息，摇奖不止");

        ArrayList<String> list3 = new ArrayList<String>();
        list3.add("摇劲足矣，5元给您！快去“我的优惠券”查看吧");
        list3.add("运气来了，挡也挡不住！5元给您！");
        list3.add("哟，恭喜得5元“票”子，快去“我的优惠券”查看");
        // Index example: Math.random() of 0.537 gives 53.7 % 3 = 2.7, which is cast to index 2;
        // the result always falls between 0 and size-1. This prize branch keeps the layout's
        // default face image.
        if (awardCount > awardThreshold && this.shakeResult.equalsIgnoreCase("1")) {
            this.dialogText.setText(list3.get((int) ((Math.random() * 100) % list3.size())));
            this.dialogButton.setText("立即前往");
        } else if (awardCount >= awardThreshold && shakeResult.equalsIgnoreCase("0") && tipFlag >= 1) {
            dialogText.setText("亲，留点机会给别人吧！");
            dialogButton.setText("知道了");
            popFaceImage.setImageResource(R.drawable.shake_pop_face5);

        } else if (awardCount > awardThreshold && shakeResult.equalsIgnoreCase("0") && tipFlag == 0) {
            dialogText.setText(list1.get((int) ((Math.random() * 100) % list1.size())));
            dialogButton.setText("再来一次");
            popFaceImage.setImageResource(R.drawable.shake_pop_face2);

        } else if (awardCount == awardThreshold && shakeResult.equalsIgnoreCase("0") && tipFlag == 0) {
            dialogText.setText(list2.get((int) ((Math.random() * 100) % list2.size())));
            dialogButton.setText("明天再来吧");
            popFaceImage.setImageResource(R.drawable.shake_pop_face3);

        } else if (awardCount < awardThreshold) {
            dialogText.setText("亲，每天只有三次机会哦~");
            dialogButton.setText("知道了");
            popFaceImage.setImageResource(R.drawable.shake_pop_face4);
        }
    }

    /**
     * The 1000 ms ShakeAnimation runs on the hand image with this activity as its listener, so the
     * start and end callbacks below fire around it.
     */
    public void startShakeAnimation() {
        AnimationSet animationSet = new AnimationSet(true);

        ShakeAnimation shakeAnimation = new ShakeAnimation(this);
        shakeAnimation.setDuration(1000);
        shakeAnimation.setAnimationListener(this);
        animationSet.addAnimation(shakeAnimation);
        handImage.startAnimation(animationSet);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Vibrates for 200 ms as the hand starts moving.
        vibrator.vibrate(200);
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        // At or above the threshold, the dialog waits for the loadMemberActions reply through
        // handler; below it, the dialog opens at once.
        if (awardCount >= awardThreshold) {
            this.shakeUtil.loadMemberActions();
        } else {
            showResultDialog();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_shake);
        this.shakeUtil = new SpecialLoader(this, this.handler);
        this.initViews();
        sensorListener = new ShakeSensorListener(ShakeActivity.this);
        dialogBuilder = new AlertDialog.Builder(this);
        // shakeDialog is created once here and reused for every result.
        shakeDialog = new AlertDialog.Builder(this).create();

        sensorManager = (SensorManager) this
                .getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);


    }

    @Override
    protected void onPause() {
        // Stops accelerometer updates while the screen is not in front; onResume registers again
        // for logged-in users.
        sensorManager.unregisterListener(sensorListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Forces portrait each time the screen resumes.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A logged-out user only gets a login button listener: no shake data is loaded and no
        // sensor is registered, so shaking does nothing. Registration here is paired with the
        // unregister calls in onPause and showResultDialog.
        if (!Constant.userId.isEmpty()) {
            this.shakeUtil.loadShakeActions();
            loginButton.setVisibility(View.GONE);
            sensorManager.registerListener(sensorListener, sensorManager
                            .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            loginButton.setOnClickListener(new ShakeLoginListener(this));
        }
        super.onResume();

    }
}
