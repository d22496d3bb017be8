/*
 * Maps a pair of numeric order and payment status strings to one of eleven display codes, and
 * turns a code into a Chinese label. computeStatus runs first on the server's fields. Its result
 * is passed to getStatusText, or compared directly, as the payment handler does with 9.
 */
package com.melritix.ct_trip.orders;

public class OrderStatusHelper {

	/**
	 * status : 订单状态 <br>
	 * payStatus : 支付状态 <br>
	 * 
	 * @param status
	 * @param payStatus
	 * @return 状态值，无匹配时为 -1
	 */
	public static int computeStatus(String status, String payStatus) {
		// -1 is kept when no pair matches, and getStatusText then returns 未知.
		int statusValue = -1;
		// Both strings must parse as int. Null or non-numeric input throws NumberFormatException
		// instead of returning -1.
		int orderStatus = Integer.parseInt(status);
		int paymentStatus = Integer.parseInt(payStatus);

		// The order of the branches matters. Order status 10 with payment status 3, 4 or 5 is
		// caught here and in the next two branches before the range test below.
		if (orderStatus == 10 && paymentStatus == 3) // 订单正在退款
		{
			statusValue = TRIG_TYPE_VALUE_5;
		} else if (orderStatus == 10 && paymentStatus == 4)
		{
			statusValue = TRIG_TYPE_VALUE_6;
		} else if (orderStatus == 10 && paymentStatus == 5)
		{
			statusValue = TRIG_TYPE_VALUE_2;
		} else if (orderStatus == 10 && paymentStatus >= 2
				&& paymentStatus <= 5)
		{
			// Only payment status 2 reaches this branch, because 3, 4 and 5 matched earlier. For
			// example, (10, 2) gives 1, while (10, 5) gives 2.
			statusValue = TRIG_TYPE_VALUE_1;
		} else if (orderStatus == 7 && paymentStatus == 1)
		{
			// Order status 7 or 9 with payment status 1 both give 10, shown as 订单关闭.
			statusValue = TRIG_TYPE_VALUE_10;
		}

		else if (orderStatus == 7 && paymentStatus == 5) // 订单取消(已退款)
		{
			statusValue = TRIG_TYPE_VALUE_8;
		} else if (orderStatus == 9 && paymentStatus == 1)
		{
			statusValue = TRIG_TYPE_VALUE_10;
		} else if (orderStatus == 1 && paymentStatus == 1)
		{
			// For example, ("1", "1") gives 9. The payment handler treats this as the only status
			// that can be paid again, shown as 待支付.
			statusValue = TRIG_TYPE_VALUE_9;
		} else if (orderStatus == 1 && paymentStatus == 2)
		{
			statusValue = TRIG_TYPE_VALUE_11;
		}else if (orderStatus == 14 && paymentStatus == 3) // 退款处理中
		{
			statusValue = TRIG_TYPE_VALUE_3;
		}else if (orderStatus == 14 && paymentStatus == 4)
		{
			statusValue = TRIG_TYPE_VALUE_4;
		}else if (orderStatus == 14 && paymentStatus == 5) // 已退款
		{
			statusValue = TRIG_TYPE_VALUE_7;
		}
		return statusValue;
	}

	/**
	 * Codes outside 1 to 11, including -1 from computeStatus, keep the default 未知. Several codes
	 * share one label, for example 3 to 6 all give 退款处理中.
	 */
	public static String getStatusText(int status) {
		String statusText = "未知";
		if (status == TRIG_TYPE_VALUE_1 || status == TRIG_TYPE_VALUE_2) {
			statusText = "订单成功";
		} else if (status == TRIG_TYPE_VALUE_3 || status == TRIG_TYPE_VALUE_4
				|| status == TRIG_TYPE_VALUE_5 || status == TRIG_TYPE_VALUE_6) {
			statusText = "退款处理中";
		} else if (status == TRIG_TYPE_VALUE_7 || status == TRIG_TYPE_VALUE_8) {
			statusText = "已退款";
		}else if(status == TRIG_TYPE_VALUE_11){
			statusText="订单处理中";
		}else if(status == TRIG_TYPE_VALUE_9){
			statusText="待支付";
		}else if(status == TRIG_TYPE_VALUE_10){
			statusText="订单关闭";
		}
		
		return statusText;
	}
	
	  /**

     * 订单成功

     */

    public final static int TRIG_TYPE_VALUE_1 = 1;

    /**

     * 订单成功

     */

    public final static int TRIG_TYPE_VALUE_2 = 2;
    /**

     * 退款处理中

     */

    public final static int TRIG_TYPE_VALUE_3 = 3;

    /**

     * 退款处理中

     */

    public final static int TRIG_TYPE_VALUE_4 = 4;
    /**

     * 退款处理中

     */

    public final static int TRIG_TYPE_VALUE_5 = 5;
    
    /**

     *  退款处理中

     */

    public final static int TRIG_TYPE_VALUE_6 = 6;
    /**

     *  已退款

     */

    public final static int TRIG_TYPE_VALUE_7 = 7;
    /**

     *  已退款

     */

    public final static int TRIG_TYPE_VALUE_8 = 8;
    /**

     *  支付状态显示，订单等待支付

     */

    public final static int TRIG_TYPE_VALUE_9 = 9;
    /**

     *  支付状态显示，订单关闭

     */

    public final static int TRIG_TYPE_VALUE_10 = 10;

    /**

     * 订单处理中

     */

    public final static int TRIG_TYPE_VALUE_11 = 11;
}
