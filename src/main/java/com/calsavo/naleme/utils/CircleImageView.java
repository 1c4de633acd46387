/*
 * Restricts an ImageView's drawing to the largest circle centered in its bounds, then lets
 * ImageView draw normally inside that clip.
 */
package com.calsavo.naleme.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle.
 */
public class CircleImageView extends ImageView {

	/**
	 * Reused on every draw instead of allocating a new Path.
	 */
	private Path clipPath = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clipToCircle(canvas, this, clipPath);
		super.onDraw(canvas);
	}

	// 把画布裁成视图内切的圆形，CirNetworkImageView也用它
	static void clipToCircle(Canvas canvas, View view, Path path) {
		// Without the reset, each draw would add another circle to the same path.
		path.reset();
		// For a 200×100 view: center (100, 50), radius 50, so the circle touches the top and
		// bottom edges.
		path.addCircle(view.getWidth() / 2f, view.getHeight() / 2f, Math.min(view.getWidth(), view.getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(path);
	}
}
