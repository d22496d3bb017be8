/*
 * Shows the activity rules in the shake screen's shared dialog when its view is clicked. The
 * dialog's content is swapped for the tip layout. The close icon and text view found there are
 * stored back on the activity, and the close icon gets a listener that dismisses the same dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

class ActivityDetailClickListener implements View.OnClickListener {

    final ShakeActivity activity;

    ActivityDetailClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shakeDialog.setCanceledOnTouchOutside(true);
        activity.shakeDialog.show();
        Window tipWindow = activity.shakeDialog.getWindow();

        // The dialog is shared with the tips listener, which uses the same layout, so its content
        // is reset on every click.
        tipWindow.setContentView(R.layout.dialog_shake_tip_view);
        activity.shakeIcon = (ImageView) tipWindow.findViewById(R.id.ico_shake_tips_close);
        activity.shakeIcon.setOnClickListener(new ShakeRuleDialogDismissListener(this));
        activity.shakeHintText = (TextView) tipWindow.findViewById(R.id.shake_textView);
        activity.shakeHintText.setText("1.活动期间，摇晃手机，即有机会获得5元优惠券，每人每天3次机会；\n" +
                "2.优惠券使用时间：自获得券起90天有效；\n" +
                "3.使用范围：订单满50元方可使用，全国可售汽车票线路；\n" +
                "4.单笔订单只可使用一张优惠券；\n" +
                "5.该活动解释权归星程旅行所有。");
    }
}
