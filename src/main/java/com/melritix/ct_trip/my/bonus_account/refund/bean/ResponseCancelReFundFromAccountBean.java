/*
 * Response to cancelling a refund; it carries a single cancelFlag string inside a nested Detail
 * object.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseCancelReFundFromAccountBean extends BaseResponseBean {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Detail is an inner class rather than a static one, so creating it with new requires an
     * existing ResponseCancelReFundFromAccountBean instance.
     */
    public class Detail {

        private String cancelFlag;

        public Detail() {
            super();
        }

        public String getCancelFlag() {
            return cancelFlag;
        }

        public void setCancelFlag(String cancelFlag) {
            this.cancelFlag = cancelFlag;
        }

    }

}
