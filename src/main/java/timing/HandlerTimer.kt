package timing

import android.os.Handler
import android.os.Looper
import android.os.Message

// For holders/TaggedHolder.kt: a timer on a looper: each message runs the task stored
// under its code.
class HandlerTimer(looper: Looper) : Handler(looper), Timer {
    @JvmField
    val tasks: MutableMap<Int, Runnable> = java.util.concurrent.ConcurrentHashMap()

    override fun handleMessage(msg: Message) {
        tasks[msg.what]?.run()
    }
}
