/*
 * Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar), which no registry here serves:
 * an android.widget.RatingBar (the code calls only setRating(float)). Reads the standard RatingBar
 * XML attributes (android:numStars, android:rating, android:stepSize, android:isIndicator, style);
 * no custom ones.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class ScaleRatingBar extends RatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
