/*
 * Walks the password reset on RefindPwdActivity. The phone is sent first, then the code
 * UserCommands.CODES holds for that phone is typed with the new password, and the outcome is
 * checked by logging in. The RegisterTest and LoginTest helpers do the typing, clicking and login
 * waits. Each screen opened through a controller is ended at the close so its timers stop.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	@Test
	public void resetsPasswordAndLogsIn() throws Exception {
		LoginTest.user("13900000020", "old1234", "true", "Y");
		// No one is logged in, so the My tab shows the logged-out panel, whose click opens the
		// login screen.
		MyActivity my = LoginTest.myTab(Device.launch(null, null)).get();
		my.findViewById(R.id.lin_personal_no).performClick();
		LoginActivity login = Device.next(my);
		login.findViewById(R.id.tv_refind_pwd).performClick();
		// open keeps the controller so that end can destroy the screen afterwards.
		ActivityController<RefindPwdActivity> screen = LoginTest.open(login);
		RefindPwdActivity refind = screen.get();
		RegisterTest.type(refind, R.id.editText1, "13900000020");
		RegisterTest.click(refind, R.id.button1);
		// button2 exists only once the phone is accepted, and the same editText1 id then takes the
		// code.
		Device.waitFor(() -> refind.findViewById(R.id.button2) != null);
		RegisterTest.type(refind, R.id.editText1, UserCommands.CODES.get("13900000020"));
		RegisterTest.type(refind, R.id.editText2, "new1234");
		RegisterTest.click(refind, R.id.button2);
		assertEquals("新密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(refind.isFinishing());
		LoginTest.end(screen);

		// After the reset the old password is refused and the new one finishes the login screen.
		LoginTest.login(login, "13900000020", "old1234");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		LoginTest.login(login, "13900000020", "new1234");
		assertTrue(login.isFinishing());
		// The nickname 用户0020 is built by LoginTest.user from the last four digits of the phone.
		assertEquals("用户0020", Constant.userNickname);
	}

	@Test
	public void unknownPhoneAndWrongCode() throws Exception {
		LoginTest.user("13900000021", "old1234", "true", "Y");
		Device.launch(null, null);
		// The reset screen is started alone here, without going through login.
		ActivityController<RefindPwdActivity> screen = Robolectric.buildActivity(RefindPwdActivity.class).setup();
		RefindPwdActivity refind = screen.get();
		// 13900000029 was never added, so the send step stops with a toast.
		RegisterTest.type(refind, R.id.editText1, "13900000029");
		RegisterTest.click(refind, R.id.button1);
		assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
		RegisterTest.type(refind, R.id.editText1, "13900000021");
		RegisterTest.click(refind, R.id.button1);
		Device.waitFor(() -> refind.findViewById(R.id.button2) != null);
		// A leading x makes the code wrong while the real code still follows it.
		RegisterTest.type(refind, R.id.editText1, "x" + UserCommands.CODES.get("13900000021"));
		RegisterTest.type(refind, R.id.editText2, "new1234");
		RegisterTest.click(refind, R.id.button2);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A wrong code leaves the screen open for another try.
		assertEquals(false, refind.isFinishing());
		LoginTest.end(screen);
	}
}
