/*
 * Pins PasswordChecker's acceptance and strength rules and TextMasker's masking of phone numbers,
 * emails and ID numbers by calling their static methods on fixed inputs and comparing the answers.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melritix.ct_trip.my.utils.PasswordChecker;
import com.melritix.ct_trip.my.utils.TextMasker;

@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Test
	public void passwordRulesAndStrength() {
		assertTrue(PasswordChecker.isValidPassword("abc123"));
		// Six characters pass and five fail, so six is the lowest length tested, and the
		// 21-character case below bounds the length from above.
		assertFalse(PasswordChecker.isValidPassword("ab123"));
		assertFalse(PasswordChecker.isValidPassword("abc123abc123abc123abc"));
		// A space alone makes an otherwise acceptable six-letter-and-digit password fail.
		assertFalse(PasswordChecker.isValidPassword("abc 123"));
		// one kind of character only
		assertFalse(PasswordChecker.isValidPassword("abcdefg"));
		assertFalse(PasswordChecker.isValidPassword("1234567"));
		assertFalse(PasswordChecker.isValidPassword("ABCDEFG"));
		assertFalse(PasswordChecker.isValidPassword("!@#$%^&"));
		assertTrue(PasswordChecker.isAllSameChar("aaaaaa"));
		assertFalse(PasswordChecker.isAllSameChar("aaaaab"));

		// Levels come back as strings: six characters of two kinds give "1", eight of two kinds
		// "2", and eight of four kinds "3".
		assertEquals("1", PasswordChecker.passwordLevel("abc123"));
		assertEquals("2", PasswordChecker.passwordLevel("abc12345"));
		assertEquals("3", PasswordChecker.passwordLevel("abc123A!"));
		// Length alone lifts a two-kind password to "2" at 11 characters, while three kinds at 10
		// characters reach "3".
		assertEquals("2", PasswordChecker.passwordLevel("abcdefghij1"));
		assertEquals("3", PasswordChecker.passwordLevel("abcdefghA_"));
	}

	@Test
	public void masksPhoneEmailAndIdCard() {
		// An 11-digit phone keeps its first three and last four digits, the 7-digit one comes back
		// unchanged, and null gives an empty string.
		assertEquals("138****8000", TextMasker.maskPhone("13800138000"));
		assertEquals("8008001", TextMasker.maskPhone("8008001"));
		assertEquals("", TextMasker.maskPhone(null));
		// The local part keeps at most three leading characters before the stars, so "ab" keeps
		// both, and text without an @ gives an empty string.
		assertEquals("zha***@example.com", TextMasker.maskEmail("zhangsan@example.com"));
		assertEquals("ab***@x.com", TextMasker.maskEmail("ab@x.com"));
		assertEquals("", TextMasker.maskEmail("not-an-email"));
		// The 18 characters keep the first four and the last two, with 12 stars between.
		assertEquals("1101************2X", TextMasker.maskIdCard("11010519491231002X"));
		assertEquals("", TextMasker.maskIdCard(""));
	}
}
