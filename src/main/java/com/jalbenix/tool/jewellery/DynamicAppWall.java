/*
 * The home screen's onCreate inflates activity_app_wall and wires each of its three text views
 * through opens, which attaches a click listener that starts the given screen with an explicit
 * intent. Nothing else is kept between clicks.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: every back key returns here. It opens the photo screen, the saved photos and the
 * tutorial.
 */
public class DynamicAppWall extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_wall);
		opens(R.id.TextView_Photo, SelectActivity.class);
		opens(R.id.TextView_MyImages, MyImages.class);
		opens(R.id.TextView_Tutorial, TTActivity.class);
	}

	/**
	 * The id must exist in activity_app_wall, or findViewById gives null and the listener call
	 * throws. screen is final so the anonymous listener can capture it.
	 */
	private void opens(int textViewId, final Class<? extends Activity> screen)
	{
		findViewById(textViewId).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(getApplicationContext(), screen));
			}
		});
	}
}
