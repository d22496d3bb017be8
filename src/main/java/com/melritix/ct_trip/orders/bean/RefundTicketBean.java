/*
 * Wraps one Detail that holds two lists: ShowModelList entries and DetailList entries, both typed
 * in the refunddetail package. The Detail and both lists are null until their setters run, and the
 * getters return the stored lists, not copies.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.orders.bean.refunddetail.DetailList;
import com.melritix.ct_trip.orders.bean.refunddetail.ShowModelList;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * [退票详情的数据结构] <br>
 */

public class RefundTicketBean extends BaseResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until setDetail is called, so check it before reading either list.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * [退票详情的详情数据集合] <br>
     */
    public class Detail implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * 退款规则集合
         */
        private java.util.List<ShowModelList> refundModelList;
        /**
         * 乘客车票集合
         */
        private java.util.List<DetailList> detailList;

        /**
         * Returns the same list object the setter received, so a caller's edits to it show through
         * this bean.
         */
        public java.util.List<DetailList> getDetailList() {
            return detailList;
        }

        public java.util.List<ShowModelList> getRefundModelList() {
            return refundModelList;
        }

        public void setDetailList(java.util.List<DetailList> detailList) {
            this.detailList = detailList;
        }

        public void setRefundModelList(java.util.List<ShowModelList> refundModelList) {
            this.refundModelList = refundModelList;
        }
    }
}
