/*
 * One deduction line from an order reply: a pay name and an amount, both kept as received strings.
 * The package-private fields are filled in by deserialization.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;

/**
 * [订单附加项：抵扣方式与抵扣金额] <br>
 */
public class AttributeList implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 支付方式名称 */
    String payName;

    /** 支付金额 */
    String payMoney;

    public String getPayName() {
        return payName;
    }

    public String getPayMoney() {
        return payMoney;
    }

}
