/*
 * Owns the handler, context and latest results for the account-balance and bonus-list requests.
 * Each fetch queues a worker on one single-thread executor, so requests run one at a time in call
 * order. The worker stores its parsed bean through a setter and then messages the handler, after
 * which callers read the bean with the matching getter.
 */
package com.melritix.ct_trip.my.utils;

import android.content.Context;
import android.os.Handler;

import com.melritix.ct_trip.my.bean.ResponseAccountInfo;
import com.melritix.ct_trip.my.bean.ResponseMyBonusBean;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BonusAccountService extends JsonParseBaseUtil {
    private ResponseAccountInfo accountInfo;

    /**
     * There is a single worker thread: a second fetch waits until the first finishes, so results
     * arrive in the order they were requested.
     */
    ExecutorService executor = null;
    private ResponseMyBonusBean bonus;
    Context context;
    Handler handler;

    public BonusAccountService(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    public void fetchAccountInfo() {
        // The Thread subclass is used only as a Runnable. The executor calls run() on its own
        // worker, so this object is never started.
        AccountBalanceThread thread = new AccountBalanceThread(this);
        executor.execute(thread);
    }

    public void setAccountInfo(ResponseAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setBonus(ResponseMyBonusBean bonus) {
        this.bonus = bonus;
    }

    public void fetchBonusList(String page, String cbStatus) {
        BonusListThread thread = new BonusListThread(this, page, cbStatus);
        executor.execute(thread);
    }

    public ResponseMyBonusBean getBonus() {
        return bonus;
    }

    public ResponseAccountInfo getAccountInfo() {
        return accountInfo;
    }

}
