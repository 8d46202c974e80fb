/*
 * Robolectric tests of the splash timing, the home screen's three buttons, the tutorial's page
 * dots and every screen's back key. The helpers nextStarted and assertOpens are shared with the
 * other test classes. They read the activities started on the application's shadow, which is how
 * every navigation is checked.
 */
package com.jalbenix.tool.jewellery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The splash, the home screen, the tutorial and the back keys. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Takes the next started intent off Robolectric's queue, so each start can be read once. With
	 * nothing queued it gives null.
	 */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void assertOpens(Class<? extends Activity> screen) {
		// Throws NullPointerException when no activity was started, rather than failing the
		// assertion.
		assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void splashOpensHomeAfterThreeSecondsAndFinishes() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Nothing may have started at 2 s. After that the loop polls every 50 ms for up to 5 s, so
		// the switch must fall between about 2 s and 7 s.
		Thread.sleep(2000);
		assertNull(nextStarted());
		assertFalse(splash.isFinishing());
		for (int wait = 0; wait < 100 && !splash.isFinishing(); wait++) {
			Thread.sleep(50);
		}
		assertTrue(splash.isFinishing());
		assertOpens(DynamicAppWall.class);
	}

	@Test
	public void homeOpensPhotoSavedPhotosAndTutorial() {
		DynamicAppWall home = Robolectric.setupActivity(DynamicAppWall.class);
		home.findViewById(R.id.TextView_Photo).performClick();
		assertOpens(SelectActivity.class);
		home.findViewById(R.id.TextView_MyImages).performClick();
		assertOpens(MyImages.class);
		home.findViewById(R.id.TextView_Tutorial).performClick();
		assertOpens(TTActivity.class);
	}

	@Test
	public void tutorialMarksTheSelectedPageAndGoesHomeOnBack() {
		TTActivity tutorial = Robolectric.setupActivity(TTActivity.class);
		ExtendedGallery gallery = tutorial.findViewById(R.id.mygallery01);
		LinearLayout dots = tutorial.findViewById(R.id.image_count);
		// One dot per page of the adapter.
		assertEquals(gallery.getAdapter().getCount(), dots.getChildCount());
		gallery.setSelection(2);
		// Runs pending main-thread work so the selection is handled before the dots are read.
		ShadowLooper.idleMainLooper();
		for (int page = 0; page < dots.getChildCount(); page++) {
			int colour = ((TextView) dots.getChildAt(page)).getCurrentTextColor();
			// Only the selected page's dot is red; all the others are white.
			assertEquals(page == 2 ? Color.RED : Color.WHITE, colour);
		}
		tutorial.onBackPressed();
		assertOpens(DynamicAppWall.class);
	}

	@Test
	public void backGoesWhereEachScreenSays() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A photo at Temp/image1.jpg is written first so every screen in the table has one to
		// load.
		PhotoTest.writeJpeg(PhotoTest.storage("Temp/image1.jpg"), 120, 80);
		// Each row pairs a screen with the screen its back key must start.
		Class<?>[][] backTo = {
				{ SelectActivity.class, DynamicAppWall.class }, { MyImages.class, DynamicAppWall.class },
				{ SelectedImageActivity.class, SelectActivity.class }, { TattooActivity.class, SelectedImageActivity.class },
				{ TattooImageActivity.class, SelectActivity.class }, { TattooSavedImage.class, SelectActivity.class } };
		for (Class<?>[] screenAndBack : backTo) {
			Activity screen = Robolectric.buildActivity(screenAndBack[0].asSubclass(Activity.class)).setup().get();
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
			Intent back = nextStarted();
			assertEquals(screenAndBack[1].getName(), back.getComponent().getClassName());
			// The flags must be exactly these two, so the target is brought forward instead of
			// stacked anew.
			assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
		}
	}
}
