/*
 * Orders CustomSortModel items by getBankFirstLetter: "@" entries come first, "#" entries come
 * last, equal letters compare as 0, and all others follow case-sensitive String.compareTo order.
 */
package com.melritix.ct_trip.utils;

import java.util.Comparator;

public class CustomPinyinComparator implements Comparator<CustomSortModel> {

	@Override
	public int compare(CustomSortModel o1, CustomSortModel o2) {
		// "@" 排在最前，"#" 排在最后
		if (o1.getBankFirstLetter().equals(o2.getBankFirstLetter())) {
			return 0;
		} else if (o1.getBankFirstLetter().equals("@")|| o2.getBankFirstLetter().equals("#")) {
			return -1;
		} else if (o1.getBankFirstLetter().equals("#")|| o2.getBankFirstLetter().equals("@")) {
			return 1;
		} else {
			return o1.getBankFirstLetter().compareTo(o2.getBankFirstLetter());
		}
	}
}
