/*
 * Event value holding an ad's title and text, marked Disposable.
 */
package app.events5

import app.state.holder.Disposable

data class AdsClicked(
    val title: String,
    val text: String
) : Disposable
