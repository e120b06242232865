package app.swipe

import com.google.android.material.snackbar.ContentViewCallback

/**
 * For core/view/NotificationSnackbarView: a snackbar's content, which the bar hands its swipes and
 * (as its [ContentViewCallback]) its show and hide animations; the content animates nothing by itself.
 */
interface SwipeCallback : ContentViewCallback {
    fun onDismissStateChanged(state: Int)

    fun onSwipeProgress(oldProgress: Int, newProgress: Int)

    override fun animateContentIn(delay: Int, duration: Int) = Unit

    override fun animateContentOut(delay: Int, duration: Int) = Unit
}
