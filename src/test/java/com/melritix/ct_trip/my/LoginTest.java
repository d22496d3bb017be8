/*
 * Tests logging in through LoginActivity and holds helpers the other account tests share. user
 * adds an account to UserCommands with an MD5 of its password, and myTab starts the My tab as its
 * own activity. open and end start and destroy the next requested screen. login types account and
 * password, then waits until the screen finishes, a toast appears or the choice dialog shows. The
 * tests cover a normal login with what it saves and reports, the captcha after three wrong
 * passwords, and the dialog shown for unknown, unverified and disabled accounts.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.push.settings.PrefsUtil;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.CoreCommands;
import standin.Pages;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The My tab as the home screen's tab host starts it (its own intent). */
	static ActivityController<MyActivity> myTab(HomeActivity home) {
		// The click still runs the home screen's own tab handling before the My activity is built
		// separately.
		home.findViewById(R.id.lin_my).performClick();
		// Robolectric can't run the tab host's embedded activities (LocalActivityManager)
		return Robolectric.buildActivity(MyActivity.class, new Intent(home, MyActivity.class)).setup();
	}

	/**
	 * Starts the activity the given one asked for last, as Device.next does, keeping its controller
	 * so that the test can end it (its code timers stop when it is destroyed).
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class comes from the intent's component, so if the caller's T does not match, the
		// unchecked cast fails only where the result is used.
		ActivityController<T> controller = Robolectric.buildActivity(
				(Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		// Runs the looper so work queued while the screen was created is done before the test
		// types into it.
		Device.runLooper();
		return controller;
	}

	static void end(ActivityController<?> controller) {
		// Pause, stop, destroy in lifecycle order, so the screen's onDestroy runs.
		controller.pause().stop().destroy();
	}

	static JsonObject user(String mobile, String password, String verified, String valid) throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("userMobile", mobile);
		// The phone from index 7 on is the last four digits of an 11-digit number, so 13900000020
		// gives 用户0020. A phone shorter than eight characters would throw.
		user.addProperty("nickName", "用户" + mobile.substring(7));
		// The password is stored as its MD5, the same digest a successful login saves as userPwd.
		user.addProperty("password", MD5.getMD5(password));
		// verified and valid are strings, "true"/"false" and "Y"/"N", and they decide which dialog
		// a login ends in.
		user.addProperty("mobileVerifyFlag", verified);
		user.addProperty("validFlag", valid);
		user.addProperty("havePayPwd", "N");
		user.addProperty("picUrl", "");
		return UserCommands.add(user);
	}

	static void login(LoginActivity login, String account, String password) throws Exception {
		((EditText) login.findViewById(R.id.editText1)).setText(account);
		((EditText) login.findViewById(R.id.editText2)).setText(password);
		// Clearing toasts first keeps an older toast from ending the wait at once.
		ShadowToast.reset();
		login.findViewById(R.id.button1).performClick();
		// Stops on whichever outcome comes first. chooseDialog is null until a dialog has been
		// built, so it is checked before isShowing.
		Device.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null
				|| login.chooseDialog != null && login.chooseDialog.isShowing());
	}

	@Test
	public void logsInFromMyTab() throws Exception {
		HomeActivity home = Device.launch(null, null);
		ActivityController<MyActivity> tab = myTab(home);
		MyActivity my = tab.get();
		assertEquals(View.VISIBLE, my.findViewById(R.id.lin_personal_no).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.lin_personal_on).getVisibility());
		my.findViewById(R.id.lin_personal_no).performClick();
		LoginActivity login = Device.next(my);
		// the endpoint the push connection gave the device (it connects once per JVM), which a login registers
		PrefsUtil.putPrefString(login, "ENDPOINT_SPNAME", "ENDPOINT_KEY", "device1");
		// This account is not added by the test, and its nickname 张三 is checked below.
		login(login, "13800138000", "abc123");

		assertTrue(login.isFinishing());
		assertEquals("13800138000", PreferencesUtil.getSharedStringData(login, "userName"));
		assertEquals(MD5.getMD5("abc123"), PreferencesUtil.getSharedStringData(login, "userPwd"));
		// The broadcast must carry login_flag 1, and getIntExtra defaults to 0, so a missing extra
		// fails the match.
		assertTrue(shadowOf(Device.app()).getBroadcastIntents().stream()
				.anyMatch(i -> "com.melritix.ct_trip_login_done".equals(i.getAction()) && i.getIntExtra("login_flag", 0) == 1));
		// Registration happens after the login screen finishes, so the test waits for an entry in
		// CoreCommands.ENDPOINTS whose userId is the logged-in one.
		Device.waitFor(() -> CoreCommands.ENDPOINTS.stream().anyMatch(p -> Constant.userId.equals(Backend.param(p, "userId"))));
		// the behaviour report of a login
		Device.waitFor(() -> Backend.LOG.stream().anyMatch(r -> r[0].endsWith("/a.gif") && r[1].startsWith("{title=5,")));
		// The My tab is paused and resumed, as on returning from login, before its logged-in panel
		// is checked.
		tab.pause().resume();
		assertEquals(View.VISIBLE, my.findViewById(R.id.lin_personal_on).getVisibility());
		assertEquals("你好，张三", ((TextView) my.findViewById(R.id.tv_on_title)).getText().toString());
		// The phone appears in the same masked form AccountRulesTest expects from maskPhone.
		assertEquals("138****8000", ((TextView) my.findViewById(R.id.tv_on_content)).getText().toString());
	}

	@Test
	public void captchaAfterThreeFailures() throws Exception {
		user("13900000001", "pass123", "true", "Y");
		Device.launch(null, null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View captcha = login.findViewById(R.id.checkcode_layout);
		for (int i = 1; i <= 3; i++) {
			login(login, "13900000001", "wrong1");
			assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
			// The captcha layout shows only after the third failure: GONE for i = 1 and 2, VISIBLE
			// at 3.
			assertEquals(i < 3 ? View.GONE : View.VISIBLE, captcha.getVisibility());
		}
		ImageView image = (ImageView) login.findViewById(R.id.webView1);
		// The captcha picture loads asynchronously into the ImageView with id webView1.
		Device.waitFor(() -> image.getDrawable() != null);
		Drawable first = image.getDrawable();
		// Clicking drvWeekTv fetches another captcha. Comparing drawable identity shows the
		// picture was replaced.
		login.findViewById(R.id.drvWeekTv).performClick();
		Device.waitFor(() -> image.getDrawable() != first);
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);

		// the right password with a wrong captcha is refused
		((EditText) login.findViewById(R.id.editText3)).setText("x");
		login(login, "13900000001", "pass123");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, captcha.getVisibility());

		// code reads the captcha issued to this session, so the right answer can be typed.
		String code = code();
		((EditText) login.findViewById(R.id.editText3)).setText(code);
		login(login, "13900000001", "pass123");
		assertTrue(login.isFinishing());
		assertEquals("用户0001", Constant.userNickname);
	}

	/** The captcha last shown to the app's session. */
	static String code() {
		// The app's session cookie is a private static field of NetworkClient, read by reflection.
		String cookie = ReflectionHelpers.getStaticField(NetworkClient.class, "cookie");
		// Takes the JSESSIONID value out of the cookie string: "JSESSIONID=abc; Path=/" gives abc,
		// the key CAPTCHAS is looked up by.
		return Pages.CAPTCHAS.get(cookie.replaceAll(".*JSESSIONID=([^;]*).*", "$1"));
	}

	@Test
	public void loginOutcomes() throws Exception {
		Device.launch(null, null);
		// an unknown user is offered to register
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "13900000009", "abc123");
		// 13900000009 was never added, so the login ends in the choice dialog rather than a toast.
		assertTrue(login.chooseDialog.isShowing());
		login.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		// The first choice starts RegisterActivity.
		assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

		// an unverified phone may skip the check: logged in, result 41
		user("13900000002", "pass123", "false", "Y");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "13900000002", "pass123");
		// The login has already succeeded before the dialog is answered, so the nickname and
		// userId are set.
		assertEquals("用户0002", Constant.userNickname);
		assertNotEquals("", Constant.userId);
		login.chooseDialog.findViewById(R.id.dialog_common_choose_second).performClick();
		// The second choice returns result 41 and finishes the screen.
		assertEquals(41, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());

		// or verify it: the member info is loaded and the phone check opens
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "13900000002", "pass123");
		// Here the first choice goes on to verify the phone. The screen finishes only after the
		// member info loads, so the wait polls.
		login.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		// A copy for the lambda, since login is reassigned and so is not effectively final.
		LoginActivity verifying = login;
		Device.waitFor(() -> verifying.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MemberInfoModifyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("jumpflag", 0));

		// an account not in use: logging in again clears the user
		user("13900000003", "pass123", "true", "N");
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(login, "13900000003", "pass123");
		// For an account marked N, the first choice clears the logged-in user and the account
		// field.
		login.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		assertEquals("", Constant.userId);
		assertEquals("", ((EditText) login.findViewById(R.id.editText1)).getText().toString());
		// or change the phone: logged in, the new phone screen opens
		login(login, "13900000003", "pass123");
		login.chooseDialog.findViewById(R.id.dialog_common_choose_second).performClick();
		assertNotEquals("", Constant.userId);
		assertEquals("0", Constant.userMobileCheck);
		next = shadowOf(login).getNextStartedActivity();
		assertEquals(MemberInfoModifyActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, next.getIntExtra("jumpflag", 0));
		assertTrue(login.isFinishing());
	}
}
