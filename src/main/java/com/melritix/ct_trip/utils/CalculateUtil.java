package com.melritix.ct_trip.utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CalculateUtil {


	public static double sum(double sum, double sum2) {
		// Going through Double.toString gives the decimal as printed, so sum(0.1, 0.2) yields 0.3
		// rather than 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(sum));
		BigDecimal b2 = new BigDecimal(Double.toString(sum2));
		return b1.add(b2).doubleValue();
	}




	public static double sub(double sub, double sub2) {
		BigDecimal b1 = new BigDecimal(Double.toString(sub));
		BigDecimal b2 = new BigDecimal(Double.toString(sub2));
		return b1.subtract(b2).doubleValue();
	}


	/**
	 * 
	 * 两个Double数相乘
	 * 
	 * @param mul
	 * 
	 * @param mul2
	 * 
	 * @return Double
	 */

	public static double mul(double mul, double mul2) {

		BigDecimal b1 = new BigDecimal(Double.toString(mul));

		BigDecimal b2 = new BigDecimal(Double.toString(mul2));

		return b1.multiply(b2).doubleValue();

	}


	/**
	 * 
	 * 两个Double数相除，并保留scale位小数
	 * 
	 * @param v1
	 * 
	 * @param v2
	 * 
	 * @param scale
	 * 
	 * @return Double
	 */

	public static double div(double v1, double v2, int scale) {

		BigDecimal b1 = new BigDecimal(Double.toString(v1));

		BigDecimal b2 = new BigDecimal(Double.toString(v2));


		// Rounds half up at scale digits, e.g. div(10, 3, 2) gives 3.33; v2 of zero throws
		// ArithmeticException.
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}


	/**
	 * 将字符串中浮点型的尾数去掉0  e.g. 85.0->85
	 * @param  f_str  原字符串
	 * @return String
	 **/
	public static String getFloatTail(String f_str)
	{
		String tmp_str = String.valueOf(f_str);
		//去掉金额中小数后无效的0
		String[] tmp_s_array = tmp_str.split("\\.");
		boolean flag = true;
		if(tmp_s_array.length > 1)
		{
			// Throws NumberFormatException if the fraction part is not digits, and for a fraction
			// longer than int can hold.
			int tmp_int = Integer.parseInt(tmp_s_array[1]);
			if(tmp_int > 0)
			{
				byte[] old_s_bt = tmp_s_array[1].getBytes();
				int all_s_bt = old_s_bt.length;
				ArrayList<Byte> s_bt = new ArrayList<Byte>();
				for(int i = 0 ;i < all_s_bt;i++)
				{
					// Scans the fraction from its last digit, skipping zeros only until the first
					// non-zero digit; the bytes are gathered in reverse and flipped back below,
					// e.g. "85.50" gives "85.5".
					if(old_s_bt[all_s_bt-i-1] != '0' || !flag)
					{
						s_bt.add(old_s_bt[all_s_bt-i-1]);
						flag = false;
					}
				}
				byte[] new_s_bt = new byte[s_bt.size()];
				for(int i = 0;i<s_bt.size();i++)
				{
					new_s_bt[s_bt.size()-i-1] = s_bt.get(i);
				}
				tmp_str = tmp_s_array[0] + "." + new String(new_s_bt);//加上小数
			}
			else if(tmp_int == 0)//说明没有小数，去掉小数点
			{
				tmp_str = tmp_s_array[0];
			}
		}
		else
		{tmp_str = tmp_s_array[0];}
		return tmp_str;
	}


	/**
	 * 四舍五入
	 * @param value 要四舍五入的数
	 * @param scale 小数点后的小数位数
	 * @param round_model 取值模式 
	 * 用法:　
	 *round(double_a, 3, BigDecimal.ROUND_UP); //ROUND_UP 远离零方向舍入
	 *round(double_a, 3, BigDecimal.ROUND_DOWN); //ROUND_DOWN 接近零方向舍入
	 *round(double_a, 3, BigDecimal.ROUND_CEILING);//ROUND_CEILING 接近正无穷大的方向舍入
	 *round(double_a, 3, BigDecimal.ROUND_FLOOR);//ROUND_FLOOR 接近负无穷大的方向舍入，在正数时相当于重载1，在负数时相当于重载2
	 *round(double_a, 3, BigDecimal.ROUND_HALF_UP);//ROUND_HALF_UP 靠近距离舍入.如果距离相同，则相当于ROUND_UP
	 *round(double_a, 3, BigDecimal.ROUND_HALF_DOWN);//ROUND_HALF_DOWN 靠近距离舍入.如果距离相同，则相当于ROUND_DOWN
	 *round(double_a, 3, BigDecimal.ROUND_HALF_EVEN);//如果保留位数是奇数，使用ROUND_HALF_UP；如果保留位数是偶数，使用ROUND_HALF_DOWN 
	 *round(double_a, 3, BigDecimal.ROUND_UNNECESSARY);///断言请求的操作具有精确的结果，因此不需要舍入。如果对获得精确结果的操作指定此舍入模式，则抛出ArithmeticException
	 *
	 * **/
	public static double round(double value,int scale,int round_model)
	{
		// Unlike the methods above this uses the exact binary value of the double, so round(2.675,
		// 2, ROUND_HALF_UP) gives 2.67, because 2.675 is stored slightly below itself.
		BigDecimal bg = new BigDecimal(value);
		BigDecimal one = bg.setScale(scale,round_model);
		return one.doubleValue();
	}

}
