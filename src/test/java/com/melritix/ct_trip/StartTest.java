package com.melritix.ct_trip;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.melritix.ct_trip.utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	@Test
	public void savedUserIsLoggedInSilently() throws Exception {
		HomeActivity home = Device.launch("13800138000", "abc123");
		assertEquals("张三", Constant.userNickname);
		assertEquals("138****8000", Constant.userMobileDone);
		System.out.println("HOME " + home);
	}
}
