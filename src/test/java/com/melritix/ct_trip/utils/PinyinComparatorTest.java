/*
 * Sorts SortModel entries with PinyinComparator and checks that # is handled apart from plain
 * character order.
 */
package com.melritix.ct_trip.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PinyinComparatorTest {

	@Test
	public void citiesSortByLetterWithHashLast() {
		List<SortModel> models = new ArrayList<SortModel>();
		for (String letter : new String[] { "#", "N", "B", "#", "S", "@", "A" }) {
			SortModel model = new SortModel();
			model.setSortLetters(letter);
			models.add(model);
		}
		Collections.sort(models, new PinyinComparator());
		StringBuilder order = new StringBuilder();
		for (SortModel model : models) {
			order.append(model.getSortLetters());
		}
		// @ (0x40) sorts before A, as in character order, but # (0x23), which would come first,
		// goes after S, so # is a case of its own.
		assertEquals("@ABNS##", order.toString());
		// two cities under "#" tie
		assertEquals(0, new PinyinComparator().compare(models.get(5), models.get(6)));
	}
}
