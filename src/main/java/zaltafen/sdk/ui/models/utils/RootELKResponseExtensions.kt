/*
 * Merges a partial server response into an existing UI element model, producing a fresh element of
 * the same kind. Every per-field merge follows one rule: a non-null response value replaces the
 * old value, and a null response value keeps the old one. The load argument is the exception,
 * because it always replaces the old load. toELKData picks the matching merger from the runtime
 * type of the old element. toUIRoot builds a root directly from a RootELKResponse with nothing to
 * merge against.
 */
package zaltafen.sdk.ui.models.utils

import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.models.root.ELKDataResponse
import zaltafen.sdk.ui.models.root.RalneRaTypes
import zaltafen.sdk.ui.models.root.RootELKResponse

/**
 * Because a null response value keeps the old value, a response can never clear a field back to
 * null. The click value tries click, then valueClick, then the old click. For example, click =
 * null, valueClick = "a" and old click = "b" gives "a". With both response values null, the result
 * is "b".
 */
internal fun ELKDataResponse.toButtonBlock(load: String, oldData: ELKData.ItemDataButtonBlock): ELKData.ItemDataButtonBlock {
    // The widgets list is replaced as a whole whenever the response carries a list, even an empty
    // one, after conversion by toUIDataList. The old widgets survive only when the response list
    // is null, and items are never merged one by one.
    return ELKData.ItemDataButtonBlock(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        isPaint = this.isPaint ?: oldData.isPaint,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * Dispatches on the old element's runtime type, so the response is always read as the same kind of
 * element it replaces. The when has no else and is returned as a value, so it must stay
 * exhaustive. A new ELKData subtype therefore needs a branch here before this compiles.
 */
internal fun ELKDataResponse.toELKData(
    elkData: ELKData,
    load: String
): ELKData? {
    return when (elkData) {
        is ELKData.HotKey -> {
            this.toHotKey(load, elkData)
        }

        is ELKData.HotKeyPrime -> {
            this.toHotKeyPrime(load, elkData)
        }

        is ELKData.InfoCard -> {
            this.toInfoCard(load, elkData)
        }

        is ELKData.NoScrollSection -> {
            this.toNoScrollSection(load, elkData)
        }

        is ELKData.ScrollSection -> {
            this.toScrollSection(load, elkData)
        }

        is ELKData.TableSection -> {
            this.toTableSection(load, elkData)
        }

        is ELKData.UserInfo -> {
            this.toUserInfo(load, elkData)
        }

        is ELKData.PhoneBlock -> {
            this.toPhoneBlock(load, elkData)
        }

        is ELKData.ListSection -> {
            this.toListSection(load, elkData)
        }

        is ELKData.ItemDataButtonBlock -> {
            this.toButtonBlock(load, elkData)
        }

        is ELKData.InfoCardLong -> {
            this.toInfoCardLong(load, elkData)
        }

        is ELKData.UserInfoMini -> {
            this.toUserInfoMini(load, elkData)
        }

        is ELKData.Root, is ELKData.Spacer -> {
            null
        }
    }
}

/**
 * Uses the same merge rule as the button block, with load taken from the argument rather than from
 * either source.
 */
internal fun ELKDataResponse.toHotKey(
    load: String,
    oldData: ELKData.HotKey
): ELKData.HotKey {
    return ELKData.HotKey(
        icon = this.icon ?: oldData.icon,
        title = this.title ?: oldData.title,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

internal fun ELKDataResponse.toHotKeyPrime(
    load: String,
    oldData: ELKData.HotKeyPrime
): ELKData.HotKeyPrime {
    return ELKData.HotKeyPrime(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * The money fields value, currency and valueCurrency fall back independently of each other. A
 * response carrying only value therefore ends up beside the old currency and valueCurrency.
 */
internal fun ELKDataResponse.toInfoCard(
    load: String,
    oldData: ELKData.InfoCard
): ELKData.InfoCard {
    return ELKData.InfoCard(
        title = this.title ?: oldData.title,
        description = this.description ?: oldData.description,
        titleIcon = this.titleIcon ?: oldData.titleIcon,
        logos = this.logos ?: oldData.logos,
        value = this.value ?: oldData.value,
        currency = this.currency ?: oldData.currency,
        valueCurrency = this.valueCurrency ?: oldData.valueCurrency,
        buttonTitle = this.buttonTitle ?: oldData.buttonTitle,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * isShowClickable merges like the other fields. A response value of false overrides an old true,
 * because false is non-null, while a missing value keeps the old flag.
 */
internal fun ELKDataResponse.toInfoCardLong(
    load: String,
    oldData: ELKData.InfoCardLong
): ELKData.InfoCardLong {
    return ELKData.InfoCardLong(
        title = this.title ?: oldData.title,
        description = this.description ?: oldData.description,
        value = this.value ?: oldData.value,
        titleIcon = this.titleIcon ?: oldData.titleIcon,
        click = this.click ?: this.valueClick ?: oldData.click,
        isShowClickable = this.isShowClickable ?: oldData.isShowClickable,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * The list, no-scroll and scroll section mergers copy the same fields with the same rule. Only the
 * result type differs, which lets toELKData keep the section kind unchanged.
 */
internal fun ELKDataResponse.toListSection(
    load: String,
    oldData: ELKData.ListSection
): ELKData.ListSection {
    return ELKData.ListSection(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

internal fun ELKDataResponse.toNoScrollSection(
    load: String,
    oldData: ELKData.NoScrollSection
): ELKData.NoScrollSection {
    return ELKData.NoScrollSection(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * The phone value and the icon fall back separately, so a response that only changes the icon
 * keeps the old number.
 */
internal fun ELKDataResponse.toPhoneBlock(
    load: String,
    oldData: ELKData.PhoneBlock
): ELKData.PhoneBlock {
    return ELKData.PhoneBlock(
        value = this.value ?: oldData.value,
        icon = this.icon ?: oldData.icon,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

internal fun ELKDataResponse.toScrollSection(
    load: String,
    oldData: ELKData.ScrollSection
): ELKData.ScrollSection {
    return ELKData.ScrollSection(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * divider is merged like title and icon: a null in the response keeps the old divider.
 */
internal fun ELKDataResponse.toTableSection(
    load: String,
    oldData: ELKData.TableSection
): ELKData.TableSection {
    return ELKData.TableSection(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        divider = this.divider ?: oldData.divider,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgetName = this.widgetName ?: oldData.widgetName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * Builds rather than merges, because no old root exists to fall back on. A null sections list
 * becomes an empty list, and property and load are copied as given, so load may stay null here
 * unlike the element mergers.
 */
internal fun RootELKResponse.toUIRoot(
    load: String?,
    rootType: RalneRaTypes
): ELKData.Root {
    return ELKData.Root(
        property = property,
        load = load,
        list = sections?.toUIDataList() ?: emptyList(),
        rootType = rootType
    )
}

/**
 * badge, iconSize and initials each fall back separately. A response that only updates icon keeps
 * the old badge, size and initials. widgetName is not passed to the constructor here.
 */
internal fun ELKDataResponse.toUserInfo(
    load: String,
    oldData: ELKData.UserInfo
): ELKData.UserInfo {
    return ELKData.UserInfo(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        badge = this.badge ?: oldData.badge,
        iconSize = this.iconSize ?: oldData.iconSize,
        initials = this.initials ?: oldData.initials,
        value = this.value ?: oldData.value,
        click = this.click ?: this.valueClick ?: oldData.click,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}

/**
 * Adds space and isShowClickable to the fields merged for UserInfo, both under the same
 * non-null-wins rule. Like UserInfo, it passes no widgetName.
 */
internal fun ELKDataResponse.toUserInfoMini(
    load: String,
    oldData: ELKData.UserInfoMini
): ELKData.UserInfoMini {
    return ELKData.UserInfoMini(
        title = this.title ?: oldData.title,
        icon = this.icon ?: oldData.icon,
        badge = this.badge ?: oldData.badge,
        iconSize = this.iconSize ?: oldData.iconSize,
        initials = this.initials ?: oldData.initials,
        value = this.value ?: oldData.value,
        click = this.click ?: this.valueClick ?: oldData.click,
        space = this.space ?: oldData.space,
        isShowClickable = this.isShowClickable ?: oldData.isShowClickable,
        load = load,
        elementName = this.elementName ?: oldData.elementName,
        widgets = this.widgets?.toUIDataList() ?: oldData.widgets
    )
}
