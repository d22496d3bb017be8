/*
 * Handles the subscription screen's buttons: one requests a check code for the typed phone number,
 * one submits that code to register a notice, and one closes the screen. Both requests go through
 * the activity's loader and raise the loading dialog, and their replies arrive on the activity's
 * handler. That handler stores the phone number the code went to, and the submit step compares the
 * field against it.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;
import android.widget.Toast;

import com.melritix.ct_trip.utils.CheckInput;
import com.melritix.hybird.nj.R;

class ButtonClickListener implements View.OnClickListener {

    final SubscribeActivity activity;

    ButtonClickListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1: {
                String input = activity.phoneEdit.getText().toString();

                if (CheckInput.isPhoneNumberOK(input)) {
                    // Break-point purchases send type "2" with the line's break id; all others
                    // send "1" and no id.
                    if (activity.isBreak) {
                        // 断点购票
                        activity.loader.requestCheckCode(input, activity.startCity, "2", activity.lineTotal.getDetail().getBreakId());
                    } else {
                        // 非断点购票
                        activity.loader.requestCheckCode(input, activity.startCity, "1", null);
                    }
                    // The loading dialog is raised only once a request is issued; rejected input
                    // only gets a toast.
                    activity.showLoadingDialog(true);
                } else if ("".equals(input)) {
                    Toast.makeText(activity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "手机号码格式错误，请重新输入",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.button2: {
                String code = activity.checkCodeEdit.getText().toString();
                // A code is accepted only for the number it was sent to. activity.phone is set
                // when the code request succeeds, so editing the phone field afterwards blocks
                // submission until a new code is requested.
                if (activity.phone.equals(activity.phoneEdit.getText().toString())) {
                    if ("".equals(code)) {
                        Toast.makeText(activity, "请输入校验码", Toast.LENGTH_SHORT).show();
                    } else {
                        if (activity.isBreak) {
                            // 断点购票
                            activity.loader.insertNotice(activity.phone, code, activity.startCity, "2", activity.lineTotal.getDetail().getBreakId());
                        } else {
                            // 非断点购票
                            activity.loader.insertNotice(activity.phone, code, activity.startCity, "1", null);
                        }
                        activity.showLoadingDialog(true);
                    }
                } else {
                    Toast.makeText(activity, "当前填写的手机号与接收验证码的手机不符", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.dialog_common_choose_single:
                activity.finish();
                break;
        }
    }
}
