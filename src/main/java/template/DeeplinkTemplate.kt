package template

import app.ui.state2.TextTemplate
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class enables deeplinks with dynamic data
 *
 * @param deepLink string url with mustache like placeholders to substitutions. Ex: https://www.google.com/${format_id|dateFormat=date}.
 * Supported date formats: dateMonth, date.
 * Supported string formats: points, pluralPoints, phone, currency.
 * @param deeplinkTemplate the parsed template.
 *
 */
@Parcelize
data class DeeplinkTemplate(
    var deepLink: String? = null,
    val deeplinkTemplate: TextTemplate? = null,
) : Parcelable
