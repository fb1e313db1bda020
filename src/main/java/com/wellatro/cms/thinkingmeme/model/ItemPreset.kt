/*
 * Preset pairing an optional drawable with a name that defaults to empty.
 */
package com.wellatro.cms.thinkingmeme.model

import android.graphics.drawable.Drawable

data class ItemPreset(
    val imgSrc: Drawable?,
    val imgName: String=""
)
