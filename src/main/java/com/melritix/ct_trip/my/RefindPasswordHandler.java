/*
 * Updates NewPhoneFragment as its verify-code and phone-change requests report back. Codes 100 to
 * 104 cover the loading dialog and error tips, and 103 reads verifyCodeSender's stored response to
 * start the resend countdown or lock the send button. Code 107 is one countdown tick that lowers
 * owner.remainingSeconds, and 110 reads phoneModifyRequester's response to save the new number.
 * Every message is dropped when the fragment has no activity.
 */
package com.melritix.ct_trip.my;

import android.os.Handler;
import android.os.Message;

import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.my.utils.TextMasker;
import com.melritix.hybird.nj.R;

import java.lang.ref.WeakReference;

class RefindPasswordHandler extends Handler {
    final NewPhoneFragment owner;
    WeakReference<BaseActivity> activityRef;

    public RefindPasswordHandler(NewPhoneFragment fragment, BaseActivity baseActivity) {
        this.owner = fragment;
        this.activityRef = new WeakReference<BaseActivity>(baseActivity);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Takes the activity from the fragment at each message, so messages that arrive after the
        // fragment has detached return here instead of touching views.
        BaseActivity activity = (BaseActivity) owner.getActivity();
        if (activity == null) {
            return;
        }
        switch (message.what) {
            case 100:
                activity.showLoadingDialog(false);
                break;
            case 101:
                activity.cancelLoadingDialog(false);
                break;
            case 102:
                activity.tip("很抱歉！网络出现问题，点击重试");
                break;
            case 103:
                try {
                    if ("0".equals(owner.verifyCodeSender.getResponse().getResult())) {
                        // canSendCount is the number of sends left. A value of 0 locks the button,
                        // values above 3 start the countdown without a count, and other values
                        // start it and show "还可发送N次", for example "还可发送2次".
                        owner.inputLimit = Integer.parseInt(owner.verifyCodeSender.getResponse().getDetail().getCanSendCount());
                        if (owner.inputLimit > 3 || owner.inputLimit == 0) {
                            if (owner.inputLimit == 0) {
                                owner.remainingNumText.setText("已达到当日最大发送次数");
                                owner.sendCodeButton.setClickable(false);
                                // Greying the button and clearing its click handling keeps it
                                // disabled until the fragment is rebuilt.
                                owner.sendCodeButton.setBackgroundDrawable(owner.getActivity().getResources()
                                        .getDrawable(R.drawable.btn_grey));
                                owner.sendCodeButton.setTextColor(owner.getActivity().getResources().getColor(
                                        R.color.text));
                            } else {
                                owner.startCountdown();
                                // Only the branch for more than 3 sends left refreshes the submit
                                // button state after starting the countdown.
                                owner.updateSubmitButton();
                                owner.remainingNumText.setText("");
                            }
                        } else {
                            owner.startCountdown();
                            owner.remainingNumText.setText("还可发送" + owner.inputLimit + "次");
                        }
                    } else {

                        // The server code "000233" locks the send button just as a count of 0
                        // does, and also shows the server's note. Other failures only show the
                        // note.
                        if ("000233".equals(owner.verifyCodeSender.getResponse().getResult())) {
                            owner.remainingNumText.setText("已达到当日最大发送次数");
                            owner.sendCodeButton.setClickable(false);
                            owner.sendCodeButton.setBackgroundDrawable(owner.getActivity().getResources()
                                    .getDrawable(R.drawable.btn_grey));
                            owner.sendCodeButton.setTextColor(owner.getActivity().getResources().getColor(
                                    R.color.text));
                            activity.tip(owner.verifyCodeSender.getResponse().getResultNote());
                        } else {
                            activity.tip(owner.verifyCodeSender.getResponse().getResultNote());
                        }
                    }
                } catch (Exception e) {
                }
                break;
            case 104:
                activity.tip("抱歉！数据返回错误，请重试");
                break;
            case 107:
                try {
                    // Each 107 message lowers the counter by one. For example, 60 becomes 59 and
                    // the label reads timer_first + "59" + timer_second. When it reaches 0,
                    // stopCountdown runs instead.
                    owner.remainingSeconds--;
                    if (owner.remainingSeconds > 0) {
                        // Clickable state and grey styling are set again on every tick, so the
                        // button stays disabled while the countdown runs.
                        owner.sendCodeButton.setClickable(false);
                        owner.sendCodeButton.setText(
                                owner.getActivity().getResources().getString(
                                        R.string.refind_password_refindpwd_timer_first)
                                        + owner.remainingSeconds
                                        + owner.getActivity().getResources().getString(
                                        R.string.refind_password_refindpwd_timer_second));
                        owner.sendCodeButton.setBackgroundDrawable(owner.getActivity().getResources()
                                .getDrawable(R.drawable.btn_grey));
                        owner.sendCodeButton.setTextColor(owner.getActivity().getResources().getColor(
                                R.color.text));
                    } else {
                        owner.stopCountdown();
                    }
                } catch (Exception e) {
                }
                break;
            case 110:
                try {
                    if ("0".equals(owner.phoneModifyRequester.getBaseResponse().getResult())) {
                        // The number is taken from the edit text at the time the response arrives,
                        // then stored raw and masked in the global Constant fields before the
                        // screen closes.
                        Constant.userMobile = owner.phoneEditText.getText().toString();
                        Constant.userMobileDone = TextMasker.maskPhone(Constant.userMobile);
                        activity.tip("新手机号修改成功");
                        activity.finish();
                    } else if ("000036".equals(owner.phoneModifyRequester.getBaseResponse().getResult())) {
                        owner.submitButton.setClickable(false);
                        owner.submitButton.setBackgroundDrawable(owner.getActivity().getResources().getDrawable(R.drawable.btn_grey));
                        owner.submitButton.setTextColor(owner.getActivity().getResources().getColor(R.color.text));
                    } else {
                        activity.tip(owner.phoneModifyRequester.getBaseResponse().getResultNote());
                    }
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }
}
