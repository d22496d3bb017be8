/*
 * Response to a refund from the account; its nested Detail object carries a day string and a
 * refundBankId string.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseReFundFromAccountBean extends BaseResponseBean {

    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Detail is a non-static inner class, so creating one with new needs an existing outer
     * instance; getDetail returns null until setDetail is called.
     */
    public class Detail {
        private String day;

        private String refundBankId;

        public Detail() {
            super();
        }

        public String getDay() {
            return day;
        }

        public String getRefundBankId() {
            return refundBankId;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setRefundBankId(String refundBankId) {
            this.refundBankId = refundBankId;
        }

    }

}
