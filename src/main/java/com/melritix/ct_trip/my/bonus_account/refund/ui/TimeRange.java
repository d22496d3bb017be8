/*
 * Selects which history the payment list requests; the load task sends THREE_MONTH_AGO as time
 * flag "1" and RECENT_THREE_MONTH as "0".
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

public enum TimeRange {
	RECENT_THREE_MONTH, THREE_MONTH_AGO,
}
