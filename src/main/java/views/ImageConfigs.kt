package views

import android.widget.ImageView
import androidx.core.view.isVisible
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig
import images.ImageOptions

/**
 * For `ResultFragment`: shows [config]'s drawable with its text as the description; a config with no
 * drawable hides the view.
 */
fun ImageView.setImageConfig(config: ImageConfig, options: ImageOptions) {
    val drawable = config.drawableResId?.takeIf { it != 0 }
    isVisible = drawable != null
    drawable?.let(::setImageResource)
    contentDescription = config.getText()
}
