package navigation

import android.os.Parcelable
import app.ui.state2.TextTemplate
import kotlinx.parcelize.Parcelize

// For the result screen config that holders/TaggedHolder.kt builds: a button action's deep link, given or
// filled from a template.
@Parcelize
data class DeepLinkTemplate(
    var url: String? = null,
    val urlTemplate: TextTemplate? = null,
) : Parcelable
