/*
 * Registers new users through RegisterActivity and checks its refusals. It also provides type,
 * click and sendCode, which the other test classes use. Registration runs in two steps on one
 * activity: first the phone and a send button, then the code and a password with another submit.
 * sendCode covers the first step and waits until the second step's button exists. click resets
 * toasts first, so its wait ends only on a toast from that click or on the screen finishing.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/**
	 * Casts to EditText without a check; setText fires the field's text watchers just as typing
	 * would, so screens that react to input see it.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Clicks and waits for a toast, a dialog or the screen's end. */
	static void click(Activity activity, int id) throws Exception {
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		// A click that only shows a dialog never ends this wait, so tests that expect a dialog
		// click directly and wait on the dialog instead.
		Device.waitFor(() -> activity.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	/** Step 1 of the register screen: the phone, then the code sent for it. */
	static void sendCode(RegisterActivity register, String mobile) throws Exception {
		type(register, R.id.editText1, mobile);
		click(register, R.id.button1);
		// button3 exists only in the second step, so its presence shows the code was sent and the
		// form switched.
		Device.waitFor(() -> register.findViewById(R.id.button3) != null);
	}

	@Test
	public void registersFromLogin() throws Exception {
		MyActivity my = LoginTest.myTab(Device.launch(null, null)).get();
		my.findViewById(R.id.lin_personal_no).performClick();
		LoginActivity login = Device.next(my);
		// The register link finishes the login screen as it starts registration.
		login.findViewById(R.id.endcity_textview).performClick();
		assertTrue(login.isFinishing());
		ActivityController<RegisterActivity> screen = LoginTest.open(login);
		RegisterActivity register = screen.get();
		sendCode(register, "13900000010");
		assertEquals("短信已发送", ShadowToast.getTextOfLatestToast());
		// Step two shows the phone masked.
		assertEquals("139****0010", ((TextView) register.findViewById(R.id.drvDate_textview)).getText().toString());
		type(register, R.id.editText1, UserCommands.CODES.get("13900000010"));
		type(register, R.id.editText2, "abc1234");
		click(register, R.id.button3);

		assertTrue(register.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// The session id is the one stored for the new account, and the saved user name is the
		// phone.
		assertEquals(Backend.param(UserCommands.find("13900000010"), "userId"), Constant.userId);
		// The password is stored as its MD5 hash.
		assertEquals(MD5.getMD5("abc1234"), Backend.param(UserCommands.find("13900000010"), "password"));
		assertEquals("13900000010", PreferencesUtil.getSharedStringData(register, "userName"));
		assertEquals("139****0010", Constant.userMobileDone);
		LoginTest.end(screen);
	}

	@Test
	public void registerRules() throws Exception {
		Device.launch(null, null);
		RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// the agreement must be ticked and the phone well formed
		((CheckBox) first.findViewById(R.id.checkBox1)).setChecked(false);
		type(first, R.id.editText1, "13900000011");
		// With the agreement unticked, the send button stops being clickable once a phone is
		// typed.
		assertFalse(first.findViewById(R.id.button1).isClickable());
		((CheckBox) first.findViewById(R.id.checkBox1)).setChecked(true);
		// Seven digits is too short for a phone number.
		type(first, R.id.editText1, "1390000");
		click(first, R.id.button1);
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());

		// a registered phone is offered the login
		type(first, R.id.editText1, "13800138000");
		// A registered phone gives a dialog rather than a toast, so click is not used here.
		first.findViewById(R.id.button1).performClick();
		Device.waitFor(() -> first.chooseDialog != null && first.chooseDialog.isShowing());
		// The first choice of the dialog leads to the login screen.
		first.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		assertEquals(LoginActivity.class.getName(), MyPageTest.started(first));

		// a weak password and a wrong code are refused
		ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
		RegisterActivity register = screen.get();
		sendCode(register, "13900000011");
		type(register, R.id.editText1, "000000");
		// Seven letters meet the length but not the mix of the password rule; the later value
		// mixes letters and digits and passes.
		type(register, R.id.editText2, "abcdefg");
		click(register, R.id.button3);
		assertEquals("密码为6-20位数字、字符或符号组合", ShadowToast.getTextOfLatestToast());
		type(register, R.id.editText2, "abc1234");
		String code = UserCommands.CODES.get("13900000011");
		// Always types a code other than the sent one: if 000000 was sent, 111111 is typed
		// instead.
		type(register, R.id.editText1, "000000".equals(code) ? "111111" : "000000");
		click(register, R.id.button3);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// No account is created and the screen stays open.
		assertNull(UserCommands.find("13900000011"));
		assertFalse(register.isFinishing());
		LoginTest.end(screen);
	}
}
