/*
 * Keeps pen dots in one process-wide thread-safe queue that producers fill and a drawing consumer
 * drains. queueDot adds a dot and, while nowPolling is false, sends ACTION_START_DRAW through the
 * local broadcast manager so a receiver starts polling. The consumer reads with peekDot and then
 * removeDot, and each method recreates the queue if it is null.
 */
package com.meltenix.dravevel.pen.sample.android.utils

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.PreferenceStore
import com.wellatro.cms.thinkingmeme.model.PenDot
import java.util.concurrent.ConcurrentLinkedQueue

object DotHandler {

    private var dotQueue: ConcurrentLinkedQueue<PenDot>? = ConcurrentLinkedQueue()
    var nowPolling = false


    fun AddQueueDot(penDot : PenDot)
    {
        if(dotQueue==null) dotQueue = ConcurrentLinkedQueue()
        dotQueue!!.add(penDot)
    }
    /**
     * Returns the head without removing it, or null when the queue is empty.
     */
    fun peekDot() : PenDot?
    {
        if(dotQueue==null) dotQueue = ConcurrentLinkedQueue()
        return dotQueue!!.peek()
    }
    fun queueDot(context : Context, penDot : PenDot)
    {
        if(dotQueue==null) dotQueue = ConcurrentLinkedQueue()
        dotQueue!!.add(penDot)
        if(!nowPolling) {
            var sendIntent = Intent("ACTION_START_DRAW")
            if(PreferenceStore.getInstance(context).getBoolean("SUMMER_2022",false)) sendIntent = Intent("ACTION_START_DRAW")
            LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent)
        }

    }
    fun removeDot(dot : PenDot)
    {
        if(dotQueue==null) dotQueue = ConcurrentLinkedQueue()
        dotQueue!!.remove(dot)
    }
    fun removeAll()
    {
        if(dotQueue==null) dotQueue = ConcurrentLinkedQueue()
        dotQueue!!.clear()
    }
}
