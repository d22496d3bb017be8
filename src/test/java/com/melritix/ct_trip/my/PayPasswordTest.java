/*
 * Covers setting and then changing the pay password through MemberModifyPayPwdActivity. It checks
 * the result both by asking PayPwdUtil and by reading what the backend stored. setPayPassword does
 * one full round of the form, from sending the code to submit, and returns once a toast or the
 * result dialog shows. The caller then asserts on whichever one the case gives. The same
 * MemberInfoActivity is reused throughout and paused and resumed so it reloads the pay-password
 * state.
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

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.utils.PayPwdUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** Sends a code and submits the pay password, typed twice. */
	static void setPayPassword(MemberModifyPayPwdActivity pay, String mobile, String password) throws Exception {
		// The form's fields appear only after the screen has loaded, so the wait is on the code
		// field.
		Device.waitFor(() -> pay.findViewById(R.id.et_checkcode) != null);
		// The previous code for this phone is dropped, so the wait below sees the code from this
		// send and not one left by an earlier round.
		UserCommands.CODES.remove(mobile);
		pay.findViewById(R.id.btn_sendcode).performClick();
		Device.waitFor(() -> UserCommands.CODES.containsKey(mobile));
		RegisterTest.type(pay, R.id.et_checkcode, UserCommands.CODES.get(mobile));
		RegisterTest.type(pay, R.id.et_pwd, password);
		RegisterTest.type(pay, R.id.et_pwd2, password);
		// Toasts are reset so that a toast from the send step cannot end the wait below early.
		ShadowToast.reset();
		pay.findViewById(R.id.button2).performClick();
		// A refused password ends in a toast and an accepted one in the result dialog, so the wait
		// accepts either.
		Device.waitFor(() -> ShadowToast.getLatestToast() != null || pay.chooseDialog != null && pay.chooseDialog.isShowing());
	}

	@Test
	public void setsAndChangesPayPassword() throws Exception {
		JsonObject user = LoginTest.user("13900000040", "pass123", "true", "Y");
		Device.launch("13900000040", "pass123");
		ActivityController<MemberInfoActivity> controller = Robolectric.buildActivity(MemberInfoActivity.class).setup();
		MemberInfoActivity info = controller.get();
		Device.waitFor(() -> "未设置".equals(MyPageTest.text(info, R.id.tv_change_pwd_second)));
		info.findViewById(R.id.change_pwd_layout).performClick();
		ActivityController<MemberModifyPayPwdActivity> screen = LoginTest.open(info);
		MemberModifyPayPwdActivity pay = screen.get();
		Device.waitFor(() -> pay.findViewById(R.id.tv_mobile) != null);
		assertEquals("139****0040", MyPageTest.text(pay, R.id.tv_mobile));

		// not the login password
		setPayPassword(pay, "13900000040", "pass123");
		assertEquals("支付密码不能与登录密码相同", ShadowToast.getTextOfLatestToast());
		setPayPassword(pay, "13900000040", "pay1234");
		assertEquals("支付密码设置成功", ((TextView) pay.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString());
		// The dialog's single button closes the pay password screen.
		pay.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		assertTrue(pay.isFinishing());
		LoginTest.end(screen);
		// Both Constant.isHavePayPwd and the stored havePayPwd flag record the new password.
		assertTrue(Constant.isHavePayPwd);
		assertEquals("Y", Backend.param(user, "havePayPwd"));

		// later checks use it (as the red packet screen asks)
		Handler handler = new Handler(Looper.getMainLooper());
		// The result appears in getCheckPayPwdBean only once the reply arrives, hence the waits;
		// the handler runs on the main looper that Device drives.
		PayPwdUtil check = new PayPwdUtil(info, handler);
		check.checkPayPassword("pay1234", "1.00", Constant.userId);
		Device.waitFor(() -> check.getCheckPayPwdBean() != null);
		// The right password gives result "0"; a wrong one gives a failure count of 1, its first
		// failure.
		assertEquals("0", check.getCheckPayPwdBean().getResult());
		PayPwdUtil wrong = new PayPwdUtil(info, handler);
		wrong.checkPayPassword("pay1235", "1.00", Constant.userId);
		Device.waitFor(() -> wrong.getCheckPayPwdBean() != null);
		assertEquals("1", wrong.getCheckPayPwdBean().getDetail().getFailCount());

		// back on the member info screen it is set: changing it
		controller.pause().resume();
		// After the reload the row shows the change label instead of the not-set one.
		Device.waitFor(() -> "修改".equals(MyPageTest.text(info, R.id.tv_change_pwd_second)));
		info.findViewById(R.id.change_pwd_layout).performClick();
		screen = LoginTest.open(info);
		MemberModifyPayPwdActivity change = screen.get();
		setPayPassword(change, "13900000040", "pay5678");
		assertEquals("支付密码修改成功", ((TextView) change.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString());
		// The stored pay password is the lower-case MD5 of the password with a fixed suffix
		// appended, unlike the login password, which is hashed alone.
		assertEquals(MD5.getMD5("pay5678PASSWORD_SALT_PLACEHOLDER").toLowerCase(), Backend.param(user, "payPwd"));
		LoginTest.end(screen);
	}
}
