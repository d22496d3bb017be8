/*
 * Drives the member info screen and its shared change screen, one seeded user per test with its
 * own phone number. Each test seeds a user with LoginTest.user and logs in with Device.launch. It
 * then either clicks through the member info screen or opens the change screen directly with a
 * jumpflag. Input goes in through RegisterTest.type, and submits go through RegisterTest.click,
 * which waits for a toast or for the screen to finish. Results are checked three ways: the latest
 * toast, the static fields in Constant that the app reads, and the values stored for the user as
 * read by Backend.param.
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

import android.content.Intent;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.push.settings.PrefsUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

	/**
	 * Device.start runs before every test, ahead of any seeding or launch in the test body.
	 */
	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The change screen as the member info screen opens it. */
	static ActivityController<MemberInfoModifyActivity> change(int jumpflag) throws Exception {
		// The jumpflag extra picks which form the change screen shows. In these tests 2 is the
		// phone change, 3 the real name, 4 the login password and 5 the ID card.
		Intent intent = new Intent(Device.app(), MemberInfoModifyActivity.class).putExtra("jumpflag", jumpflag);
		ActivityController<MemberInfoModifyActivity> change = Robolectric.buildActivity(MemberInfoModifyActivity.class, intent).setup();
		// setup only drives the lifecycle; running the looper lets work posted while the screen
		// starts finish before the test types into the form.
		Device.runLooper();
		return change;
	}

	@Test
	public void showsMemberInfoAndChangesNickname() throws Exception {
		// In verifiesPhone the third argument set to "false" gives the unverified label, so this
		// user starts verified.
		JsonObject user = LoginTest.user("13900000030", "pass123", "true", "Y");
		MyActivity my = LoginTest.myTab(Device.launch("13900000030", "pass123")).get();
		my.findViewById(R.id.member_info_layout).performClick();
		// LoginTest.open builds the activity the click started and returns its controller, so the
		// screen can later be paused and resumed to make it reload.
		ActivityController<MemberInfoActivity> controller = LoginTest.open(my);
		MemberInfoActivity info = controller.get();
		// The nickname arrives after a reply, so the test waits instead of asserting at once. The
		// seeded nickname is the prefix followed by the phone's last four digits, so 13900000030
		// gives 用户0030.
		Device.waitFor(() -> "用户0030".equals(MyPageTest.text(info, R.id.drvDateTv)));
		// The phone is shown with the first three and last four digits kept and the middle four
		// starred, so 13900000030 becomes 139****0030.
		assertEquals("139****0030", MyPageTest.text(info, R.id.drvWeekTv));
		assertEquals("已验证", MyPageTest.text(info, R.id.textView6));
		assertEquals("未设置", MyPageTest.text(info, R.id.tv_change_pwd_second));

		info.findViewById(R.id.nickname_layout).performClick();
		MemberInfoModifyActivity change = Device.next(info);
		// The change screen opens showing the current nickname.
		assertEquals("用户0030", MyPageTest.text(change, R.id.endcity_textview));
		// A single character is under the four-character minimum that the refusal toast states.
		RegisterTest.type(change, R.id.editText1, "a");
		RegisterTest.click(change, R.id.button1);
		assertEquals("昵称为4-30个字符，由中文、英文、数字，“_”、“-”组成", ShadowToast.getTextOfLatestToast());
		// Five characters mixing Chinese, an underscore and a digit fall within the 4 to 30 rule.
		RegisterTest.type(change, R.id.editText1, "旅行者_7");
		RegisterTest.click(change, R.id.button1);
		assertEquals("新昵称修改成功", ShadowToast.getTextOfLatestToast());
		// On success the screen finishes itself, and the stored nickName holds the new value.
		assertTrue(change.isFinishing());
		assertEquals("旅行者_7", Backend.param(user, "nickName"));
		// Pausing and resuming the info screen makes it reload, which is how the new nickname gets
		// back onto it.
		controller.pause().resume();
		Device.waitFor(() -> "旅行者_7".equals(MyPageTest.text(info, R.id.drvDateTv)));
	}

	@Test
	public void changesRealNameAndIdCard() throws Exception {
		JsonObject user = LoginTest.user("13900000031", "pass123", "true", "Y");
		Device.launch("13900000031", "pass123");
		ActivityController<MemberInfoModifyActivity> screen = change(3);
		MemberInfoModifyActivity change = screen.get();
		RegisterTest.type(change, R.id.editText1, "李四");
		RegisterTest.click(change, R.id.button1);
		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("李四", Backend.param(user, "cardName"));

		// Set before opening the ID-card form; the final assert shows the real name is sent again
		// along with the card.
		Constant.userCardname = "李四";
		screen = change(5);
		change = screen.get();
		// A trailing Y is refused by the ID check, while the same digits ending in X pass below.
		RegisterTest.type(change, R.id.editText2, "11010519491231002Y");
		RegisterTest.click(change, R.id.button1);
		assertEquals("请输入正确证件号码", ShadowToast.getTextOfLatestToast());
		RegisterTest.type(change, R.id.editText2, "11010519491231002X");
		RegisterTest.click(change, R.id.button1);
		assertEquals("信息修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("11010519491231002X", Backend.param(user, "cardCode"));
		assertEquals("李四", Backend.param(user, "cardName"));
	}

	@Test
	public void verifiesPhone() throws Exception {
		JsonObject user = LoginTest.user("13900000032", "pass123", "false", "Y");
		Device.launch("13900000032", "pass123");
		// Built directly rather than from the My tab; the wait is for the verification label to
		// load.
		MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
		Device.waitFor(() -> "未验证".equals(MyPageTest.text(info, R.id.textView6)));
		// the pay password asks for a verified phone first
		info.findViewById(R.id.change_pwd_layout).performClick();
		// The second choice of the dialog opens the phone verification screen, which
		// LoginTest.open then picks up.
		info.chooseDialog.findViewById(R.id.dialog_common_choose_second).performClick();
		ActivityController<MemberInfoModifyActivity> screen = LoginTest.open(info);
		MemberInfoModifyActivity change = screen.get();
		// The verify screen shows the full number, not the masked one.
		assertEquals("13900000032", MyPageTest.text(change, R.id.drvDate_textview));
		change.findViewById(R.id.button2).performClick();
		// UserCommands.CODES is keyed by phone and holds the code sent to it, so waiting on the
		// key means the send request was handled.
		Device.waitFor(() -> UserCommands.CODES.containsKey("13900000032"));
		// A one-digit code is refused with the wrong-code toast; after that the code recorded for
		// the phone is typed.
		RegisterTest.type(change, R.id.editText1, "1");
		RegisterTest.click(change, R.id.button1);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		RegisterTest.type(change, R.id.editText1, UserCommands.CODES.get("13900000032"));
		RegisterTest.click(change, R.id.button1);
		assertEquals("手机号码验证成功", ShadowToast.getTextOfLatestToast());
		// After verifying, Constant.userMobileCheck holds "0", the same value changesPhone sets by
		// hand.
		assertEquals("0", Constant.userMobileCheck);
		assertEquals("true", Backend.param(user, "mobileVerifyFlag"));
		LoginTest.end(screen);
	}

	@Test
	public void changesPhone() throws Exception {
		JsonObject user = LoginTest.user("13900000033", "pass123", "true", "Y");
		Device.launch("13900000033", "pass123");
		Constant.userMobileCheck = "0"; // as the member info screen leaves it
		// The phone change form takes the new number, the code sent to that number, then the login
		// password.
		ActivityController<MemberInfoModifyActivity> screen = change(2);
		MemberInfoModifyActivity change = screen.get();
		RegisterTest.type(change, R.id.editText1, "13900000034");
		change.findViewById(R.id.button2).performClick();
		// The code goes to the new number, so the wait is keyed on it, not on the old one.
		Device.waitFor(() -> UserCommands.CODES.containsKey("13900000034"));
		RegisterTest.type(change, R.id.editText2, UserCommands.CODES.get("13900000034"));
		// A wrong login password gets its own toast even with a correct code.
		RegisterTest.type(change, R.id.et_login_password, "wrong12");
		RegisterTest.click(change, R.id.button1);
		assertEquals("登录密码错误", ShadowToast.getTextOfLatestToast());
		RegisterTest.type(change, R.id.et_login_password, "pass123");
		RegisterTest.click(change, R.id.button1);
		assertEquals("新手机号修改成功", ShadowToast.getTextOfLatestToast());
		// Both the raw and the masked number in Constant are updated, so screens reading either
		// show the new phone.
		assertEquals("13900000034", Constant.userMobile);
		assertEquals("139****0034", Constant.userMobileDone);
		assertEquals("13900000034", Backend.param(user, "userMobile"));
		LoginTest.end(screen);
	}

	@Test
	public void changesLoginPassword() throws Exception {
		JsonObject user = LoginTest.user("13900000035", "pass123", "true", "Y");
		Device.launch("13900000035", "pass123");
		// The login password form has three fields: old password, new password, and repeat.
		ActivityController<MemberInfoModifyActivity> screen = change(4);
		MemberInfoModifyActivity change = screen.get();
		RegisterTest.type(change, R.id.editText1, "pass123");
		RegisterTest.type(change, R.id.editText2, "word456");
		// The repeat differs from the new password by one character, and that mismatch is reported
		// even though the old password is right.
		RegisterTest.type(change, R.id.editText3, "word457");
		RegisterTest.click(change, R.id.button1);
		assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
		// With matching new passwords, a wrong old password is refused next.
		RegisterTest.type(change, R.id.editText1, "pass124");
		RegisterTest.type(change, R.id.editText3, "word456");
		RegisterTest.click(change, R.id.button1);
		assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
		RegisterTest.type(change, R.id.editText1, "pass123");
		RegisterTest.click(change, R.id.button1);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The stored password is compared with MD5.getMD5 of the new one, the same hash the app
		// sends.
		assertEquals(MD5.getMD5("word456"), Backend.param(user, "password"));
	}

	@Test
	public void logsOut() throws Exception {
		LoginTest.user("13900000036", "pass123", "true", "Y");
		Device.launch("13900000036", "pass123");
		// Kept before logout, because logout clears Constant.userId to an empty string.
		String userId = Constant.userId;
		PrefsUtil.putPrefString(Device.app(), "ENDPOINT_SPNAME", "ENDPOINT_KEY", "device1");
		MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
		// Here button2 logs out: the screen finishes at once and the user fields and saved login
		// are cleared.
		info.findViewById(R.id.button2).performClick();
		assertTrue(info.isFinishing());
		assertEquals("", Constant.userId);
		assertEquals("", Constant.userNickname);
		assertEquals("", PreferencesUtil.getSharedStringData(info, "userName"));
		assertEquals("", PreferencesUtil.getSharedStringData(info, "userPwd"));
		// The logout request is only seen after waiting, and its body must carry the id saved
		// before logout.
		Device.waitFor(() -> Backend.LOG.stream().anyMatch(r -> "userLogout".equals(r[0]) && r[1].contains("\"userId\":\"" + userId + "\"")));
	}
}
