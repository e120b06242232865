/*
 * Maps parsed Item records onto ELKData UI models. toUIData picks a mapper by the item's type
 * string, and each mapper copies values out of the item's optional data block, leaving a field
 * null when data or that value is absent. Nested widgets go through toUIDataList, which calls
 * toUIData on each child, so one call maps a whole tree and any child of unknown type is logged
 * and dropped at every level.
 */
package zaltafen.sdk.ui.models.utils

import logging.logError
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.models.root.Item

/**
 * isPaint is the only field given a default: it is true when data is null or holds no flag, so a
 * button block paints unless the data says false.
 */
fun Item.toButtonBlock(): ELKData.ItemDataButtonBlock {
    return ELKData.ItemDataButtonBlock(
        title = data?.title,
        icon = data?.icon,
        isPaint = data?.isPaint ?: true,
        link = data?.click,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}

/**
 * A null widgets list stays null rather than becoming empty, which holds for every mapper here.
 */
fun Item.toHotKey(): ELKData.HotKey {
    return ELKData.HotKey(
        load = load,
        link = data?.click,
        title = data?.title,
        icon = data?.icon,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}

fun Item.toHotKeyPrime(): ELKData.HotKeyPrime {
    return ELKData.HotKeyPrime(
        title = data?.title,
        link = data?.click,
        icon = data?.icon,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}

/**
 * Only this card carries logos and the currency fields; the long variant below leaves them out.
 */
fun Item.toInfoCard(): ELKData.InfoCard {
    return ELKData.InfoCard(
        title = data?.title,
        description = data?.description,
        titleIcon = data?.titleIcon,
        logos = data?.logos,
        value = data?.value,
        currency = data?.currency,
        valueCurrency = data?.valueCurrency,
        buttonTitle = data?.buttonTitle,
        link = data?.click,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}

/**
 * The long card takes its icon from titleIcon, not icon, and adds isShowClickable.
 */
fun Item.toInfoCardLong(): ELKData.InfoCardLong {
    return ELKData.InfoCardLong(
        title = data?.title,
        description = data?.description,
        value = data?.value,
        icon = data?.titleIcon,
        link = data?.click,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        isShowClickable = data?.isShowClickable,
        widgets = data?.widgets?.toUIDataList()
    )
}

/**
 * Section mappers pass on no link, only title, icon, widgets and the naming fields.
 */
fun Item.toListSection(): ELKData.ListSection {
    return ELKData.ListSection(
        title = data?.title,
        widgets = data?.widgets?.toUIDataList(),
        icon = data?.icon,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
    )
}

fun Item.toNoScrollSection(): ELKData.NoScrollSection {
    return ELKData.NoScrollSection(
        title = data?.title,
        widgets = data?.widgets?.toUIDataList(),
        icon = data?.icon,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
    )
}

/**
 * The shown number comes from value, not title, and link uses click, falling back to valueClick
 * when click is null.
 */
fun Item.toPhoneBlock(): ELKData.PhoneBlock {
    return ELKData.PhoneBlock(
        title = data?.value,
        icon = data?.icon,
        link = data?.click ?: data?.valueClick,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList(),
    )
}

fun Item.toScrollSection(): ELKData.ScrollSection {
    return ELKData.ScrollSection(
        icon = data?.icon,
        title = data?.title,
        widgets = data?.widgets?.toUIDataList(),
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
    )
}

/**
 * divider is carried only by the table section.
 */
fun Item.toTableSection(): ELKData.TableSection {
    return ELKData.TableSection(
        icon = data?.icon,
        title = data?.title,
        divider = data?.divider,
        widgets = data?.widgets?.toUIDataList(),
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName
    )
}

/**
 * Type names must match exactly, so "Hotkey" is mapped while "HotKey" falls to the else branch,
 * and "ItemDataButton" gives a button block.
 */
fun Item.toUIData(): ELKData? {
    return when (type) {
        "UserInfo" -> toUserInfo()
        "UserInfoMini" -> toUserInfoMini()
        "InfoCard" -> toInfoCard()
        "InfoCardLong" -> toInfoCardLong()
        "Hotkey" -> toHotKey()
        "HotkeyPrime" -> toHotKeyPrime()
        "ListSection" -> toListSection()
        "ScrollSection" -> toScrollSection()
        "NoScrollSection" -> toNoScrollSection()
        "TableSection" -> toTableSection()
        "PhoneBlock" -> toPhoneBlock()
        "ItemDataButton" -> toButtonBlock()
        else -> {
            // Returning null lets toUIDataList skip this item instead of failing the whole list.
            logError("UI_PARSER", "We couldn't parse unknown type - $type", null)
            null
        }
    }
}

/**
 * Keeps input order and leaves out items that toUIData rejects: three items with one unknown type
 * give two entries, and an empty list gives an empty result.
 */
fun List<Item>.toUIDataList(): List<ELKData>{
    val result = mutableListOf<ELKData>()
    for (item in this) {
        item.toUIData()?.let { result.add(it) }
    }
    return  result}

/**
 * Fields are shifted here: subtitle reads icon, icon reads badge, and link reads valueClick only,
 * never click.
 */
fun Item.toUserInfo(): ELKData.UserInfo {
    return ELKData.UserInfo(
        title = data?.title,
        subtitle = data?.icon,
        icon = data?.badge,
        value = data?.value,
        initials = data?.initials,
        iconSize = data?.iconSize,
        link = data?.valueClick,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}

/**
 * Uses the same shifted fields as toUserInfo, with isShowClickable added.
 */
fun Item.toUserInfoMini(): ELKData.UserInfoMini {
    return ELKData.UserInfoMini(
        title = data?.title,
        subtitle = data?.icon,
        value = data?.value,
        icon = data?.badge,
        iconSize = data?.iconSize,
        initials = data?.initials,
        isShowClickable = data?.isShowClickable,
        link = data?.valueClick,
        load = load,
        elementName = data?.elementName,
        widgetName = data?.widgetName,
        widgets = data?.widgets?.toUIDataList()
    )
}
