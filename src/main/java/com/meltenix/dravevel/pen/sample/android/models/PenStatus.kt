/*
 * Lists the three connection states a pen can be in.
 */
package com.meltenix.dravevel.pen.sample.android.models

enum class PenStatus {
    Disconnected,
    Discovering,
    Connected
}
