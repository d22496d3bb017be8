/*
 * Holds two boolean flags and one string, set and read through plain setters and getters with no
 * checks; until they are set, the flags read false and the string reads null.
 */
package com.melritix.ct_trip.tk.utils.wxpay;

public class CheckBean {

    private boolean tag;
    private String checkbean;
    private boolean wrongPay;

    public void setWrongPay(boolean wrongPay) {
        this.wrongPay = wrongPay;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

    public void setCheckbean(String checkbean) {
        this.checkbean = checkbean;
    }

    public boolean isWrongPay() {
        return wrongPay;
    }

    public boolean isTag() {
        return tag;
    }

    public String getCheckbean() {
        return checkbean;
    }

}
