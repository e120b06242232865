package app.ui.state2

import android.os.Parcelable

/**
 * Date format of a template placeholder ("dateFormat=date|dateMonth").
 */
interface Action : Parcelable
