/*
 * Stateless static helpers that judge password strings and move an EditText cursor; nothing here
 * touches the network or shared fields.
 */
package com.melritix.ct_trip.my.utils;

import android.widget.EditText;

import com.melritix.ct_trip.utils.CheckInput;

public class PasswordChecker {
	public static String passwordLevel(String newPassword) {
		String safeLevel = "2";// 低等级:1 ,中等级:2 ，高等级:3

		// Whole-string match: "abc123" gives "1", but any uppercase letter, symbol or length
		// outside 6 to 7 moves on to the other branches.
		if (newPassword.matches("^[\\da-z]{6,7}$")) { // 低:数字，小写字母 6-7位
			safeLevel = "1";
		} else {
			// With 10 to 20 characters only an uppercase run touching a symbol or underscore is
			// needed ("abcdeFG!xyz" gives "3"); other lengths also need a digit touching a
			// lowercase letter ("a1B#xy" gives "3"), and anything else stays "2".
			if (newPassword.length() > 9 && newPassword.length() < 21) {
				// 高 : 10-20位，含相邻的大写字母与特殊字符
				if (newPassword.matches(".*([A-Z]+[\\W_]+).*")
						|| newPassword.matches(".*([\\W_]+[A-Z]+).*")) {
					safeLevel = "3";
				}
			} else {
				// 高 ：其余长度时，需同时含相邻的数字与小写字母、相邻的大写字母与特殊字符
				if (newPassword.matches(".*(\\d+[a-z]+).*")
						|| newPassword.matches(".*([a-z]+\\d+).*")) {
					if (newPassword.matches(".*([A-Z]+[\\W_]+).*")
							|| newPassword.matches(".*([\\W_]+[A-Z]+).*")) {
						safeLevel = "3";
					}
				}
			}
		}
		return safeLevel;
	}

	/**
	 * 移动光标至输入文字之后
	 */
	public static void moveCursorToEnd(EditText et) {
		if (!"".equals(et.getText().toString())) {
			int length = et.getText().toString().length();
			et.setSelection(length);
		}

	}

	public static boolean isValidPassword(String pwd) {
		/* 密码长度须为6-20位 */
		if (pwd.length() < 6 || pwd.length() > 20) {
			return false;
		} else if (pwd.contains(" ")) {
			/* 密码不能有空格 */
			return false;
		} else {
			/* 排除由单一类型字符组成的密码 */
			boolean w = CheckInput.isW(pwd);
			boolean a_z = CheckInput.isa_z(pwd);
			boolean A_Z = CheckInput.isUpperA_Z(pwd);
			boolean digit = CheckInput.isDigit(pwd);
			if (w || a_z || A_Z || digit) {
				return false;
			}
		}
		return true;
	}

	public static boolean isLengthValid(String pwd) {
		return pwd.length() >= 6 && pwd.length() <= 20;
	}

	public static boolean isAllSameChar(String pwd) {
		boolean isSame = false;
		// An empty pwd makes subSequence(0, 1) throw, so callers need at least one character;
		// index 0 compares the first character with itself, so "a" gives true and "aab" gives
		// false at index 2.
		String pre = (String) pwd.subSequence(0, 1);
		String current = "";
		for (int i = 0; i < pwd.length(); i++) {
			current = String.valueOf(pwd.charAt(i));
			if (!pre.equals(current)) {
				isSame = false;
				break;
			}else{
				isSame = true;
			}
		}

		return isSame;
	}
}
