package util

import android.view.View
import kotlin.math.roundToInt

/** For app/notifications3/UserNotificationSnackbar (the chat SDK's H0_2): [dp] in this view's pixels. */
fun View.dpToPx(dp: Float): Int = (dp * resources.displayMetrics.density).roundToInt()
