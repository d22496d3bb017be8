/*
 * Applies the subscription loader's results and the countdown ticks to the subscription screen on
 * the handler's thread. A successful check-code reply records the phone number the code went to,
 * locks the send button and starts the countdown. The countdown ticks arrive as message 95 from
 * CheckCodeThread. A successful notice reply closes the screen.
 */
package com.melritix.ct_trip.tk.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.melritix.hybird.nj.R;

class SubscribeHandler extends Handler {

    final SubscribeActivity activity;

    SubscribeHandler(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 103:
                activity.cancelLoadingDialog(true);
                // A null reply throws inside the try and ends in the data error tip. Any result
                // other than "0" shows the reply's note instead.
                activity.checkCode = activity.loader.getCheckCode();
                try {
                    if ("0".equals(activity.checkCode.getResult())) {
                        Toast.makeText(activity, "校验码已发送", Toast.LENGTH_LONG).show();

                        // Saved now so that the submit button can later reject a code entered
                        // against a different number.
                        activity.phone = activity.phoneEdit.getText().toString();
                        activity.confirmButton.setEnabled(false);
                        activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_grey));
                        activity.checkCodeEdit.setEnabled(true);
                        // The label is set before the countdown starts, so the first tick, 59,
                        // follows it about a second later.
                        activity.confirmButton.setText("重新发送(60)");
                        activity.startCheckCode();
                    } else {
                        activity.tip(activity.checkCode.getResultNote());
                    }
                } catch (Exception e) {
                    activity.tip("数据异常…");
                }
                break;
            case 102:
                activity.cancelLoadingDialog(true);
                break;
            case 107:
                activity.cancelLoadingDialog(true);
                activity.response = activity.loader.getNoticeResult();
                try {
                    if ("0".equals(activity.response.getResult())) {
                        activity.tip(activity.response.getResultNote());
                        activity.finish();
                    } else {
                        // 失败
                        activity.tip(activity.response.getResultNote());
                    }
                } catch (Exception e) {
                    activity.tip("数据异常…");
                }
                break;
            case 109:
                activity.cancelLoadingDialog(true);
                break;
            case 95:
                // Ticks 59 down to 1 only update the label, so tick 5 shows (5). Tick 0 re-enables
                // the button with a plain resend label.
                int count = (Integer) msg.obj;
                if (count == 0) {
                    activity.confirmButton.setEnabled(true);
                    activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue));
                    activity.confirmButton.setText("重新发送");
                } else {
                    activity.confirmButton.setText("重新发送(" + count + ")");
                }
                break;
            case 99:
                // Restores the initial send label, which PhoneTextWatcher checks before it enables
                // the button.
                activity.confirmButton.setEnabled(true);
                activity.confirmButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btn_blue));
                activity.confirmButton.setText("发送校验码");
                break;
        }
    }
}
