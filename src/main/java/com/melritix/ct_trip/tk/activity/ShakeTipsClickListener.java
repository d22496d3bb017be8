/*
 * Shows the shake tips in the shake screen's shared dialog. It uses the same layout as the rules
 * tip but sets different text, and the close icon in the new content gets a listener that
 * dismisses the dialog.
 */
package com.melritix.ct_trip.tk.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melritix.hybird.nj.R;

class ShakeTipsClickListener implements View.OnClickListener {

    final ShakeActivity activity;

    ShakeTipsClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shakeDialog.setCanceledOnTouchOutside(true);
        activity.shakeDialog.show();
        Window tipWindow = activity.shakeDialog.getWindow();

        // The content is replaced on every click, so the icon and text view stored on the activity
        // always refer to the newest content.
        tipWindow.setContentView(R.layout.dialog_shake_tip_view);
        activity.shakeIcon = (ImageView) tipWindow.findViewById(R.id.ico_shake_tips_close);
        activity.shakeIcon.setOnClickListener(new ShakeTipDialogDismissListener(this));
        activity.shakeHintText = (TextView) tipWindow.findViewById(R.id.shake_textView);
        activity.shakeHintText.setText("1.分享活动至微信朋友圈\n" +
                "2.多人摇：同一手机型号同时摇动，人数越多机会越大哦，赶快呼朋引伴吧~\n" +
                "3.每日早点起床，早点摇，概率也会提高哦~");
    }
}
