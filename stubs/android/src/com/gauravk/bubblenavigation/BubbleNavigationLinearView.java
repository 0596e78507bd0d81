/*
 * Stand-in for com.gauravk.bubblenavigation.BubbleNavigationLinearView (BubbleNavigation), which
 * no registry here serves: a LinearLayout (standard attributes only) whose BubbleToggleView
 * children, in layout order, are the tabs. The first is active after inflation. Clicking a tab makes
 * it the active one and calls the listener's onNavigationChanged(tab, position);
 * setCurrentActiveItem(position) marks a tab active without calling the listener.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationLinearView extends LinearLayout {

    private BubbleNavigationChangeListener listener;

    public BubbleNavigationLinearView(Context context) {
        super(context);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BubbleToggleView) {
                child.setOnClickListener(this::onTabClicked);
            }
        }
        setCurrentActiveItem(0);
    }

    private void onTabClicked(View tab) {
        int position = tabs().indexOf(tab);
        setCurrentActiveItem(position);
        if (listener != null) {
            listener.onNavigationChanged(tab, position);
        }
    }

    private List<BubbleToggleView> tabs() {
        List<BubbleToggleView> tabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BubbleToggleView) tabs.add((BubbleToggleView) getChildAt(i));
        }
        return tabs;
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        List<BubbleToggleView> tabs = tabs();
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setActive(i == position);
        }
    }
}
