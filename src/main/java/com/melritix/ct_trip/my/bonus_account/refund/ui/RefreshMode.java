/*
 * Tells the load task which pull-to-refresh animation, header or footer, to end once a load
 * finishes.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

enum RefreshMode {

	HEADER, FOOTER,
}
