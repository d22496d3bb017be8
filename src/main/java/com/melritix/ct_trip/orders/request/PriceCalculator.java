/*
 * Subtracts the summed attribute payments from the summed comma-separated ticket prices and
 * formats the difference with two decimals. Any failure yields an empty string.
 */
package com.melritix.ct_trip.orders.request;

import com.melritix.ct_trip.orders.bean.AttributeList;

import java.text.DecimalFormat;
import java.util.List;

public class PriceCalculator {
	/**
	 * 票价之和减去各附加项支付金额，保留两位小数；出错时返回空串
	 */
	public String calculateBalance(String detailTicketPrice, List<AttributeList> attributeList) {
		String balance = "";
		try {
			// Example: "100.5,50" sums to 150.5. Payments 20 and 10.25 sum to 30.25, so the
			// balance is "120.25". A non-numeric part throws and is swallowed below.
			String priceArray[] = detailTicketPrice.split(",");
			float price = 0;
			for (int i = 0; i < priceArray.length; i++) {
				price = price + Float.parseFloat(priceArray[i]);
			}
			float payMoney = 0;
			for (int i = 0; i < attributeList.size(); i++) {
				payMoney = payMoney
						+ Float.parseFloat(attributeList.get(i).getPayMoney().toString().trim());
			}
			// The pattern keeps at least one integer digit and exactly two decimals. A negative
			// difference keeps its minus sign, for example "-5.00".
			DecimalFormat format2 = new DecimalFormat("##0.00");
			String sprice = format2.format(price - payMoney);
			balance = "" + sprice;
		} catch (Exception e) {
		}
		return balance;

	}

}
