/*
 * Disposable click value wrapping one BannerSource, which alone decides equality.
 */
package app.stores2

import app.state.holder.Disposable
import storecontent.BannerSource

data class InformationStoresWidgetClick(
    val informationStoreBottomSheet: BannerSource,
) : Disposable
