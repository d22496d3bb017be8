/*
 * Closes the activity held by the given pay handler. It hands back result code 201 with an empty
 * intent, which the screen that started it receives in onActivityResult.
 */
package com.melritix.ct_trip.tk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class NoBalanceClickListener implements View.OnClickListener {

    final AccountPayHandler parent;

    NoBalanceClickListener(AccountPayHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Activity prevActivity = parent.activity;

        prevActivity.setResult(201, intent);
        prevActivity.finish();
    }
}
