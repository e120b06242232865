package logging

import timber.log.Timber

// For holders/TaggedHolder.kt: debug log lines tagged with their owner's class.
class TagLogger(owner: Any) {
    private val tag = owner.javaClass.simpleName

    fun debug(message: String) {
        Timber.tag(tag).d(message)
    }
}
