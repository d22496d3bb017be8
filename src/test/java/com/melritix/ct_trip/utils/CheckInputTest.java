/*
 * Checks CheckInput's static format rules with fixed examples, and checks through a Robolectric
 * application context that the instance checks show the reason for a failure as a toast.
 */
package com.melritix.ct_trip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class CheckInputTest {

	@Test
	public void appResourcesResolveThroughTheAppContext() {
		assertEquals("com.melritix.hybird.nj", RuntimeEnvironment.getApplication().getPackageName());
		assertEquals("易行客", RuntimeEnvironment.getApplication().getString(R.string.app_name));
	}

	@Test
	public void cardNameCountsGbkBytes() {
		// Lengths count GBK bytes, two for each Chinese character: 张三abc is 7 bytes, 13 Chinese
		// characters (26 bytes) pass and 14 (28 bytes) fail.
		assertTrue(CheckInput.isCardName("张三abc"));
		assertTrue(CheckInput.isCardName("一二三四五六七八九十一二三"));
		assertFalse(CheckInput.isCardName("一二三四五六七八九十一二三四"));
		assertFalse(CheckInput.isCardName("张3"));
		assertFalse(CheckInput.isCardName(""));
	}

	@Test
	public void idNumberAndPhoneFormats() {
		assertTrue(CheckInput.isIdnumberOK("110101199003078515"));
		assertTrue(CheckInput.isIdnumberOK("11010119900307851X"));
		// An 18-digit number, 17 digits with a final X and a 15-digit number pass, but 16 digits
		// fail.
		assertTrue(CheckInput.isIdnumberOK("110101900307851"));
		assertFalse(CheckInput.isIdnumberOK("1101011990030785"));
		assertTrue(CheckInput.isPhoneNumberOK("13800138000"));
		// A phone number needs 11 digits and a leading 1.
		assertFalse(CheckInput.isPhoneNumberOK("23800138000"));
		assertFalse(CheckInput.isPhoneNumberOK("1380013800"));
	}

	@Test
	public void nicknameNeedsFourGbkBytesAndAllowedCharacters() {
		// 小明 and ab_1 are both 4 bytes and ab only 2; ab c reaches 4 bytes but fails on the space.
		assertTrue(CheckInput.isNickname("小明"));
		assertTrue(CheckInput.isNickname("ab_1"));
		assertFalse(CheckInput.isNickname("ab"));
		assertFalse(CheckInput.isNickname("ab c"));
	}

	@Test
	public void passwordChecksToastTheReason() {
		CheckInput check = new CheckInput(RuntimeEnvironment.getApplication());
		// Length is tested before the characters: abc12! has six characters, so it passes the
		// length rule and fails on the !.
		assertFalse(check.isPwOK("abc12"));
		assertEquals("密码不能小于6位！", ShadowToast.getTextOfLatestToast());
		assertFalse(check.isPwOK("abc12!"));
		assertEquals("密码只能为英文字母或数字！", ShadowToast.getTextOfLatestToast());
		assertTrue(check.isPwOK("abc123"));
		assertFalse(check.isPwConfirmOK("abc123", "abc124"));
		assertTrue(check.isUsernameOK("a中文_1"));
		assertFalse(check.isUsernameOK("1abc"));
	}
}
