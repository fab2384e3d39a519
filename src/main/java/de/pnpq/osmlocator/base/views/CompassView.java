package de.pnpq.osmlocator.base.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A needle that points from the device's heading to a place.
 */
public class CompassView extends View {
  /** The device's azimuth in radians, as DataModel reports it. */
  public float azimuth;

  /** The place's bearing from the device's location in degrees, as Place.bearing holds it. */
  public float target;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Path needle = new Path();

  public CompassView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(Color.RED);
  }

  /** The needle's angle on screen, clockwise from the top, in degrees. */
  public float getNeedleAngle() {
    return target - (float) Math.toDegrees(azimuth);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float cx = getWidth() / 2f;
    float cy = getHeight() / 2f;
    float r = Math.min(cx, cy);
    needle.reset();
    needle.moveTo(cx, cy - r);
    needle.lineTo(cx + r / 4f, cy + r / 2f);
    needle.lineTo(cx, cy + r / 4f);
    needle.lineTo(cx - r / 4f, cy + r / 2f);
    needle.close();
    canvas.save();
    canvas.rotate(getNeedleAngle(), cx, cy);
    canvas.drawPath(needle, paint);
    canvas.restore();
  }
}
