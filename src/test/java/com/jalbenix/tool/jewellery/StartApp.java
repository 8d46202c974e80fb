/*
 * A single Robolectric test walks the app from the splash to the home screen and prints each step.
 * It uses HomeTest.nextStarted to read each intent that was started.
 */
package com.jalbenix.tool.jewellery;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: runs the app under Robolectric, its host, from MainActivity (the
 * splash), then the home screen it opens, and prints where each of the home screen's buttons goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Showing the splash, " + splash.getLocalClassName());
		// Polls every 100 ms with no upper bound, so the run waits as long as the splash takes.
		while (!splash.isFinishing()) {
			Thread.sleep(100);
		}
		Intent next = HomeTest.nextStarted();
		System.out.println("The splash finished and opened " + next.getComponent().getShortClassName());
		// The home screen is built from the very intent the splash sent.
		DynamicAppWall home = Robolectric.buildActivity(DynamicAppWall.class, next).setup().get();
		// The first child of the content frame is the layout root; each of its children must be a
		// TextView, or the cast fails.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			TextView button = (TextView) buttons.getChildAt(i);
			button.performClick();
			// Each click must start exactly one activity; nextStarted consumes it, so the next
			// button reads its own intent.
			System.out.println("Home: \"" + button.getText() + "\" opens " + HomeTest.nextStarted().getComponent().getShortClassName());
		}
	}
}
