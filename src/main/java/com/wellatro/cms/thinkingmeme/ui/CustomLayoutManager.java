/*
 * A LinearLayoutManager whose smooth scrolling is handed to a CustomSmoothScroller: when the
 * RecyclerView asks for a smooth scroll, a new scroller is built for this manager, given the
 * target position and started.
 */
package com.wellatro.cms.thinkingmeme.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.CustomSmoothScroller;

public class CustomLayoutManager extends LinearLayoutManager{

    public CustomLayoutManager(android.content.Context context) {
        super(context);
    }

    // Smooth scrolls to the given position using the custom scroller
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new CustomSmoothScroller(this);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
