// Stand-in for Fetch2's core types (com.tonyodev.fetch2core, not served here): Func and DownloadBlock,
// which appear only in the signatures the app implements or passes.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

/** A block of a download; the stand-in downloads each file in one piece and reports no blocks. */
interface DownloadBlock
