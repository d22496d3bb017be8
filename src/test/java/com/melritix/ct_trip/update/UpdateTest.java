/*
 * Drives the update check against the version list in CoreCommands.VERSIONS and reads the dialog
 * it shows through Robolectric's dialog shadows. Each test edits the first item of that list in
 * place, so the check sees the edits. up keeps a deep copy of the list and down puts it back, and
 * both reset the two static Constant flags that the check reads and writes. The helper check makes
 * a fresh UpdateChecker per call and tells a dialog shown by this call from an earlier one by the
 * count of shown dialogs.
 */
package com.melritix.ct_trip.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.CoreCommands;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private JsonArray saved;
	private JsonObject version;

	@Before
	public void up() throws Exception {
		Device.start();
		saved = CoreCommands.VERSIONS.deepCopy();
		// This is the live first item, not a copy, so addProperty on it below changes what the
		// next check reads.
		version = CoreCommands.VERSIONS.get(0).getAsJsonObject();
		Constant.isShowUpdateInfoFirst = true;
		Constant.isForceUpdated = false;
	}

	@After
	public void down() {
		// The same array is emptied and refilled rather than replaced, so anything holding
		// CoreCommands.VERSIONS sees the restored items.
		while (CoreCommands.VERSIONS.size() > 0) {
			CoreCommands.VERSIONS.remove(0);
		}
		CoreCommands.VERSIONS.addAll(saved);
		Constant.isShowUpdateInfoFirst = true;
		Constant.isForceUpdated = false;
	}

	@Test
	public void homeShowsNewerVersionAndDownloadOpensItsAddress() throws Exception {
		HomeActivity home = Device.launch(null, null);
		// Launching the home screen is enough to bring up the dialog; the test only waits until it
		// is showing.
		Device.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("1.1版本更新说明", text(dialog, R.id.dialog_update_title));
		assertEquals(version.get("UPDATE_DESC").getAsString(), text(dialog, R.id.dialog_update_content));
		assertEquals("立即更新", text(dialog, R.id.dialog_update_choose_first));
		dialog.findViewById(R.id.dialog_update_choose_first).performClick();
		assertFalse(dialog.isShowing());
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(version.get("DOWNLOAD_URL").getAsString(), view.getDataString());
	}

	@Test
	public void channelVersionAndFlagDecideTheDialog() throws Exception {
		Activity activity = Robolectric.setupActivity(Activity.class);
		JsonObject other = version.deepCopy();
		other.addProperty("MARKET_SOURCE", "other");
		// With VERSION_CODE 3 this item would be the newest, but each check below waits for
		// latestVersion 2, so the item for the other channel is not the one taken.
		other.addProperty("VERSION_CODE", "3");
		other.addProperty("VERSION_NAME", "1.2");
		CoreCommands.VERSIONS.add(other);
		// the manifest's channel picks the item; "skip" hides optional updates for this run
		version.addProperty("FORCE_UPDATE_FLAG", "1");
		Dialog dialog = check(activity, 2);
		assertEquals("1.1版本更新说明", text(dialog, R.id.dialog_update_title));
		assertEquals("忽略此版本", text(dialog, R.id.dialog_update_choose_second));
		dialog.findViewById(R.id.dialog_update_choose_second).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(Constant.isShowUpdateInfoFirst);
		// Now that isShowUpdateInfoFirst is false, neither flag 1 nor flag 0 brings a dialog.
		assertEquals(null, check(activity, 2));
		version.addProperty("FORCE_UPDATE_FLAG", "0");
		assertEquals(null, check(activity, 2));
		// a forced update shows anyway and can't be dismissed but by leaving
		version.addProperty("FORCE_UPDATE_FLAG", "2");
		dialog = check(activity, 2);
		assertEquals("退出", text(dialog, R.id.dialog_update_choose_second));
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertTrue(Constant.isForceUpdated);
		// no dialog for the installed version
		Constant.isShowUpdateInfoFirst = true;
		version.addProperty("VERSION_CODE", "1");
		assertEquals(null, check(activity, 1));
	}

	/** Runs a check and returns the update dialog it showed, or null. */
	private static Dialog check(Activity activity, int latest) throws Exception {
		// Only a new entry in the shown-dialog list proves that this call showed a dialog;
		// getLatestDialog alone could still return one from an earlier check.
		int shown = ShadowDialog.getShownDialogs().size();
		UpdateChecker checker = new UpdateChecker(activity);
		checker.checkUpdate(true);
		// latest must equal the code the checker settles on, or the wait never meets this
		// condition.
		Device.waitFor(() -> checker.latestVersion == latest);
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
