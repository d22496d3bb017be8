/*
 * Picks a fragment's record period; THREE_MONTH_AGO sends time flag "1", others "0".
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

/**
 * 时间范围, 表示查询时长, 标志着所属RefundRecordFragment的用途
 * RECENT_THREE_MONTH代表最近3个月, THREE_MONTH_AGO代表3个月前记录
 *
 */
public enum TimeRange2 {
	RECENT_THREE_MONTH, THREE_MONTH_AGO
}
