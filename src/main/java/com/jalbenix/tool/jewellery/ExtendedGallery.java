/*
 * A Gallery whose user scrolling can be switched off. While scrollLocked is set, touch events and
 * left/right D-pad keys are reported as handled and never reach Gallery, so the strip stays where
 * it is. setScrollingEnabled is the only code that changes the flag. onFling always drops the
 * horizontal velocity before passing the fling on.
 */
package com.jalbenix.tool.jewellery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class ExtendedGallery extends Gallery {


    public ExtendedGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    
    /**
     * False by default, so a new gallery scrolls until setScrollingEnabled(false) is called.
     */
    private boolean scrollLocked = false;


	public ExtendedGallery(Context context, AttributeSet attrs) {

		super(context, attrs);
		
	}

	public ExtendedGallery(Context context) {

		super(context);

	}

	public boolean onTouchEvent(MotionEvent event) {
	    // While locked this returns true, which consumes the event; the short-circuit means
	    // Gallery never sees it.
	    return scrollLocked || super.onTouchEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch(keyCode) {
	        case KeyEvent.KEYCODE_DPAD_LEFT:
	        case KeyEvent.KEYCODE_DPAD_RIGHT:
	            // Only these two keys are blocked by the lock; every other key goes to Gallery as
	            // usual.
	            return scrollLocked || super.onKeyDown(keyCode, event);
	        default:
	            return super.onKeyDown(keyCode, event);
	    }
	}

	public void setScrollingEnabled(boolean scrollable) {
	    // Stores the inverse: passing true clears the lock and passing false sets it.
	    scrollLocked =! scrollable;
	}
	
	// Ignore horizontal fling velocity
	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// With velocityX forced to 0, a fling gives Gallery no horizontal momentum; velocityY is
		// passed through unchanged.
		velocityX=0;
		return super.onFling(e1, e2, velocityX, velocityY);
    }

}
