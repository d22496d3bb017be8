/*
 * Tests the passenger list in two uses: opened from the My tab to view, add, edit and delete the
 * user's saved passengers, and opened by an order form to pick passengers under a limit. myTab and
 * openList reach the list through the app. select builds the intent an order form sends, and
 * loaded waits until the list has finished loading. Effects are checked in the activity result
 * handed back, in the toasts, and in MyCommands.CONTACTS, which keeps contacts per user id.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean.VisitorsListItem;
import com.melritix.ct_trip.tk.bean.fillin.PassengerListBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.MyCommands;

@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The seed user logged in at the app's start, on the My tab. */
	static MyActivity myTab() throws Exception {
		HomeActivity home = Device.launch("13800138000", "abc123");
		// Running the looper after the tab click lets the tab host switch before its current
		// activity is read.
		home.findViewById(R.id.lin_my).performClick();
		Device.runLooper();
		MyActivity my = (MyActivity) home.getLocalActivityManager().getCurrentActivity();
		// the tab host's own start of the tab fails under Robolectric 35 (SdkSandboxActivityAuthority):
		// start it with the intent the tab host gives it
		return my != null ? my : Robolectric.buildActivity(MyActivity.class, new Intent(home, MyActivity.class)).setup().get();
	}

	static CommonVisitorsListActivity openList() throws Exception {
		MyActivity my = myTab();
		my.findViewById(R.id.lin_travelers).performClick();
		// Device.next gives the activity the My tab started, and loaded waits until its list is
		// shown.
		return loaded(Device.next(my));
	}

	static CommonVisitorsListActivity loaded(CommonVisitorsListActivity list) throws Exception {
		// The loading layout is hidden once the contacts arrive, so rows can be read right after.
		Device.waitFor(() -> list.loadingLayout.getVisibility() == View.GONE);
		return list;
	}

	/** The list as the order form opens it (PassengerListFragment.addPassenger). */
	static CommonVisitorsListActivity select(int flag, int max, PassengerListBean unlogin) throws Exception {
		Intent intent = new Intent(Device.app(), CommonVisitorsListActivity.class);
		intent.putExtra("commonflag", flag);
		// data_list is always sent; passengers() with no arguments makes it an empty list.
		intent.putExtra("data_list", passengers());
		// Only flag 101, the passenger pick, carries the ticket limit, the action and the
		// passengers entered before login; other flags send just the list.
		if (flag == 101) {
			intent.setAction("tag_passenger");
			intent.putExtra("max", max);
			intent.putExtra("unloginpassenger", unlogin);
		}
		return loaded(Robolectric.buildActivity(CommonVisitorsListActivity.class, intent).setup().get());
	}

	/**
	 * Each card code becomes one entry under a fixed name; with no arguments the bean holds an
	 * empty list.
	 */
	static PassengerListBean passengers(String... cardCodes) {
		List<VisitorsListItem> list = new ArrayList<VisitorsListItem>();
		for (String cardCode : cardCodes) {
			VisitorsListItem item = new VisitorsListItem();
			item.setName("未登录旅客");
			item.setCardCode(cardCode);
			list.add(item);
		}
		PassengerListBean bean = new PassengerListBean();
		bean.setPassengers(list);
		return bean;
	}

	/** The row of the named passenger, as the list draws it. */
	static View row(CommonVisitorsListActivity list, String name) {
		ListView listView = list.findViewById(R.id.listView1);
		for (int i = 0; i < list.visitors.size(); i++) {
			if (name.equals(list.visitors.get(i).getName())) {
				// The row is drawn fresh from the adapter at the name's position in list.visitors
				// so the test can click its views; an absent name gives null.
				return listView.getAdapter().getView(i, null, listView);
			}
		}
		return null;
	}

	static String names(Intent result, String extra) {
		StringBuilder names = new StringBuilder();
		for (VisitorsListItem item : ((PassengerListBean) result.getSerializableExtra(extra)).getPassengers()) {
			// Names are joined by single spaces and the trailing space trimmed, so two picks give
			// "A B".
			names.append(item.getName()).append(' ');
		}
		return names.toString().trim();
	}

	static JsonObject contact(String name) {
		// Looks through the contacts stored for the logged-in user; the method returns null when
		// no contact has the name.
		for (JsonObject c : MyCommands.CONTACTS.get(Constant.userId)) {
			if (name.equals(c.get("name").getAsString())) {
				return c;
			}
		}
		return null;
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listsPassengersFromMyTab() throws Exception {
		CommonVisitorsListActivity list = openList();
		View row = row(list, "李四");
		// The ID card keeps its first four and last two characters with twelve stars between, and
		// the phone keeps its first three and last four digits.
		assertEquals("3201************36", ((TextView) row.findViewById(R.id.item_card)).getText().toString());
		assertEquals("139****9000", ((TextView) row.findViewById(R.id.item_phone)).getText().toString());
		// Opened from the My tab, the rows show no check box.
		assertEquals(View.GONE, row.findViewById(R.id.checkBox1).getVisibility());
	}

	@Test
	public void picksPassengersForOrder() throws Exception {
		Device.launch("13800138000", "abc123");
		CommonVisitorsListActivity list = select(101, 5, passengers());
		row(list, "李四").performClick();
		row(list, "陈七").performClick();
		list.findViewById(R.id.button1).performClick();
		// The result intent's data_list holds the picked passengers in click order.
		assertEquals(42, shadowOf(list).getResultCode());
		assertEquals("李四 陈七", names(shadowOf(list).getResultIntent(), "data_list"));
	}

	@Test
	public void addsPassenger() throws Exception {
		CommonVisitorsListActivity list = openList();
		list.findViewById(R.id.layout_add_visitors).performClick();
		CommonVisitorsAddActivity add = Device.next(list);
		((EditText) add.findViewById(R.id.add_et_name)).setText("赵六");
		((EditText) add.findViewById(R.id.add_et_idcard)).setText("320102199001011232");
		((EditText) add.findViewById(R.id.add_et_mobile)).setText("13500135000");
		add.findViewById(R.id.button1).performClick();
		Device.waitFor(add::isFinishing);
		assertEquals("添加成功", toast());
		assertEquals("320102199001011232", contact("赵六").get("cardCode").getAsString());
	}

	@Test
	public void editsPassenger() throws Exception {
		CommonVisitorsListActivity list = openList();
		// Editing starts from the row's edit button, not from a row click.
		row(list, "陈七").findViewById(R.id.edit_btn).performClick();
		CommonVisitorsEditActivity edit = Device.next(list);
		EditText card = edit.findViewById(R.id.editText2);
		// The card arrives masked; the full number appears only once the field takes focus.
		assertEquals("3205************56", card.getText().toString());
		// only the name changed, card still masked: the name is checked all the same
		int requests = Backend.LOG.size();
		((EditText) edit.findViewById(R.id.editText1)).setText("张3");
		edit.findViewById(R.id.button1).performClick();
		assertEquals("请输入正确姓名", toast());
		// The bad name is refused before any request is logged.
		assertEquals(requests, Backend.LOG.size());
		((EditText) edit.findViewById(R.id.editText1)).setText("陈七");
		// Focusing the card field replaces the mask with the full number before the save.
		card.requestFocus();
		assertEquals("320583197809023456", card.getText().toString());
		((EditText) edit.findViewById(R.id.editText3)).setText("13700137000");
		edit.findViewById(R.id.button1).performClick();
		Device.waitFor(edit::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("13700137000", contact("陈七").get("mobile").getAsString());
	}

	@Test
	public void deletesPassenger() throws Exception {
		CommonVisitorsListActivity list = openList();
		row(list, "周八").findViewById(R.id.delete_btn).performClick();
		// The delete button reveals a confirm area in the row; clicking that area sends the
		// deletion.
		View delete = row(list, "周八").findViewById(R.id.layout_del);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		Device.waitFor(() -> "删除成功".equals(toast()));
		// The row is gone from the list and the contact from the stored contacts.
		assertEquals(null, row(list, "周八"));
		assertEquals(null, contact("周八"));
	}

	@Test
	public void addChecksFieldsOnDeviceAndCardOnServer() throws Exception {
		CommonVisitorsListActivity list = openList();
		list.findViewById(R.id.layout_add_visitors).performClick();
		CommonVisitorsAddActivity add = Device.next(list);
		EditText name = add.findViewById(R.id.add_et_name);
		EditText card = add.findViewById(R.id.add_et_idcard);
		EditText mobile = add.findViewById(R.id.add_et_mobile);
		int requests = Backend.LOG.size();
		// Each case keeps every field valid but one, so the toast names that field; an empty
		// mobile passes.
		String[][] cases = {
				{ "张3", "320102199001011232", "", "请输入正确姓名" },
				{ "孙九", "320102199001011233", "", "请输入正确证件号码" }, // check digit
				{ "孙九", "32010219901301123X", "", "请输入正确证件号码" }, // month 13
				{ "孙九", "320102309001011237", "", "请输入正确证件号码" }, // born in 3090
				{ "孙九", "320102199001011232", "1380013800", "请输入正确手机号码" } };
		for (String[] c : cases) {
			name.setText(c[0]);
			card.setText(c[1]);
			mobile.setText(c[2]);
			add.findViewById(R.id.button1).performClick();
			assertEquals(c[3], toast());
		}
		// None of these refusals sent a request.
		assertEquals(requests, Backend.LOG.size());
		// a card already among the user's passengers (李四's), in lower case as typed
		card.setText("320102198506151236");
		mobile.setText("");
		// The duplicate card is found only after a reply, hence the wait, and the add screen stays
		// open.
		add.findViewById(R.id.button1).performClick();
		Device.waitFor(() -> "与已有联系人的证件号码重复".equals(toast()));
		assertFalse(add.isFinishing());
	}

	@Test
	public void addWithoutLoginReturnsPassengerToOrderForm() throws Exception {
		Device.launch(null, null);
		// Without login, the add screen returns the passenger to its caller, and the action picks
		// which result code is used.
		for (String tag : new String[] { "tag_passenger", "tag_pickup" }) {
			Intent intent = new Intent(Device.app(), CommonVisitorsAddActivity.class);
			intent.setAction(tag);
			intent.putExtra("existpassengers", passengers());
			CommonVisitorsAddActivity add = Robolectric.buildActivity(CommonVisitorsAddActivity.class, intent).setup().get();
			((EditText) add.findViewById(R.id.add_et_name)).setText("Tom");
			((EditText) add.findViewById(R.id.add_et_idcard)).setText("320102199001011232");
			add.findViewById(R.id.button1).performClick();
			// The screen finishes at once without waiting, and the result carries the entered name
			// and card.
			assertTrue(add.isFinishing());
			assertEquals("tag_passenger".equals(tag) ? 46 : 47, shadowOf(add).getResultCode());
			VisitorsListItem item = (VisitorsListItem) shadowOf(add).getResultIntent().getSerializableExtra("data");
			assertEquals("Tom 320102199001011232", item.getName() + " " + item.getCardCode());
		}
	}

	@Test
	public void selectionKeepsTicketLimitAndOnePickupPerson() throws Exception {
		Device.launch("13800138000", "abc123");
		// 2 tickets, one already taken by a passenger entered before login, with 李四's card
		CommonVisitorsListActivity list = select(101, 2, passengers("320102198506151236"));
		// A passenger whose card is already on the form is refused.
		row(list, "李四").performClick();
		assertEquals("与已有联系人的证件号码重复", toast());
		// The pre-login passenger counts toward the limit of 2, so one pick fits and the next is
		// refused.
		row(list, "王芳").performClick();
		row(list, "陈七").performClick();
		assertEquals("订单最多可购2张票", toast());
		list.findViewById(R.id.button1).performClick();
		assertEquals("王芳", names(shadowOf(list).getResultIntent(), "data_list"));
		// The pre-login passengers come back apart from the picks, in data_list2.
		assertEquals("未登录旅客", names(shadowOf(list).getResultIntent(), "data_list2"));

		// With flag 103 a second pick replaces the first, so only the last one is returned.
		list = select(103, 0, null);
		row(list, "李四").performClick();
		row(list, "王芳").performClick();
		list.findViewById(R.id.button1).performClick();
		assertEquals(43, shadowOf(list).getResultCode());
		assertEquals("王芳", names(shadowOf(list).getResultIntent(), "data_list"));
	}
}
