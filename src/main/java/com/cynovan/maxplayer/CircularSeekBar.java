/*
 * Draws a gray ring with a white thumb and turns touches into a progress value between 0 and max.
 * onDraw places the thumb at an angle of 360 * progress / max, measured clockwise from the top.
 * onTouchEvent does the inverse: it takes the touch point's angle about the view's center, scales
 * it to 0..max, stores it through setProgress (which redraws) and reports it to the listener with
 * fromUser true. Calls to setMax and setProgress from code only redraw and never call the
 * listener.
 */
package com.cynovan.maxplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring with a thumb: the thumb's angle round the ring, clockwise from the
 * top, sets the progress from 0 to max
 * */
public class CircularSeekBar extends View {

	public interface OnCircularSeekBarChangeListener {
		void onProgressChanged(CircularSeekBar circularSeekBar, int progress,
				boolean fromUser);
	}

	private int max = 100;
	private int progress = 0;
	private OnCircularSeekBarChangeListener listener;
	private Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(10);
		ringPaint.setColor(Color.GRAY);
		thumbPaint.setColor(Color.WHITE);
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	public int getProgress() {
		return progress;
	}

	public void setOnSeekBarChangeListener(OnCircularSeekBarChangeListener listener) {
		this.listener = listener;
	}

	private float radius() {
		// The 20 px inset equals the thumb's radius, so the thumb stays inside the view; for
		// example, a 200x300 view gives a radius of 80.
		return Math.min(getWidth(), getHeight()) / 2f - 20;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = radius();
		canvas.drawCircle(cx, cy, radius, ringPaint);
		double angle = Math.toRadians(360.0 * progress / max);
		// Using sin for x and minus cos for y puts 0 at the top and grows clockwise, because
		// screen y points down; for example, progress 25 of 100 gives 90 degrees, which puts the
		// thumb on the right.
		canvas.drawCircle(cx + (float) (radius * Math.sin(angle)),
				cy - (float) (radius * Math.cos(angle)), 20, thumbPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Other actions such as UP are consumed without any change, and returning true keeps the
		// later events of the gesture coming.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
			return true;
		}
		// atan2(dx, -dy) makes 0 point straight up and positive angles run clockwise, in the range
		// -180 to 180.
		double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f,
				getHeight() / 2f - event.getY()));
		// Touches in the left half come out negative: -90 becomes 270, which is progress 75 of
		// 100.
		if (angle < 0) {
			angle += 360;
		}
		// Rounding sends angles near a full turn to max; for example, 359 of 100 gives
		// round(99.7), which is 100.
		setProgress((int) Math.round(angle / 360 * max));
		if (listener != null) {
			listener.onProgressChanged(this, progress, true);
		}
		return true;
	}
}
