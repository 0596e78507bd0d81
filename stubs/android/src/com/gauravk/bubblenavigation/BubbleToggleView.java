/*
 * Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (BubbleNavigation), which no registry
 * here serves: one tab, an AppCompatTextView (title from android:text, icon from
 * android:drawableTop and the other standard TextView attributes; no custom ones), clickable. The
 * active tab is selected and activated (for state-list colours and backgrounds) and drawn fully
 * opaque; the others at 60 % alpha.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class BubbleToggleView extends AppCompatTextView {

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
        setActive(false);
    }

    void setActive(boolean active) {
        setSelected(active);
        setActivated(active);
        setAlpha(active ? 1f : 0.6f);
    }
}
