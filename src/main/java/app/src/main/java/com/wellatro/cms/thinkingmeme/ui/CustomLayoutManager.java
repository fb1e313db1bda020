package com.wellatro.cms.thinkingmeme.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import scroll.CustomSmoothScroller;

public class CustomLayoutManager extends LinearLayoutManager{

    // Smooth scrolls to the given position using the custom scroller
    @Override
    public final void H0(RecyclerView recyclerView, int position) {
        RecyclerView.x_2 smoothScroller = new CustomSmoothScroller(this);
        smoothScroller.a = position;
        I0(smoothScroller);
    }
}
