/*
 * A PointF with a helper for the signed angle in degrees from one vector to another.
 */
package com.jalbenix.tool.jewellery;

import android.graphics.PointF;

public class Vector2D extends PointF
{
	public static float angleBetween(Vector2D from, Vector2D to)
	{
		// Normalizes both arguments in place, so the callers' vectors change.
		from.normalize();
		to.normalize();
		return (float)(180D / Math.PI * (Math.atan2(to.y, to.x) - Math.atan2(from.y, from.x)));
	}
	
	private void normalize()
	{
		float length = (float)Math.sqrt(x * x + y * y);
		x = x / length;
		y = y / length;
	}
}
