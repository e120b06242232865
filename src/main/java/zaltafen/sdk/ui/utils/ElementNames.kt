/*
 * Holds block names as string constants, grouped into system, text, table and list blocks; each
 * value is written in PascalCase, and a constant name can differ from its value, as
 * ITEM_DATA_BUTTON_BLOCK holds ItemDataButton.
 */
package zaltafen.sdk.ui.utils

/**
 * Данный класс содержит в себе список наименований всех блоков
 */
object ElementNames {
    // Системные
    const val ROOT = "Root"
    const val SPACER = "Spacer"
    const val ITEM_DATA_BUTTON_BLOCK = "ItemDataButton"

    // Текст
    const val HOTKEY = "Hotkey"
    const val INFO_CARD = "InfoCard"
    const val INFO_CARD_LONG = "InfoCardLong"
    const val PHONE_BLOCK = "PhoneBlock"
    const val USER_INFO = "UserInfo"
    const val USER_INFO_MINI = "UserInfoMini"
    const val HOTKEY_PRIME = "HotkeyPrime"

    // Таблица
    const val TABLE_SECTION = "TableSection"

    // Списки
    const val NO_SCROLL_SECTION = "NoScrollSection"
    const val SCROLL_SECTION = "ScrollSection"
    const val LIST_SECTION = "ListSection"
}
