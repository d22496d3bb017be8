/*
 * Exercises the balance refund flow: the refund form with its SMS code, the submitted screen and
 * its cancel, the paged record list and a record's detail, the amount checks, and the income and
 * expense list. Tests either walk in from the app start through AccountTest.account and fromMenu,
 * or build a screen directly after seedUser has filled Constant.userId and Constant.userMobile.
 * After each action they wait on a flag the screen exposes, running or loading, read by field or
 * by reflection. They then compare the views with AccountCommands, UserCommands and Backend.LOG. A
 * balance or withdrawal that changed there is what proves a request took effect, and an unchanged
 * LOG size proves no request was sent.
 */
package com.melritix.ct_trip.my.bonus_account.refund.ui;

import static com.melritix.ct_trip.my.bonus_account.AccountTest.pull;
import static com.melritix.ct_trip.my.bonus_account.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.bonus_account.AccountTest;
import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.Backend;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class RefundTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The refund menu's item of the seed user's account, from the app's start. */
	static <T extends Activity> T fromMenu(int item) throws Exception {
		// With a positive balance, positions 0, 1 and 2 open the refund form, the record list and
		// the income and expense list. Device.next returns what the click started, cast to the
		// caller's type.
		MyAccountInfoActivity account = AccountTest.account(AccountTest.myTab());
		((ListView) account.findViewById(R.id.lv_refund_selection)).performItemClick(null, item, item);
		return Device.next(account);
	}

	/** The seed user logged in, as the screens below the account screen find it. */
	static String seedUser() {
		// Looks the seed user up by mobile and writes the id and mobile into Constant, so screens
		// built directly see that user.
		JsonObject user = UserCommands.find("13800138000");
		Constant.userId = user.get("userId").getAsString();
		Constant.userMobile = "13800138000";
		return Constant.userId;
	}

	static String text(Activity activity, int id) {
		// Searches the whole window decor, which also covers views outside the content area.
		return AccountTest.text(activity.getWindow().getDecorView(), id);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Commits the refund form and waits for its answer. */
	static void commit(MyAccountRefundActivity refund) throws Exception {
		refund.findViewById(R.id.btn_i_want_to_refund_commit).performClick();
		// Reads the private AtomicBoolean running of refundRequester by reflection, so this wait
		// breaks if that field is renamed or retyped.
		Device.waitFor(() -> !((AtomicBoolean) ReflectionHelpers.getField(refund.refundRequester, "running")).get());
	}

	/** A withdrawal applied on the refund screen as the menu opens it, with the code the stand-in sent. */
	static MyAccountRefundFinishActivity withdraw(String amount) throws Exception {
		// Opens the refund form the way the menu does, with the balance in refund_cash.
		String userId = seedUser();
		Intent intent = new Intent(Device.app(), MyAccountRefundActivity.class);
		intent.putExtra("refund_cash", AccountCommands.balance(userId).toString());
		MyAccountRefundActivity refund = Robolectric.buildActivity(MyAccountRefundActivity.class, intent).setup().get();
		type(refund, R.id.et_i_want_to_refund_money, amount);
		// Stores a known code for this mobile in UserCommands.CODES, so the commit passes without
		// the send step.
		UserCommands.CODES.put(Constant.userMobile, "135790");
		type(refund, R.id.et_i_want_to_refund_verify_code, "135790");
		commit(refund);
		// A successful commit finishes the form; Device.next then returns the finish screen it
		// started.
		assertTrue(refund.isFinishing());
		return Device.next(refund);
	}

	/** The stand-in's latest withdrawal of the user in the given state. */
	static JsonObject withdrawal(String userId, String state) {
		// Keeps the last match in list order, so when several withdrawals share the state, the
		// latest added wins. When none match, the result is null.
		JsonObject found = null;
		for (JsonObject withdrawal : AccountCommands.WITHDRAWALS.get(userId)) {
			found = state.equals(withdrawal.get("actionState").getAsString()) ? withdrawal : found;
		}
		return found;
	}

	@Test
	public void withdrawsWithSmsCodeThenCancels() throws Exception {
		MyAccountRefundActivity refund = fromMenu(0);
		String userId = Constant.userId;
		BigDecimal balance = AccountCommands.balance(userId);
		// The returnable amount is the balance's toString with a currency sign in front.
		assertEquals("￥" + balance, text(refund, R.id.tv_returnable_money));
		// The commit button stays disabled while the code field is empty.
		assertFalse(refund.findViewById(R.id.btn_i_want_to_refund_commit).isEnabled());
		type(refund, R.id.et_i_want_to_refund_money, "100");
		refund.findViewById(R.id.btn_i_want_to_refund_send_verify_code).performClick();
		// countdownTask is posted only after the send step, so its presence on the handler shows
		// the code was requested.
		Device.waitFor(() -> refund.handler.hasCallbacks(refund.countdownTask));
		// Advancing the main looper one second ticks the countdown once, so the button shows 59
		// and not the resend text.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(text(refund, R.id.btn_i_want_to_refund_send_verify_code).contains("重发"));
		assertTrue(text(refund, R.id.btn_i_want_to_refund_send_verify_code).contains("59"));
		// This is the code the send step stored for this mobile. The wrong code below adds one and
		// wraps at a million into six digits, so 999999 becomes 000000 and always differs from the
		// real code.
		String code = UserCommands.CODES.get(Constant.userMobile);

		// a wrong code: the server's error, nothing withdrawn
		type(refund, R.id.et_i_want_to_refund_verify_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
		// Setting a code enables commit, so the wrong code actually reaches the server.
		assertTrue(refund.findViewById(R.id.btn_i_want_to_refund_commit).isEnabled());
		commit(refund);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		// A rejected commit leaves the balance untouched.
		assertEquals(balance, AccountCommands.balance(userId));

		type(refund, R.id.et_i_want_to_refund_verify_code, code);
		commit(refund);
		MyAccountRefundFinishActivity finish = Device.next(refund);
		assertEquals("审核处理完成后将在7个工作日内返回到您的账户中，请注意查收。", text(finish, R.id.tv_i_want_to_refund_return_money));
		// The amount leaves the balance as soon as the withdrawal is made, before any review.
		assertEquals(balance.subtract(new BigDecimal(100)), AccountCommands.balance(userId));
		// The withdrawal in state "1" is the one just made, and its amount is kept with two
		// decimals.
		assertEquals("100.00", withdrawal(userId, "1").get("actionMoney").getAsString());

		// cancelled while pending review: the balance comes back
		finish.findViewById(R.id.btn_i_want_to_refund_finish_cancel).performClick();
		// The cancel answer arrives asynchronously, and chooseDialog exists only once it has.
		Device.waitFor(() -> finish.chooseDialog != null && finish.chooseDialog.isShowing());
		assertEquals("取消退款成功", AccountTest.text(finish.chooseDialog.getWindow().getDecorView(), R.id.dialog_common_title));
		// Cancelling returns the whole 100 to the balance.
		assertEquals(balance, AccountCommands.balance(userId));
		finish.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		// Confirming the single-choice dialog closes the finish screen.
		assertTrue(finish.isFinishing());
	}

	/** The rows' texts of a tab's list. */
	static List<String> rows(ListView list, int... ids) {
		List<String> rows = new ArrayList<String>();
		// Starts at 0 because these lists are read without skipping headers.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			StringBuilder line = new StringBuilder();
			for (int id : ids) {
				// Every listed id that is visible adds its text and a bar, and a hidden one adds
				// nothing. So " ¥ 100.00|待审核|" means both views were shown, and a row with a
				// hidden hint has one field fewer.
				line.append(row.findViewById(id).getVisibility() == View.VISIBLE ? AccountTest.text(row, id) + "|" : "");
			}
			rows.add(line.toString());
		}
		return rows;
	}

	/** The fragment of the pager's page, once loaded. */
	static Fragment page(Activity activity, int index) throws Exception {
		// Reads the activity's private fragments list by reflection; index 0 is the recent tab and
		// 1 the older tab.
		List<Fragment> fragments = ReflectionHelpers.getField(activity, "fragments");
		// The list is re-read on every poll, and the wait lasts until the fragment has a view and
		// its private loading flag is false.
		Device.waitFor(() -> fragments.get(index).getView() != null && !((AtomicBoolean) ReflectionHelpers
				.getField(fragments.get(index), "loading")).get());
		return fragments.get(index);
	}

	@Test
	public void refundRecordsByTimeAndPage() throws Exception {
		// Makes a pending 100.00 withdrawal first, so it becomes the newest record and the first
		// row.
		MyAccountRefundFinishActivity pending = withdraw("100");
		String userId = Constant.userId;
		MyAccountRefundRecordListActivity records = fromMenu(1);
		RefundRecordFragment recent = (RefundRecordFragment) page(records, 0);
		List<String> rows = rows(recent.listView, R.id.refundMoneyTV, R.id.refundStateTV);
		assertEquals(" ¥ 100.00|待审核|", rows.get(0));
		assertTrue(rows.toString(), rows.contains(" ¥ 20.00|处理中|"));
		// The first page holds at most three records. The recent tab lists all of the user's
		// withdrawals but one, and the older tab shows that one (80.00 below).
		assertEquals(Math.min(3, AccountCommands.WITHDRAWALS.get(userId).size() - 1), rows.size());
		// Pulls up until a pull adds no rows. before holds the count ahead of each pull, and rows
		// is re-read after it, so the loop stops when the two are equal.
		for (int before = 0; before < rows.size(); rows = rows(recent.listView, R.id.refundMoneyTV)) {
			before = rows.size();
			pull(recent.refreshView, -400);
			Device.waitFor(() -> !recent.loading.get());
		}
		// The last pull shows the no-more-data toast instead of adding rows.
		assertEquals(AccountCommands.WITHDRAWALS.get(userId).size() - 1, rows.size());
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());

		// Switching to the older tab loads its own fragment, which page waits for.
		records.findViewById(R.id.threeMonthAgoTV).performClick();
		RefundRecordFragment earlier = (RefundRecordFragment) page(records, 1);
		assertEquals("[ ¥ 80.00|已退款|]", rows(earlier.listView, R.id.refundMoneyTV, R.id.refundStateTV).toString());

		// cancelled: pull down shows it so
		pending.findViewById(R.id.btn_i_want_to_refund_finish_cancel).performClick();
		// The finish screen from withdraw still holds the pending record's id, so its cancel acts
		// on the newest row.
		Device.waitFor(() -> pending.chooseDialog != null && pending.chooseDialog.isShowing());
		// A pull down reloads the first page, which now shows the cancelled state.
		pull(recent.refreshView, 400);
		Device.waitFor(() -> !recent.loading.get());
		assertEquals(" ¥ 100.00|已取消|", rows(recent.listView, R.id.refundMoneyTV, R.id.refundStateTV).get(0));
	}

	@Test
	public void recordDetailCancelsWhilePending() throws Exception {
		// An amount with cents checks that 100.50 keeps its decimals through the list, the detail
		// and the balance.
		withdraw("100.50");
		String userId = Constant.userId;
		BigDecimal balance = AccountCommands.balance(userId);
		MyAccountRefundRecordListActivity records = fromMenu(1);
		RefundRecordFragment recent = (RefundRecordFragment) page(records, 0);
		// Position 0 is the newest record, the withdrawal just made.
		recent.listView.performItemClick(null, 0, 0);
		MyAccountRefundRecordDetailActivity detail = Device.next(records);
		// The detail loads its parts asynchronously; loading turns false once they are in.
		Device.waitFor(() -> !detail.loading.get());
		assertEquals(" ¥ 100.50", text(detail, R.id.refundMoneyTV));
		// paid back to the accounts of the orders refunded into the balance
		JsonObject part = withdrawal(userId, "1").getAsJsonArray("list").get(0).getAsJsonObject();
		// Each entry of the withdrawal's list becomes one group of the expandable list, in the
		// same order.
		ExpandableListView parts = detail.recordListView;
		assertEquals(withdrawal(userId, "1").getAsJsonArray("list").size(), parts.getExpandableListAdapter().getGroupCount());
		View group = parts.getExpandableListAdapter().getGroupView(0, false, null, parts);
		// A group's text is the part's amount, the account it goes back to and its state, read
		// from three views.
		assertEquals(part.get("detailMoney").getAsString() + "元 退回" + part.get("payModelName").getAsString() + " 待审核",
				AccountTest.text(group, R.id.refundMoneyELTV) + " " + AccountTest.text(group, R.id.refundMonesourceELTV) + " "
						+ AccountTest.text(group, R.id.refundMoneStateELTV));
		// The child row names the order whose paying account receives the part.
		assertEquals("退款金额已退回订单（" + part.get("orderCode").getAsString() + "）的付款账户,详情可查看付款账户。", AccountTest.text(
				parts.getExpandableListAdapter().getChildView(0, 0, true, null, parts), R.id.explanationEXTV));
		// The cancel button is shown only for a pending record.
		assertEquals(View.VISIBLE, detail.cancelRefundBt.getVisibility());
		detail.cancelRefundBt.performClick();
		Device.waitFor(() -> detail.isFinishing());
		// After cancelling, the detail closes itself and the 100.50 goes back onto the balance.
		assertEquals(balance.add(new BigDecimal("100.50")), AccountCommands.balance(userId));
	}

	@Test
	public void cancelOnlyWhilePendingReview() throws Exception {
		String userId = seedUser();
		BigDecimal balance = AccountCommands.balance(userId);
		// A withdrawal already in state "2", opened by its id just as the list would open it.
		String inHand = withdrawal(userId, "2").get("pkRetbankId").getAsString();
		Intent intent = new Intent(Device.app(), MyAccountRefundRecordDetailActivity.class);
		intent.putExtra("INTENT_EXTRA_PK_RETBANKID", inHand);
		intent.putExtra("INTENT_EXTRA_ACTION_MONEY", "20.00");
		MyAccountRefundRecordDetailActivity detail = Robolectric.buildActivity(MyAccountRefundRecordDetailActivity.class, intent)
				.setup().get();
		Device.waitFor(() -> !detail.loading.get());
		assertEquals(1, detail.groupData.size());
		// A record in state "2" shows as in progress, and its detail hides the cancel button.
		assertEquals("处理中", detail.groupData.get(0).get("refundMoneStateELTV"));
		assertEquals(View.GONE, detail.cancelRefundBt.getVisibility());

		// the submitted screen still offers it: the server refuses
		intent = new Intent(Device.app(), MyAccountRefundFinishActivity.class);
		intent.putExtra("refundBankId", inHand);
		intent.putExtra("dealDayNum", "7");
		MyAccountRefundFinishActivity finish = Robolectric.buildActivity(MyAccountRefundFinishActivity.class, intent).setup().get();
		finish.findViewById(R.id.btn_i_want_to_refund_finish_cancel).performClick();
		Device.waitFor(() -> finish.chooseDialog != null && finish.chooseDialog.isShowing());
		// The finish screen still sends the cancel request, and the server refuses it with a
		// message.
		assertEquals("该退款已无法取消", AccountTest.text(finish.chooseDialog.getWindow().getDecorView(), R.id.dialog_common_title));
		assertEquals(balance, AccountCommands.balance(userId));
		// The refusal leaves both the balance and the record's state unchanged.
		assertEquals("2", withdrawal(userId, "2").get("actionState").getAsString());
	}

	@Test
	public void withdrawAmountRules() throws Exception {
		seedUser();
		Intent intent = new Intent(Device.app(), MyAccountRefundActivity.class);
		// A balance of 120.50 sets the upper bound that the rules below test against.
		intent.putExtra("refund_cash", "120.50");
		MyAccountRefundActivity refund = Robolectric.buildActivity(MyAccountRefundActivity.class, intent).setup().get();
		// The LOG size before the checks. The same size afterwards shows that no rule let a
		// request through.
		int sent = Backend.LOG.size();
		type(refund, R.id.et_i_want_to_refund_verify_code, "123456");
		// Each pair is an input and its expected toast: just below the minimum of 100, one cent
		// above the balance, three decimals, and a lone dot that is not a number.
		String[][] rules = { { "99.99", "退款金额不得小于100" }, { "120.51", "账户余额不足，请重新输入" },
				{ "100.555", "请输入大于100的整数或2位小数的金额" }, { ".", "请输入大于100的整数或2位小数的金额" } };
		for (String[] rule : rules) {
			type(refund, R.id.et_i_want_to_refund_money, rule[0]);
			refund.findViewById(R.id.btn_i_want_to_refund_commit).performClick();
			// The input is passed as the assertion message, so a failure names the rule that
			// broke.
			assertEquals(rule[0], rule[1], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(sent, Backend.LOG.size());

		// less than the least refund: the whole balance, fixed
		intent.putExtra("refund_cash", "50.5");
		// Rebuilt with 50.5, below the least refund: the field is filled with the whole balance at
		// two decimals and is disabled.
		MyAccountRefundActivity small = Robolectric.buildActivity(MyAccountRefundActivity.class, intent).setup().get();
		assertEquals("50.50", text(small, R.id.et_i_want_to_refund_money));
		assertFalse(small.findViewById(R.id.et_i_want_to_refund_money).isEnabled());
	}

	@Test
	public void incomeAndExpenseByTimeAndPage() throws Exception {
		// Position 2 of the menu opens the income and expense list.
		MyAccountPaymentDetailsListActivity details = fromMenu(2);
		String userId = Constant.userId;
		PaymentDetailListFragment recent = (PaymentDetailListFragment) page(details, 0);
		int[] ids = { R.id.paymentDetailTypeTV, R.id.paymentDetailHintBelowTV, R.id.paymentDetailMoneyTV };
		List<String> rows = rows(recent.listView, ids);
		// The first page holds three rows.
		assertEquals(3, rows.size());
		for (int before = 0; before < rows.size(); rows = rows(recent.listView, ids)) {
			before = rows.size();
			pull(recent.refreshView, -400);
			Device.waitFor(() -> !recent.loading.get());
		}
		// The recent tab lists all ledger entries but two; the older tab shows those two.
		assertEquals(AccountCommands.LEDGER.get(userId).size() - 2, rows.size());
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		// The last four rows are the oldest in the recent tab. Withdrawals have no hint, so their
		// rows have two fields.
		assertEquals("[退款提现|- ¥ 20.00|, 购买车票|购票-订单号 D20150417004|- ¥ 30.00|, "
				+ "预付票款|退回到账户-订单号 D20150407003|+ ¥ 120.00|, 预付票款|退回到账户-订单号 D20150318002|+ ¥ 50.50|]",
				rows.subList(rows.size() - 4, rows.size()).toString());

		details.findViewById(R.id.threeMonthAgoTV).performClick();
		PaymentDetailListFragment earlier = (PaymentDetailListFragment) page(details, 1);
		assertEquals("[退款提现|- ¥ 80.00|, 预付票款|退回到账户-订单号 D20150112001|+ ¥ 80.00|]", rows(earlier.listView, ids).toString());
	}
}
