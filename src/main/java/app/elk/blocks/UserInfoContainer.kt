/*
 * Builds the column content for a user info block: a title row, a spacer, a detail row whose
 * clicks go to content together with userInfo, and optional extra items. The horizontal padding
 * switches to a scaled value when the device screen scale was changed, and the same value sets the
 * gap below the title.
 */
package app.elk.blocks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.profile.ui.DragUtils
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.utils.extensions.isDeviceScreenScaleWasChanged
import theme.Dimens
import app.profile.ui.OffsetUtils

fun userInfoContainerContent(
    title: String?,
    iconResId: Int?,
    color: Long,
    subtitle: String?,
    label: String?,
    detail: String?,
    caption: String?,
    click: Click?,
    content: (Click, ELKData) -> Unit,
    userInfo: ELKData.UserInfo,
    extraItems: List<ELKData>
): @Composable ColumnScope.() -> Unit = {
    val padding: Dp = if (isDeviceScreenScaleWasChanged()) {
        Dimens.scaledHorizontalPadding
    } else {
        Dimens.horizontalPadding
    }

    OffsetUtils.UserInfoTitle(
        title = title ?: "",
        modifier = Modifier.padding(horizontal = padding),
        iconId = iconResId?.dp ?: Dimens.defaultIconSize,
        color = color,
        subtitle = subtitle
    )

    Spacer(modifier = Modifier.height(padding))

    val clickHandler = remember(content, userInfo) {
        // Remembered on content and userInfo, so the handler keeps its identity across
        // recompositions and is rebuilt only when either changes.
        UserInfoClickLambda(content, userInfo)
    }

    DragUtils.UserInfoDetail(
        modifier = Modifier.padding(horizontal = padding),
        label = label,
        value = detail,
        textColor = color,
        bottomText = caption,
        clickAction = click,
        onClickAction = clickHandler
    )

    if (extraItems.isNotEmpty()) {
        // An empty extraItems list draws neither this spacer nor the items.
        Spacer(modifier = Modifier.height(Dimens.extraItemsSpacing))
        ElkExtraItems.ExtraItems(
            items = extraItems,
            color = color,
            content = content
        )
    }
}
