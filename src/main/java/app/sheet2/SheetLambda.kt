/*
 * A composable function object chooses one of nine screen calls by kind and casts its three
 * untyped slots to the types that call expects. Callers build it through one of three
 * constructors, and Compose then invokes it with a composer and a change mask. Kinds 1 and 6 test
 * the mask and may skip their group. The other kinds call straight through with freshly computed
 * flags.
 */
package app.sheet2

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.loyalty.ClientInfo
import common.BannerOwner
import common.ConfigLoader
import app.notifications.PaymentStatus
import app.profile.ui.ProfileUiKt
import config.ConfigScreenState
import discount.DiscountResolver
import app.profile.editdata.ErrorTexts
import app.ui.util.FlowHandler
import main.MainViewModel
import notice.NoticeState
import partners.OfflineState
import partners.PartnersState
import app.offline2.OfflineScreens
import app.partners.ui.PartnersScreenKt
import pricing.PricingInfo

/**
 * The required types of first, second and third depend on kind, and a mismatch throws
 * ClassCastException only when invoke runs.
 */
public class SheetLambda(
    public val first: Any?,
    public val second: Any?,
    public val third: Any?,
    public val kind: Int,
) : (Composer, Int) -> Unit {

    public override fun invoke(p1: Composer, p2: Int) {
        val composer = p1
        // The flags come from the constant 1 rather than p2, so every callee receiving changed
        // gets the same value on each invocation.
        val changed = updateChangedFlags(1)
        when (kind) {
            0 -> BannerOwner.showBanner(
                first as Modifier,
                second as () -> Unit,
                third as BottomSheetData,
                composer,
                changed
            )
            // Пропуск, если параметры не изменились
            1 -> if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                // Only isActive is read from the NoticeState at call time, and the flags passed
                // are 0.
                ConfigLoader.showNotice(
                    (first as NoticeState).isActive,
                    second as Resources,
                    third as (Composer, Int) -> Unit,
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            2 -> ConfigLoader.loadConfigs(
                first as ConfigScreenState,
                second as ErrorTexts,
                third as (Any?) -> Unit,
                composer,
                changed
            )
            // The callee takes third, the ClientInfo, before second, the dismiss callback.
            3 -> ProfileUiKt.DismissibleSheet(
                first as MainViewModel,
                third as ClientInfo,
                second as () -> Unit,
                composer,
                changed
            )
            // As in kind 3, third, the FlowHandler, is passed before the second callback.
            4 -> PaymentStatus.DismissibleDialog(
                first as MainViewModel,
                third as FlowHandler,
                second as () -> Unit,
                composer,
                changed
            )
            5 -> DiscountResolver.resolve(
                first as Resources,
                second as PricingInfo,
                third as (Any?) -> Unit,
                composer,
                changed
            )
            // This uses the same skip test on p2 as kind 1.
            6 -> if (composer.shouldExecute((p2 and 3) != 2, p2 and 1)) {
                // Only the hasError flag is taken from the OfflineState, and the flags passed are
                // 0.
                OfflineScreens.showOfflineNotice(
                    first as Context,
                    second as (Any?) -> Unit,
                    (third as OfflineState).hasError,
                    composer,
                    0
                )
            } else {
                composer.skipToGroupEnd()
            }
            // Any kind outside 0 to 7, including negative values, falls through to the final
            // branch.
            7 -> OfflineScreens.actionSection(
                first as OfflineState,
                second as PaddingValues,
                third as (Any?) -> Unit,
                composer,
                changed
            )
            else -> PartnersScreenKt.MessageBanner(
                first as PartnersState,
                second as PaddingValues,
                third as (Any?) -> Unit,
                composer,
                changed
            )
        }
    }

    /**
     * The leading Int is ignored, and kind comes second here although it is last in the primary
     * constructor.
     */
    public constructor(unused: Int, kind: Int, first: Any?, second: Any?, third: Any?) : this(
        first,
        second,
        third,
        kind
    )

    /**
     * This takes a typed view model and callback, ignores the Int, and reorders the arguments into
     * first, second, third, kind.
     */
    public constructor(first: MainViewModel, third: Any?, second: Function0<Unit>, unused: Int, kind: Int) : this(
        first,
        second,
        third,
        kind
    )
}
