package app.sync

import com.wellatro.cms.thinkingmeme.model.ListenableInputStream

/**
 * 아무 것도 하지 않는 ReadListener 구현체.
 */
object NoOpReadListener : ListenableInputStream.ReadListener {
    /**
     * Byte counts are ignored; use this where a listener is required but progress is not.
     */
    override fun onRead(byteLength: Long) {
        // No-op
    }
}
