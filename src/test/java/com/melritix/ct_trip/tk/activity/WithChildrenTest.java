/*
 * Opens the child-seat picker with the same Bundle the order form sends, then presses its minus
 * (imageView1), plus (imageView2) and confirm (button1) views. The test expects the count to be
 * capped by the smaller of the seats left and the passengers: 2 seats and 3 passengers cap it at
 * 2, while 2 seats and 1 passenger cap it at 1. Confirming finishes the screen with result code 44
 * and the chosen count.
 */
package com.melritix.ct_trip.tk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class WithChildrenTest {

	/** The child-seat screen as the order form opens it: seats left and passengers so far. */
	static WithChildrenActivity open(int childSeats, int passengers) {
		FilterOneSchBean oneSch = new FilterOneSchBean();
		oneSch.setDetail(new FilterOneSchBean.Detail());
		oneSch.getDetail().setChildSeatAmount(childSeats);
		Bundle data = new Bundle();
		data.putSerializable("onesch", oneSch);
		// The picker starts from zero chosen child seats, which is why minus is disabled at first.
		data.putInt("count", 0);
		data.putInt("currentpassengercount", passengers);
		Intent intent = new Intent(Device.app(), WithChildrenActivity.class).putExtra("data", data);
		return Robolectric.buildActivity(WithChildrenActivity.class, intent).setup().get();
	}

	static String count(WithChildrenActivity activity) {
		return ((TextView) activity.findViewById(R.id.editText1)).getText().toString();
	}

	@Test
	public void childSeatsWithinSeatsAndPassengers() throws Exception {
		WithChildrenActivity activity = open(2, 3);
		assertEquals("携童票票数占班车总数10%，此班次剩余2张", ((TextView) activity.findViewById(R.id.tv_roadsta)).getText().toString());
		// At zero the minus button is disabled, so the count cannot go below 0.
		assertFalse(activity.findViewById(R.id.imageView1).isEnabled());
		activity.findViewById(R.id.imageView2).performClick();
		activity.findViewById(R.id.imageView2).performClick();
		assertEquals("2", count(activity));
		// After two presses the count equals min(2, 3) = 2, so plus is disabled; one press of
		// minus brings it back to 1 and enables plus again.
		assertFalse(activity.findViewById(R.id.imageView2).isEnabled());
		activity.findViewById(R.id.imageView1).performClick();
		assertEquals("1", count(activity));
		assertTrue(activity.findViewById(R.id.imageView2).isEnabled());
		activity.findViewById(R.id.button1).performClick();
		assertTrue(activity.isFinishing());
		// The chosen count goes back to the caller under "count"; the -1 default shows up only if
		// the extra is missing.
		assertEquals(44, shadowOf(activity).getResultCode());
		assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("count", -1));

		WithChildrenActivity onePassenger = open(2, 1);
		// With a single passenger one press already reaches min(2, 1) = 1, so plus is disabled
		// even though two seats are left.
		onePassenger.findViewById(R.id.imageView2).performClick();
		assertEquals("1", count(onePassenger));
		assertFalse(onePassenger.findViewById(R.id.imageView2).isEnabled());
	}
}
