/*
 * Holds one entry of an account's payment history, with every field a string except the boxed
 * numeric subjectId, and supplies the constants used to display such entries. The static
 * getDisplayString maps the type codes "1", "2" and "3" to their Chinese labels and needs no
 * instance. The amount and order prefixes each end in a space, ready for a value to be appended
 * after them.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import android.annotation.SuppressLint;
import android.text.TextUtils;

@SuppressLint("UseValueOf")
public class PaymentDetailBean {

    /**
     * INCOME_PREFIX and PAY_PREFIX differ only in the leading plus or minus sign, so an amount
     * appended reads, for example, "+ ¥ 12.50" or "- ¥ 12.50".
     */
    public static final String INCOME_PREFIX = "+ ¥ ";
    public static final String PAY_PREFIX = "- ¥ ";

    /**
     * These are caption prefixes for order lines, and the order number is appended after the
     * trailing space.
     */
    public static final String ADVANCED_PAYMENT_PREFIX = "退回到账户-订单号 ";
    public static final String BUY_TICKETS_PREFIX = "购票-订单号 ";

    /**
     * Type codes are strings compared with equals in getDisplayString, so only these exact texts
     * match; a padded " 1" would not.
     */
    public static final String ADVANCED_PAYMENT = "1";
    public static final String BUY_TICKETS = "2";
    public static final String REFUND_WITHDRAWALS = "3";

    public static final String ADVANCED_PAYMENT_STRING = "预付票款";
    public static final String BUY_TICKETS_STRING = "购买车票";
    public static final String REFUND_WITHDRAWALS_STRING = "退款提现";

    private String cr;
    private String dr;
    private String createDate;
    private String orderCode;
    private String orderId;
    private String subjectDesc;
    /**
     * subjectId is a boxed Long rather than a string, so it may be null, and getSubjectId returns
     * that null unchanged.
     */
    private Long subjectId;
    private String subjectName;
    private String subjectType;

    public PaymentDetailBean() {

    }

    public PaymentDetailBean(String cr, String dr, String createDate,
                             String orderCode, String orderId, String subjectDesc,
                             Long subjectId, String subjectName, String subjectType) {
        this.cr = cr;
        this.dr = dr;
        this.createDate = createDate;
        this.orderCode = orderCode;
        this.orderId = orderId;
        this.subjectDesc = subjectDesc;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.subjectType = subjectType;
    }

    /**
     * Maps a type code to its label by exact string comparison. Because result starts as
     * ADVANCED_PAYMENT_STRING, null, empty and unrecognised codes all return that label. For
     * example, "2" gives BUY_TICKETS_STRING, while "4" or null gives ADVANCED_PAYMENT_STRING.
     */
    public static String getDisplayString(String type) {
        String result = ADVANCED_PAYMENT_STRING;
        // TextUtils.isEmpty treats null as empty, so a null type never reaches type.equals.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(ADVANCED_PAYMENT)) {
                result = ADVANCED_PAYMENT_STRING;
            } else if (type.equals(BUY_TICKETS)) {
                result = BUY_TICKETS_STRING;
            } else if (type.equals(REFUND_WITHDRAWALS)) {
                result = REFUND_WITHDRAWALS_STRING;
            }
        }
        return result;
    }

    public String getCr() {
        return cr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDr() {
        return dr;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public Long getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setCr(String cr) {
        this.cr = cr;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDr(String dr) {
        this.dr = dr;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    /**
     * Concatenates all nine fields, and a null value prints as the text "null".
     */
    @Override
    public String toString() {
        return "PaymentDetailBean [cr=" + cr + ", dr=" + dr
                + ", createDate=" + createDate + ", orderCode=" + orderCode
                + ", orderId=" + orderId + ", subjectDesc=" + subjectDesc
                + ", subjectId=" + subjectId + ", subjectName=" + subjectName
                + ", subjectType=" + subjectType + "]";
    }

}
