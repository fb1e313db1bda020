// Stand-in for the document scanner's ProgressView (com.oblara.documentscanner, a renamed document-scanner library that
// no registry serves): a dimmed full-screen layer with a spinning progress wheel in its centre.
package com.oblara.documentscanner.ui.components;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class ProgressView extends FrameLayout {
    public ProgressView(Context context) {
        super(context);
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setClickable(true);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
