package app.ui.blur

import android.graphics.Color
import android.os.Build
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * For the dialogs' blurred background (`BlurHelper.applyBlurBackground(dialog, the dimension 2131165268,
 * the colour 2131099777)`, kind 18 of `app/tasks/FragmentRunnable` for `DiscountAlfaDialogFragment`, and kinds 13,
 * 20, 21 of the merged `app/dispatch3/SwitchRunnable`): from API 31 the window blurs what lies behind it by [radius];
 * on every API it dims what lies behind it by [color]'s alpha. (The first commit's fuller blur, a snapshot of the
 * activity blurred and tinted below API 31, is `blurWindowBackground` in the off-build grab-bag `X4/EnumEntriesFactory`.)
 */
object BlurHelper {
    fun applyBlurBackground(fragment: DialogFragment, radius: Int, color: Int) {
        val window = fragment.dialog?.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.attributes = window.attributes.also { it.blurBehindRadius = radius }
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(Color.alpha(color) / 255f)
    }
}
