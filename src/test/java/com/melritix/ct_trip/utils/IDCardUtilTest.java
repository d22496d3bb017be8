/*
 * Checks IDCardUtil.IDCardValidate on 18- and 15-digit numbers: a wrong check digit, Feb 29 of
 * 1999 or 1990, or a 2099 birth year fails, while a lowercase x and Feb 29 1988 pass.
 */
package com.melritix.ct_trip.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IDCardUtilTest {

	@Test
	public void checkDigitAndBirthDateDecide() {
		assertTrue(IDCardUtil.IDCardValidate("11010519491231002x"));
		assertTrue(IDCardUtil.IDCardValidate("440304198001010017"));
		assertFalse(IDCardUtil.IDCardValidate("440304198001010018"));
		assertFalse(IDCardUtil.IDCardValidate("11010119990229123x"));
		assertFalse(IDCardUtil.IDCardValidate("110101209901011239"));
		assertTrue(IDCardUtil.IDCardValidate("110101880229123"));
		assertFalse(IDCardUtil.IDCardValidate("110101900229123"));
		assertFalse(IDCardUtil.IDCardValidate("4403041980010100"));
	}
}
