/*
 * The host activity implements this so RefundSelectionFragment can read the refund cash amount
 * when it is attached.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

public interface RefundCashSource {
	String getRefundCash();
}
