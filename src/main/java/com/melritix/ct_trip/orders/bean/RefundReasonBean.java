/*
 * Holds a list of refund reasons; each Detail carries a reason text, its id and a checked state.
 * Detail implements Android's Checkable, so code expecting a Checkable can read and flip that
 * state through isChecked, setChecked and toggle.
 */
package com.melritix.ct_trip.orders.bean;

import android.widget.Checkable;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * [退票理由] <br>
 */
public class RefundReasonBean extends BaseResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 退票理由列表
     */
    private java.util.List<Detail> detail;

    /**
     * Returns the stored list itself, not a copy; it is null until setDetail is called.
     */
    public java.util.List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(java.util.List<Detail> detail) {
        this.detail = detail;
    }

    /**
     * [退票理由数据结构] <br>
     */
    public class Detail implements Checkable, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 理由
         */
        private String refundReason;

        /**
         * 理由pk
         */
        private String pkRefundReasonId;


        /**
         * 是否选中
         */
        private boolean checked;

        public String getPkRefundReasonId() {
            return pkRefundReasonId;
        }

        public String getRefundReason() {
            return refundReason;
        }

        /**
         * The checked field defaults to false, so each new Detail starts unchecked.
         */
        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setPkRefundReasonId(String pkRefundReasonId) {
            this.pkRefundReasonId = pkRefundReasonId;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        /**
         * Flips the state in place: false becomes true, and a second call turns it back to false,
         * so two toggles leave the state unchanged.
         */
        @Override
        public void toggle() {
            checked = !checked;
        }
    }
}
