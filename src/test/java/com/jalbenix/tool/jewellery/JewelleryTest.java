/*
 * Robolectric tests of the jewellery picker, the editor's background, overlay and gestures, and
 * the ad calls. Ad behaviour is checked through the messages logged under the AdView,
 * InterstitialAd and RevMob tags. The overlay is checked through its image matrix and the resource
 * id its drawable came from. touch, twoFingers and assertMaps build synthetic multi-pointer events
 * and read back where the overlay's matrix sends a point or a vector.
 */
package com.jalbenix.tool.jewellery;

import static com.jalbenix.tool.jewellery.HomeTest.assertOpens;
import static com.jalbenix.tool.jewellery.HomeTest.nextStarted;
import static com.jalbenix.tool.jewellery.PhotoTest.storage;
import static com.jalbenix.tool.jewellery.PhotoTest.writeJpeg;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The picker, the editor and its gestures, OK with its interstitial, the banners. */
@RunWith(RobolectricTestRunner.class)
public class JewelleryTest {

	@Before
	public void photo() throws Exception {
		// Runs before each test; the editor takes this 200×100 photo as the background under the
		// jewellery.
		writeJpeg(storage("Temp/image1.jpg"), 200, 100);
	}

	/**
	 * Uses Robolectric's drawable shadow to say which resource the overlay shows, i.e. which
	 * jewellery was chosen.
	 */
	static int overlayId(Activity editor) {
		ImageView overlay = editor.findViewById(R.id.imageview_view);
		return shadowOf(overlay.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void pickerSwitchesCategoriesAndOpensTheTappedJewelleryAfterTheFullscreenAd() {
		TattooActivity picker = Robolectric.setupActivity(TattooActivity.class);
		GridView buttons = picker.findViewById(R.id.gridView_buttond);
		GridView images = picker.findViewById(R.id.gridView1);
		// The first category opens with 21 items and its button in the clicked state.
		assertEquals(21, images.getAdapter().getCount());
		assertEquals(R.drawable.necklace_btn_click, buttons.getAdapter().getItem(0));
		// Tapping category 1 gives 19 items, turns button 0 back to its plain image and marks
		// button 1 as clicked.
		buttons.performItemClick(null, 1, 1);
		assertEquals(19, images.getAdapter().getCount());
		assertEquals(R.drawable.necklace_btn01, buttons.getAdapter().getItem(0));
		assertEquals(R.drawable.jhumkas_btn_click, buttons.getAdapter().getItem(1));
		buttons.performItemClick(null, 2, 2);
		assertEquals(11, images.getAdapter().getCount());
		assertEquals(R.drawable.mang_tikka_btn_click, buttons.getAdapter().getItem(2));
		images.performItemClick(null, 4, 4);
		// Index 2 expects exactly two RevMob messages from this screen before the fullscreen one.
		assertEquals("fullscreen shown on TattooActivity", ShadowLog.getLogsForTag("RevMob").get(2).msg);
		Intent edit = nextStarted();
		// TATTOO carries the tapped position and TATTOOMAIN the category index.
		assertEquals(4, edit.getIntExtra("TATTOO", -1));
		assertEquals(2, edit.getIntExtra("TATTOOMAIN", -1));
		Activity editor = Robolectric.buildActivity(TattooImageActivity.class, edit).setup().get();
		// The editor's overlay must show the same drawable id as the grid item that was tapped.
		assertEquals(images.getAdapter().getItem(4), overlayId(editor));
	}

	@Test
	public void editorTurnsThePhotoUprightUnderTheJewelleryAndFadesIt() throws Exception {
		ExifInterface exif = new ExifInterface(storage("Temp/image1.jpg").getPath());
		// With a quarter-turn EXIF tag, the 200×100 file must appear as a 100×200 background.
		exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
		exif.saveAttributes();
		Intent edit = new Intent().putExtra("TATTOO", 1).putExtra("TATTOOMAIN", 1);
		TattooImageActivity editor = Robolectric.buildActivity(TattooImageActivity.class, edit).setup().get();
		Bitmap background = ((BitmapDrawable) editor.findViewById(R.id.layout_save).getBackground()).getBitmap();
		assertEquals(100, background.getWidth());
		assertEquals(200, background.getHeight());
		// Item 1 of category 1 maps to R.drawable.e2.
		assertEquals(R.drawable.e2, overlayId(editor));
		ImageView overlay = editor.findViewById(R.id.imageview_view);
		// The overlay starts fully opaque. Seek bar progress is used directly as the image alpha,
		// so 100 gives 100.
		assertEquals(255, overlay.getImageAlpha());
		((SeekBar) editor.findViewById(R.id.seekBar1)).setProgress(100);
		assertEquals(100, overlay.getImageAlpha());
	}

	/**
	 * Every two floats are one pointer's x and y; pointer ids run 0..n-1. The remaining obtain
	 * arguments are zero, except x and y precision, which are 1.
	 */
	static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xy[2 * i];
			at[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * The first finger lands at (100,100) and the second at (120,100), giving a vector of (20,0),
	 * a distance of 20 and a midpoint of (110,100). There is one move to the two points in moveTo,
	 * then both fingers lift.
	 */
	static void twoFingers(View view, float... moveTo) {
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The pointer index is packed above the action bits, so getActionMasked still reports
		// ACTION_POINTER_DOWN.
		int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		view.dispatchTouchEvent(touch(second, 100, 100, 120, 100));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, moveTo));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), moveTo));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, moveTo[0], moveTo[1]));
	}

	/**
	 * With vector true, mapVectors ignores translation, so only scale and rotation are compared.
	 */
	static void assertMaps(ImageView view, float x, float y, float toX, float toY, boolean vector) {
		float[] point = { x, y };
		if (vector) {
			view.getImageMatrix().mapVectors(point);
		} else {
			view.getImageMatrix().mapPoints(point);
		}
		assertEquals(toX, point[0], 1e-3);
		assertEquals(toY, point[1], 1e-3);
	}

	@Test
	public void fingersDragScaleAndTurnTheJewelleryAndOkKeepsItThenShowsTheInterstitial() {
		TattooImageActivity editor = Robolectric.setupActivity(TattooImageActivity.class);
		ImageView overlay = editor.findViewById(R.id.imageview_view);
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
		overlay.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 40, 30));
		// Dragging by (30,20) must send the origin to (30,20), which holds only if the overlay's
		// matrix starts as identity.
		assertMaps(overlay, 0, 0, 30, 20, false);
		// The fingers end 40 apart on a horizontal line, against 20 at the start, so the scale is
		// 2 with no turn and (1,0) maps to (2,0).
		twoFingers(overlay, 90, 100, 130, 100);
		assertMaps(overlay, 1, 0, 2, 0, true);
		// The vector goes from (20,0) to (0,20) at the same length. That adds a quarter turn to
		// the earlier scale of 2, so (1,0) maps to (0,2).
		twoFingers(overlay, 110, 90, 110, 110);
		assertMaps(overlay, 1, 0, 0, 2, true);

		View saveLayout = editor.findViewById(R.id.layout_save);
		// OK overwrites Temp/image1.jpg with the combined picture at the save layout's size, then
		// opens TattooSavedImage.
		editor.findViewById(R.id.TextView_Ok).performClick();
		Bitmap combined = BitmapFactory.decodeFile(storage("Temp/image1.jpg").getPath());
		assertEquals(saveLayout.getWidth(), combined.getWidth());
		assertEquals(saveLayout.getHeight(), combined.getHeight());
		assertOpens(TattooSavedImage.class);
		// The interstitial load is posted to the main looper. Nothing is logged until the looper
		// idles; then the loaded and shown messages appear together.
		assertEquals(0, ShadowLog.getLogsForTag("InterstitialAd").size());
		ShadowLooper.idleMainLooper();
		assertEquals(2, ShadowLog.getLogsForTag("InterstitialAd").size());
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").get(1).msg.startsWith("interstitial shown"));
		// Cancel returns to SelectActivity.
		editor.findViewById(R.id.TextView_Cancel).performClick();
		assertOpens(SelectActivity.class);
	}

	/**
	 * The container's first child is a layout whose first child must be the banner.
	 */
	static void assertBannerIn(Activity screen, int containerId, Class<? extends View> banner) {
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(containerId)).getChildAt(0);
		assertTrue(banner.isInstance(layout.getChildAt(0)));
	}

	@Test
	public void screensCarryTheirBanners() {
		SelectActivity select = Robolectric.setupActivity(SelectActivity.class);
		assertBannerIn(select, R.id.AdMobAd, AdView.class);
		// The RevMob banner is only checked to be some View.
		assertBannerIn(select, R.id.RevMobAd, View.class);
		assertEquals("banner created for SelectActivity", ShadowLog.getLogsForTag("RevMob").get(1).msg);
		assertBannerIn(Robolectric.setupActivity(SelectedImageActivity.class), R.id.AdmobAd, AdView.class);
		assertBannerIn(Robolectric.setupActivity(TattooImageActivity.class), R.id.AdmobAd, AdView.class);
		assertBannerIn(Robolectric.setupActivity(TattooSavedImage.class), R.id.AdmobAd, AdView.class);
		// One banner load per screen set up in this test.
		assertEquals(4, ShadowLog.getLogsForTag("AdView").size());
	}
}
