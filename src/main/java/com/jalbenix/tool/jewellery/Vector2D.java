package com.jalbenix.tool.jewellery;

import android.graphics.PointF;

public class Vector2D extends PointF
{
	/**
	 * Scales both arguments to unit length and returns degrees; (1,0) to (0,1) gives 90.
	 */
	public static float angleBetween(Vector2D vector2d, Vector2D vector1d)
	{
		vector2d.normalize();
		vector1d.normalize();
		return (float)(180D / Math.PI * (Math.atan2(vector1d.y, vector1d.x) - Math.atan2(vector2d.y, vector2d.x)));
	}
	
	private void normalize()
	{
		float f = (float)Math.sqrt(x * x + y * y);
		x = x / f;
		y = y / f;
	}
}
