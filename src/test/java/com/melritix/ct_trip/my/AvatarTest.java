/*
 * Follows an avatar upload from the My tab. A logged-in user chooses the gallery in the picker
 * dialog, and the test answers the gallery and crop requests itself with a URI and a painted
 * bitmap. The test then checks the toast, the local address in Constant.userImgAddress, the bytes
 * UserCommands.PICTURES received and the user's picUrl. It also checks the PNG saved under
 * Constant.ICONIMAGEPATH and the picture shown back on the My page.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class AvatarTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	@Test
	public void uploadsAvatarFromGallery() throws Exception {
		// The account has to exist before Device.launch logs in with the same phone and password.
		JsonObject user = LoginTest.user("13900000050", "pass123", "true", "Y");
		MyActivity my = LoginTest.myTab(Device.launch("13900000050", "pass123")).get();
		my.findViewById(R.id.img_avatar).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		// Item 1 of the picker is the gallery, as the GET_CONTENT action checked next shows.
		shadowOf(picker).clickOnItem(1);

		// the device's gallery picks a picture, its crop returns it at 100 px
		IntentForResult gallery = shadowOf(my).getNextStartedActivityForResult();
		assertEquals("android.intent.action.GET_CONTENT", gallery.intent.getAction());
		// The gallery result carries only a content URI, and the activity answers it by asking for
		// a crop.
		shadowOf(my).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		IntentForResult crop = shadowOf(my).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop request fixes the output at 100 px. That is why the uploaded and saved pictures
		// are 100 wide although the bitmap handed back is 160.
		assertEquals(100, crop.intent.getIntExtra("outputX", 0));
		Bitmap picture = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(30, 136, 229));
		// Resetting toasts makes the wait below stop on this upload's toast and not on an older
		// one.
		ShadowToast.reset();
		shadowOf(my).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		Device.waitFor(() -> ShadowToast.getLatestToast() != null);

		assertEquals("上传头像成功", ShadowToast.getTextOfLatestToast());
		assertEquals("file://" + Constant.ICONIMAGEPATH + Constant.userName + "/avatarImg.png", Constant.userImgAddress);
		// PICTURES is keyed by the upload path built from Constant.userId.
		byte[] uploaded = UserCommands.PICTURES.get("/upload/" + Constant.userId + "/avatarImg.png");
		Bitmap kept = BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
		assertEquals(100, kept.getWidth());
		// The pixel at (50, 50) still has the painted colour, so the 160 px picture was scaled to
		// 100 px rather than replaced by a blank one.
		assertEquals(Color.rgb(30, 136, 229), kept.getPixel(50, 50));
		// The user record's picUrl now holds the address of that same upload path.
		assertEquals("http://service.example/upload/" + Constant.userId + "/avatarImg.png", Backend.param(user, "picUrl"));
		byte[] saved = Files.readAllBytes(Paths.get(Constant.ICONIMAGEPATH + Constant.userName, "avatarImg.png"));
		assertEquals(100, BitmapFactory.decodeByteArray(saved, 0, saved.length).getWidth());
		// shown on the My page
		ImageView avatar = (ImageView) my.findViewById(R.id.img_avatar);
		// The avatar is set asynchronously, so the wait polls until a bitmap with the painted
		// colour is on the view.
		Device.waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && centre(avatar) == Color.rgb(30, 136, 229));
	}

	static int centre(ImageView view) {
		Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// The middle pixel of a uniformly filled picture has its colour at any size, so the check
		// does not depend on how the view scaled it.
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}
}
