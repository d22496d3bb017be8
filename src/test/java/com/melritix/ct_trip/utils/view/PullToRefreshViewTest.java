/*
 * Drives PullToRefreshView with synthetic touch gestures over a 40-row list and checks when it
 * calls its header and footer listeners. The drag helper sends one whole gesture and then runs the
 * main looper, so work the view posted is done before the assertions. A pull down counts only at
 * the top of the list and a pull up only at the bottom, which is why the list is moved with
 * setSelection between gestures.
 */
package com.melritix.ct_trip.utils.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {
	private final List<String> calls = new ArrayList<String>();
	private PullToRefreshView view;
	private long time;

	private void drag(int fromY, int toY) {
		// Each step comes 10 ms after the last, and the moves fall at quarter steps: drag(100,
		// 400) passes y 175, 250, 325 and 400.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, 100,
					fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, toY, 0));
		// Each gesture starts 1000 ms after the previous one, so the event times of two gestures
		// never overlap.
		time += 1000;
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullsPastTheThresholdAtTheListsEdgesAskForRefresh() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.activity_busstationlist);
		view = (PullToRefreshView) activity.findViewById(R.id.pullToRefreshView1);
		ListView list = (ListView) activity.findViewById(R.id.listView1);
		list.setVisibility(View.VISIBLE);
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, Collections.nCopies(40, "row")));
		view.setOnHeaderRefreshListener(v -> calls.add("header"));
		view.setOnFooterRefreshListener(v -> calls.add("footer"));
		shadowOf(Looper.getMainLooper()).idle();
		// The header is taken to be the view's first child.
		View header = view.getChildAt(0);

		drag(100, 180);
		// An 80-pixel pull stays under the threshold and asks for nothing.
		assertEquals("[]", calls.toString());
		drag(100, 400);
		assertEquals(View.VISIBLE, header.getVisibility());
		drag(100, 400);
		// Two 300-pixel pulls lead to one header call, not two.
		assertEquals("[header]", calls.toString());
		view.onHeaderRefreshComplete();
		assertEquals(View.GONE, header.getVisibility());

		drag(400, 100);
		// Moves the list to its last row; running the looper lets that layout happen before the
		// drag.
		list.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		drag(100, 400);
		assertEquals("[header]", calls.toString());
		// The last row is selected again, so the pull up starts from the bottom whatever the
		// previous drag did to the list.
		list.setSelection(39);
		shadowOf(Looper.getMainLooper()).idle();
		drag(400, 100);
		assertEquals("[header, footer]", calls.toString());
	}
}
