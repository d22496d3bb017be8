/*
 * Used on the announcement web page's error view: a click hides the error display and reloads the
 * activity's WebView.
 */
package com.melritix.ct_trip.my;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final AnnouncementWebViewClient host;

    ErrorRetryListener(AnnouncementWebViewClient webClient) {
        this.host = webClient;
    }

    @Override
    public void onClick(View view) {
        host.activity.setErrorDisplay(View.GONE);
        host.activity.webView.reload();
    }
}
