/*
 * Names four pen colours, each mapped to an android.graphics.Color ARGB integer.
 */
package com.meltenix.dravevel.pen.sample.android.models

import android.graphics.Color

enum class PenColor(val color: Int){
    black(Color.BLACK),
    blue(Color.BLUE),
    yellow(Color.YELLOW),
    red(Color.RED);
}
