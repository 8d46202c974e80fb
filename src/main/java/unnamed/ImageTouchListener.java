/*
 * Turns touch events into a transform of the image matrix. A first finger snapshots the view's
 * matrix and its own position. A second finger takes a new snapshot together with the fingers'
 * distance, midpoint and vector. Every move rebuilds matrix from that snapshot, so rounding never
 * builds up across moves. Lifting any finger sets mode to NONE, and moves are ignored until the
 * next ACTION_DOWN.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalbenix.tool.jewellery.Vector2D;

/**
 * Moves the image of the ImageView it is set on (scaleType matrix): one finger drags it, two
 * fingers scale it about their midpoint by the change in their distance and rotate it by the turn
 * of the line between them. Each move starts again from the matrix that the gesture began with.
 */
public class ImageTouchListener implements View.OnTouchListener {
	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	/**
	 * The image matrix at the start of the current gesture; each move applies its change to a copy
	 * of it.
	 */
	private final Matrix startMatrix = new Matrix();
	private final Matrix matrix = new Matrix();
	private final PointF startPoint = new PointF();
	private final PointF midPoint = new PointF();
	private Vector2D startVector;
	private float oldDist;
	private int mode = NONE;

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// The listener must be set on an ImageView, or this cast throws ClassCastException.
		ImageView view = (ImageView) v;
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			// Read from the view, so a new gesture continues from wherever the last one left the
			// image.
			startMatrix.set(view.getImageMatrix());
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startMatrix.set(view.getImageMatrix());
			oldDist = spacing(event);
			// The pivot is fixed when the second finger lands; later finger motion does not move
			// it.
			midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			startVector = fingerVector(event);
			mode = ZOOM;
			break;
		case MotionEvent.ACTION_UP:
		// With two fingers down, lifting either one stops all motion; the remaining finger does
		// nothing until a fresh ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == NONE)
			{
				return true;
			}
			matrix.set(startMatrix);
			if (mode == DRAG)
			{
				// Example: a finger going down at (10,10) and moving to (40,30) shifts the image
				// by (30,20).
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			}
			else
			{
				// Example: fingers 20 apart at pointer-down and 40 apart now give scale 2 about
				// the midpoint.
				float scale = spacing(event) / oldDist;
				matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				// postRotate takes degrees. A start vector of (20,0) and a current vector of
				// (0,20) turn the image a quarter turn.
				matrix.postRotate(Vector2D.angleBetween(startVector, fingerVector(event)), midPoint.x, midPoint.y);
			}
			view.setImageMatrix(matrix);
			break;
		}
		// Every event is consumed so that the move and up events keep arriving at this listener.
		return true;
	}

	private static float spacing(MotionEvent event)
	{
		return fingerVector(event).length();
	}

	/**
	 * Reads pointers 0 and 1, so it is only valid while at least two pointers are down.
	 */
	private static Vector2D fingerVector(MotionEvent event)
	{
		Vector2D vector = new Vector2D();
		vector.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
		return vector;
	}
}
