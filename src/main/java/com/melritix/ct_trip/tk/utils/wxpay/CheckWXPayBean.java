/*
 * Carries two strings, a message and a ticket-password value, through plain setters and getters
 * with no validation; each reads null until it is set.
 */
package com.melritix.ct_trip.tk.utils.wxpay;

public class CheckWXPayBean {

    private String newTicketPwds;
    private String msg;

    public void setNewTicketPwds(String newTicketPwds) {
        this.newTicketPwds = newTicketPwds;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public String getNewTicketPwds() {
        return newTicketPwds;
    }

}
