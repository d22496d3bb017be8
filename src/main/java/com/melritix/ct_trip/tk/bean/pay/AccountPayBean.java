/*
 * Serializable holder for three string values (payPwd, useBalance and useBalanceFlag), read and
 * written through plain getters and setters with no checks.
 */
package com.melritix.ct_trip.tk.bean.pay;

import java.io.Serializable;

public class AccountPayBean implements Serializable {

    /**
     * Like the other two fields, this is plain text; setters store whatever they get, null
     * included.
     */
    private String payPwd;

    private String useBalance;

    private String useBalanceFlag;

    public String getPayPwd() {
        return payPwd;
    }

    public String getUseBalance() {
        return useBalance;
    }

    public String getUseBalanceFlag() {
        return useBalanceFlag;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public void setUseBalance(String useBalance) {
        this.useBalance = useBalance;
    }

    public void setUseBalanceFlag(String useBalanceFlag) {
        this.useBalanceFlag = useBalanceFlag;
    }

}
