/*
 * Shows a transient bottom bar that, once shown, animates the "progress" property of a
 * PieImageView up to 1 over durationMillis. Callers set pieView and durationMillis before show; a
 * duration of -1 turns the animation off, and a null pieView skips it silently.
 */
package app.confirmation

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import android.animation.ObjectAnimator
import android.content.Context
import android.view.ViewGroup
import com.valvotra.bnpl.core.view.PieImageView

class PieProgressAnimation(
    context: Context,
    viewTree: ViewGroup,
    viewAnimatable: ViewGroup,
    callback: ContentViewCallback
) : BaseTransientBottomBar<PieProgressAnimation>(context, viewTree, viewAnimatable, callback) {
    companion object
    var pieView: PieImageView? = null
    var durationMillis: Long = 0

    override fun show() {
        super.show()
        if (durationMillis != -1L) {
            pieView?.let { pieView ->
                ObjectAnimator.ofFloat(pieView, "progress", 1.0f).apply {
                    setDuration(durationMillis)
                    start()
                }
            }
        }
    }
}
