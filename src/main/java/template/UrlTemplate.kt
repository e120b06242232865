package template

import app.ui.state2.TextTemplate
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This class enables urls with dynamic data
 *
 * @param url string url with mustache like placeholders to substitutions. Ex: https://www.google.com/${format_id|dateFormat=date}.
 * Supported date formats: dateMonth, date.
 * Supported string formats: points, pluralPoints, phone, currency.
 * @param urlTemplate the parsed template.
 *
 */
@Parcelize
data class UrlTemplate(
    var url: String? = null,
    val urlTemplate: TextTemplate? = null,
) : Parcelable
