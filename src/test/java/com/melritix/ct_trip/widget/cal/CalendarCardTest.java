/*
 * Builds a CalendarCard for February 2024, limited to the 10th through the 20th, and checks that
 * only days in that range take clicks and that a click hands the listener the cell's date.
 */
package com.melritix.ct_trip.widget.cal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class CalendarCardTest {

	@Test
	public void onlyDaysOfThePresaleRangeAreClickableAndReportTheirDate() {
		CalendarCard card = new CalendarCard(RuntimeEnvironment.getApplication(), null);
		// setDateRange takes 1-based months and GregorianCalendar takes 0-based ones, so 2 here
		// and 1 below both mean February, as the picked dates show.
		card.setDateRange(2024, 2, 10, 2024, 2, 20);
		card.setDateDisplay(new GregorianCalendar(2024, 1, 15));
		card.init(RuntimeEnvironment.getApplication());
		List<String> picked = new ArrayList<String>();
		card.setOnCellItemClick((v, cell) -> picked.add(new SimpleDateFormat("yyyy-MM-dd").format(cell.getDate().getTime())));

		assertFalse(cell(card, "9").hasOnClickListeners());
		assertFalse(cell(card, "21").hasOnClickListeners());
		cell(card, "10").performClick();
		cell(card, "20").performClick();
		assertEquals("[2024-02-10, 2024-02-20]", picked.toString());
	}

	private TextView cell(CalendarCard card, String day) {
		ArrayList<View> found = new ArrayList<View>();
		// findViewsWithText also matches text that merely contains the day, so 9 finds 19 and 29
		// too; the loop keeps the first cell whose text is exactly the day.
		card.findViewsWithText(found, day, View.FIND_VIEWS_WITH_TEXT);
		for (View view : found) {
			if (((TextView) view).getText().toString().equals(day)) {
				return (TextView) view;
			}
		}
		throw new AssertionError("no cell " + day);
	}
}
