/*
 * Pairs two time values kept as text, set and read back unchanged. Neither is parsed or checked
 * against the other, and both are null until set.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;

/**
 * [支付剩余时间] <br>
 */
public class PayRemainTime implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 最后时间
     */
    String lastTime;
    /**
     * 剩余支付的时间
     */
    String payLimitTime;

    public String getLastTime() {
        return lastTime;
    }

    public String getPayLimitTime() {
        return payLimitTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setPayLimitTime(String payLimitTime) {
        this.payLimitTime = payLimitTime;
    }

}
