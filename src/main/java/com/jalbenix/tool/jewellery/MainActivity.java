/*
 * Splash screen that shows activity_main, then waits three seconds on a background thread and
 * opens DynamicAppWall, finishing itself afterwards.
 */
package com.jalbenix.tool.jewellery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AdHelper;

public class MainActivity extends Activity {
	
		AdHelper adHelper = new AdHelper();
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	// The wait runs off the UI thread so the layout can draw during the delay.
	new SplashThread().start();

}
final class SplashThread extends Thread   {
      @Override
      public final void run() {
           try {
                Thread.sleep(3000);
                // CLEAR_TOP with SINGLE_TOP reuses a DynamicAppWall already on the stack instead
                // of adding another copy.
                startActivity(new Intent(getApplicationContext(), DynamicAppWall.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                 } 
           
           catch (InterruptedException e) {
                e.printStackTrace();
                 } 
           
           finally {
                 // Runs even after an interruption, in which case the splash closes without
                 // opening the next screen.
                 finish();
                 }
           
           
            }
      }

}
