package result

import android.os.CountDownTimer

/**
 * For `ResultFragment`: closes a result screen after [millis]. Time that runs out while the screen is not
 * resumed ([isResumed] false) leaves the close pending ([isFinishPending]) until the screen runs [finishAction].
 */
class AutoCloseTimer(millis: Long, private val action: () -> Unit) : CountDownTimer(millis, millis) {

    var isResumed = true
    var isFinishPending = false
        private set

    override fun onTick(millisUntilFinished: Long) = Unit

    override fun onFinish() {
        if (isResumed) action() else isFinishPending = true
    }

    fun finishAction() {
        isFinishPending = false
        action()
    }
}
