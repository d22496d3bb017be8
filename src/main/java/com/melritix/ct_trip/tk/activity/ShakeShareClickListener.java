/*
 * Gates sharing on login. With an empty Constant.userId the user gets a login tip and the login
 * screen opens; otherwise the activity's share dialog is shown.
 */
package com.melritix.ct_trip.tk.activity;

import android.content.Intent;
import android.view.View;

import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.utils.Constant;

class ShakeShareClickListener implements android.view.View.OnClickListener {

    final ShakeActivity activity;

    ShakeShareClickListener(ShakeActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // An empty string counts as logged out, and userId must not be null here.
        if (Constant.userId.isEmpty()) {
            activity.tip("请先登录");
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            activity.shareDialog.show();
        }
    }
}
