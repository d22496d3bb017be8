/*
 * Checks that PreSaleUtil reports each finished load to its handler by message code, in call
 * order, and fills only the bean of the load that ran: the city load posts 112 and sets
 * getCityPreSale, and the later search load posts 110 and sets getPreSaleBean.
 */
package com.melritix.ct_trip.tk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melritix.ct_trip.Device;

@RunWith(RobolectricTestRunner.class)
public class PreSaleUtilTest {

	@Test
	public void cityPresaleAnswersWith112AndTheSearchPresaleWith110() throws Exception {
		Device.start();
		List<Integer> codes = new ArrayList<Integer>();
		// The handler runs on the main looper and only records msg.what, so the list keeps the
		// order in which the messages were delivered.
		PreSaleUtil util = new PreSaleUtil(Device.app(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				codes.add(msg.what);
			}
		});
		util.loadCityPreSale("1");
		Device.waitFor(() -> codes.size() == 1);
		assertNotNull(util.getCityPreSale());
		assertNull(util.getPreSaleBean());
		util.loadPreSale("1");
		Device.waitFor(() -> codes.size() == 2);
		assertNotNull(util.getPreSaleBean());
		assertEquals("[112, 110]", codes.toString());
	}
}
