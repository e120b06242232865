package app.ui.state2

import android.os.Parcelable

/**
 * String format of a template placeholder ("stringFormat=currency|phone|points|pluralPoints").
 */
interface Header : Parcelable
