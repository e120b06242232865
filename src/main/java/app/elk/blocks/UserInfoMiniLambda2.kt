/*
 * Draws a compact user info block by passing the captured user info, modifier, color and content
 * to UserInfoViews.userInfoMini, using the stored flags with bit 0 set to force recomposition.
 */
package app.elk.blocks

import androidx.compose.runtime.Composer
import zaltafen.sdk.ui.models.root.ELKData
import androidx.compose.ui.Modifier
import androidx.compose.runtime.updateChangedFlags
class UserInfoMiniLambda2(
    val userInfo: ELKData.UserInfoMini,
    val modifier: Modifier,
    val color: Long,
    val content: (Composer, Int) -> Unit,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val c = updateChangedFlags(changedFlags or 1)
        UserInfoViews.userInfoMini(userInfo, modifier, color, content, composer, c)
    }
}
