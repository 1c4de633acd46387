/*
 * Clips a Volley network image to the circle inscribed in the view, reusing CircleImageView's
 * clipping before the normal draw.
 */
package com.calsavo.naleme.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A Volley NetworkImageView drawn inside a circle.
 */
public class CirNetworkImageView extends NetworkImageView {

	/**
	 * Kept as a field so drawing allocates no new Path; clipToCircle resets it each time.
	 */
	private Path clipPath = new Path();

	public CirNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CircleImageView.clipToCircle(canvas, this, clipPath);
		super.onDraw(canvas);
	}
}
