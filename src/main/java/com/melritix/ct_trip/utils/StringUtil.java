/*
 * Static string helpers that format numeric text, strip a prefix from order text, shorten display
 * strings, and derive a birth date and an age in days from an ID number. getAgeDayFromCardcode
 * relies on getBirthFromCardcode, which checks the number with IDCardUtil before slicing out the
 * date. The age is then measured against Constant.NOWTIME.
 */
package com.melritix.ct_trip.utils;

import android.annotation.SuppressLint;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {
	/**
	 * 
	 * @param minStr
	 *            源字符串
	 * @param decimalPlaces
	 *            指定返回的字符串中小数点后的位数
	 * @return
	 */
	public static String appendFloat(String minStr, int decimalPlaces) {
		String formatStr = "";
		// With decimalPlaces 2 the pattern becomes "###.00"; zero or a negative value gives "###",
		// which rounds to a whole number.
		if (decimalPlaces > 0) {
			formatStr += ".";
			for (int index = 0; index < decimalPlaces; index++) {
				formatStr += "0";
			}
		}
		DecimalFormat decimalFormat = new DecimalFormat("###" + formatStr);
		try {
			// A trial format, so input that cannot be parsed, such as null or "abc", is returned
			// unchanged before the real formatting below.
			decimalFormat.format(Double.parseDouble(minStr));
		} catch (Exception e) {
			return minStr;
		}

		// The "###" pattern drops a leading zero, so 0.5 with two places formats as ".50" and gets
		// "0" prepended to give "0.50".
		if ((Double.parseDouble(minStr) < 1)
				&& (Double.parseDouble(minStr) >= 0)) {
			minStr = 0
					+ decimalFormat.format(Double.parseDouble(minStr));
		} else {
			minStr = decimalFormat.format(Double.parseDouble(minStr));
		}
		return minStr;
	}

	/**
	 * 功能: 把订单详情的取票时间，去掉头部的“取票时间”几个中文字
	 * 
	 * @return
	 */
	public static String cutPickUpTime(String originalString) {
		// Removes exactly five characters, and only when they match the prefix including its
		// full-width colon; a null input throws on length().
		if (originalString.length() >= 5
				&& originalString.substring(0, 5).equals("取票时间：")) {
			return originalString
					.substring(5, originalString.length());
		} else {
			return originalString;
		}

	}

	/**
	 * 功能: 去除一个字符串中的所有指定字符串
	 * 
	 * @param originalString
	 * @param regExp
	 * @return
	 */
	public static String cutSpecialWord(String originalString, String regExp) {
		try {
			// regExp is a regular expression rather than literal text. An invalid pattern or a
			// null input is caught, and the original value is returned.
			return originalString.replaceAll(regExp, "");
		} catch (Exception e) {

		}
		return originalString;
	}

	/**
	 * 功能: 将字符串截取到一定的长度, 如果原字符串的长度小于指定长度, 则原样返回
	 * 
	 * @return
	 */
	public static String cutStringByLength(String originalString, int maxLength) {
		if (originalString == null) {
			return "";
		}
		// A longer string is cut to maxLength chars and an ellipsis character is appended, so
		// "abcdef" with 3 gives "abc…".
		if (originalString.length() > maxLength) {
			return originalString.substring(0, maxLength) + "…";
		} else {
			return originalString;
		}
	}

	/**
	 * 功能: 从身份证号中获取出生至当前时间的天数
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getAgeDayFromCardcode(String cardcode) {
		// Stays -1 when the ID is invalid or either date fails to parse.
		int betweenDays = -1;
		String birthday = getBirthFromCardcode(cardcode);
		String n_nowtime = Constant.NOWTIME;
		if (birthday != null) {
			SimpleDateFormat sdfn_nowtime = null;
			sdfn_nowtime = new SimpleDateFormat("yyyy-MM-dd");
			Date bDate;
			try {
				bDate = sdfn_nowtime.parse(birthday);
				Date aDate = sdfn_nowtime.parse(n_nowtime);
				Calendar cal = Calendar.getInstance();
				cal.setTime(bDate);
				long time1 = cal.getTimeInMillis();
				cal.setTime(aDate);
				long time2 = cal.getTimeInMillis();
				// The millisecond difference is divided by 86,400,000 with integer division, so
				// partial days are dropped; for example, 1990-01-01 to 1990-01-11 gives 10.
				betweenDays = Integer.parseInt(String.valueOf((time2 - time1)
						/ (1000 * 3600 * 24)));
			} catch (ParseException e) {
				System.out.println(e.getMessage());
			}
		}
		return betweenDays;

	}

	/**
	 * 从身份证号获取生日
	 * 
	 * @param IdNO
	 * @return
	 */

	@SuppressLint("DefaultLocale")
	public static String getBirthFromCardcode(String IdNO) {
		try {
			// Validation receives the lowercased ID, so a trailing 'X' becomes 'x'. A null ID
			// throws inside the try and yields null.
			if (!IDCardUtil.IDCardValidate(IdNO.toLowerCase())) {
				return null;
			}
		} catch (Exception e2) {
			return null;
		}
		/*
		 * 从身份证获取生日
		 */
		String birthday = "";
		// Characters 7 to 14 are read as yyyyMMdd, so "19900101" becomes "1990-01-01".
		String year = IdNO.substring(6, 10);
		String Month = IdNO.substring(10, 12);
		String day = IdNO.substring(12, 14);
		birthday = year + "-" + Month + "-" + day;
		return birthday;
	}

}
