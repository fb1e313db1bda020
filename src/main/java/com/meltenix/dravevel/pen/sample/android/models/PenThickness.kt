/*
 * Gives four pen thickness levels with integer widths 1, 10, 20 and 30.
 */
package com.meltenix.dravevel.pen.sample.android.models

enum class PenThickness(val thickness: Int) {
    level1(1),
    level2(10),
    level3(20),
    level4(30)
}
