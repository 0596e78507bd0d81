/*
 * Each call draws a fresh bitmap, with an edge of 36 density-independent pixels, using
 * anti-aliased fills in fixed colours. The drawing uses fractions of that edge, so the shapes
 * scale with screen density.
 */
package com.garvavia.nagezdriver.core.layers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Map marker images drawn in code: the driver (a blue circle), the pickup point (a green
 * square) and the drop-off point (a red pin).
 */
public class MarkersHelper {

    private static final int SIZE_DP = 36;

    /**
     * At a density of 3.0 the edge is 108 px; the int cast drops any fraction.
     */
    private static int size(Context context) {
        return (int) (SIZE_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Color.parseColor takes the "#RRGGBB" strings used below; the anti-alias flag smooths the
     * curved edges.
     */
    private static Paint paint(String color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor(color));
        return paint;
    }

    /**
     * The avatar is not fetched: the driver's marker is the same for every driver.
     */
    public static Bitmap getMeMarker(Context context, String avatarUrl) {
        int s = size(context);
        Bitmap bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawCircle(s / 2f, s / 2f, s / 2f, paint("#FFFFFF"));
        // The blue disc has a radius of 0.4 of the edge against the white disc's 0.5, leaving a
        // white ring a tenth of the edge wide, 10.8 px at a 108 px edge.
        canvas.drawCircle(s / 2f, s / 2f, s * 0.4f, paint("#1E5AA8"));
        return bitmap;
    }

    public static Bitmap getFromMarker(Context context) {
        int s = size(context);
        Bitmap bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        // Inset by a tenth of the edge on each side, with corners rounded at 0.15 of the edge, so
        // the transparent margin shows around the square.
        new Canvas(bitmap).drawRoundRect(s * 0.1f, s * 0.1f, s * 0.9f, s * 0.9f, s * 0.15f, s * 0.15f, paint("#2E7D32"));
        return bitmap;
    }

    public static Bitmap getToMarker(Context context) {
        int s = size(context);
        Bitmap bitmap = Bitmap.createBitmap(s, s, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint red = paint("#C62828");
        // The head is centred at 0.35 of the height with a radius of 0.3, spanning from 0.05 to
        // 0.65 of the height.
        canvas.drawCircle(s / 2f, s * 0.35f, s * 0.3f, red);
        Path tip = new Path();
        // The triangle's base at half the height lies inside the head, so the two shapes join
        // without a gap; the tip ends at the bottom centre of the bitmap.
        tip.moveTo(s * 0.24f, s * 0.5f);
        tip.lineTo(s * 0.76f, s * 0.5f);
        tip.lineTo(s / 2f, s);
        tip.close();
        canvas.drawPath(tip, red);
        return bitmap;
    }
}
