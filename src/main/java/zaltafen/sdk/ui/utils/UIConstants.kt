package zaltafen.sdk.ui.utils

/**
 * Консты ui-данных
 */
internal object UIConstants {
    const val defaultInt = 0
    const val minimalCounterOfItemsForSpacer = 1
    const val maximumElementsOfHotKey = 4
    const val defaultMaxLines = 1
    const val defaultMaxLinesErrorDescription = 2
    const val cachePictureDir = "sid_image_cache"
    const val shimmerLabel = "transitionOfShimmerEffect"

    /**
     * With zero blocks, an empty result is treated as an error.
     */
    const val MINIMUM_ELEMENTS_FOR_ERROR = 0 // Минимальное количество блоков, с которым пустой - это ошибка
    const val USER_INFO_MINI_VALUE_BY_DEFAULT = "Пользователь" // Значение, которое выводится по дефолту на FallBack карточе

    /**
     * A marker string compared as a signal, so it must not match any real screen value.
     */
    const val ROOT_LOAD = "!ITS_ELK_ROOT_SCREEN!" // Сигнал для отображения RootScreen

    // Макс. размер base64 String однинарного пикчера
    const val storageSpace = 10 * 1024 * 1024

    const val EMPTY_CLICK = "Empty Click"

    // Время ожидания в секундах выкачивания пикчера
    const val timeOfWaitePicture = 5

    const val warningKeyWordInfoCard = "ожидает оплаты"

    const val startOffset = 0.0f

    const val WEB_VIEW_TRY_AGAIN_DESCRIPTION_TEXT = "Давайте начнём с самого начала?\n" +
        "Возможно, просто интернет слетел"
    const val WEB_VIEW_TRY_AGAIN_BUTTON_TEXT = "Начать с начала"
    const val emptyBrowserLabel = "Загрузка..."

    const val PICTURE_FOR_PREVIEW = "https://vk.com/sticker/1-6157-512"
}
