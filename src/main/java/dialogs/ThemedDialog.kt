package dialogs

import android.content.Context
import androidx.activity.ComponentDialog

/** For `ResultFragment`: the dialog a dialog screen is shown in, with the screen's theme. */
class ThemedDialog(context: Context, theme: Int) : ComponentDialog(context, theme)
