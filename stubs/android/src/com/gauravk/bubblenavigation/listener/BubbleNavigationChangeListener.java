/*
 * Stand-in for com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener
 * (BubbleNavigation), which no registry here serves: told which tab was clicked.
 */
package com.gauravk.bubblenavigation.listener;

import android.view.View;

public interface BubbleNavigationChangeListener {
    void onNavigationChanged(View view, int position);
}
