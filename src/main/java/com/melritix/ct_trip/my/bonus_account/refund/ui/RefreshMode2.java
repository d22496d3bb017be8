/*
 * Tells a finished load which pull-to-refresh indicator to complete.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

/**
 * 刷新模式
 * HEADER代表刷新可见的最前部页面, FOOTER代表在当前页面继续向后追加数据
 *
 */
enum RefreshMode2 {
	HEADER, FOOTER
}
