/*
 * Formats a byte count as text scaled by the largest fitting power of 1024, and implements invoke
 * so the object itself can be passed as a (Long) -> String function.
 */
package com.wellatro.cms.thinkingmeme.layout

import java.text.DecimalFormat

object ByteSizeFormatter : (Long) -> String {
    fun formatBytes(bytes: Long): String {
        val DECIMAL_FORMAT = DecimalFormat("#,###.00")
        val KERO: Long = 1024
        val MEGA = KERO * KERO
        val GIGA = MEGA * KERO
        val TERA = GIGA * KERO
        val PETA = TERA * KERO
        val EXA = PETA * KERO
        return if (bytes < KERO) {
            // Values below 1024, negatives included, get no scaling and no space before "byte";
            // for example, 512 becomes "512.00byte".
            DECIMAL_FORMAT.format(bytes) + "byte"
        } else if (bytes < MEGA) {
            // Example: 1536 is at least 1024 and below MEGA, so 1536/1024 gives 1.5, shown as
            // "1.50 KB".
            DECIMAL_FORMAT.format(bytes.toFloat()/KERO.toFloat()) + " KB"
        } else if (bytes < GIGA) {
            DECIMAL_FORMAT.format(bytes.toFloat()/MEGA.toFloat()) + " MB"
        } else if (bytes < TERA) {
            DECIMAL_FORMAT.format(bytes.toFloat()/GIGA.toFloat()) + " GB"
        } else if (bytes < PETA) {
            DECIMAL_FORMAT.format(bytes.toFloat()/TERA.toFloat()) + " TB"
        } else if (bytes < EXA) {
            DECIMAL_FORMAT.format(bytes.toFloat()/PETA.toFloat()) + " PB"
        } else {
            DECIMAL_FORMAT.format(bytes.toFloat()/EXA.toFloat()) + " EB"
        }
    }

    override fun invoke(p1: Long): String {
        return formatBytes(p1)
    }
}
