package zaltafen.sdk.global.models

// Типы ошибок в SID
enum class SIDErrorTypes(val named: String) {
    // Без ошибки
    NONE("none"),

    // Ошибка первого типа
    TYPE_1("type1"),

    // Ошибка второго типа
    TYPE_2("type2"),
}
