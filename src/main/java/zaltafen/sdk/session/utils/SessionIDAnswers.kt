package zaltafen.sdk.session.utils

/**
 * Ответы SessionIDHandler
 * @see [SessionIDHandler]
 * @property message with information
 */
sealed class SessionIDAnswers(val message: String) {
    /**
     * Сессия успешно создана с переданным id
     */
    object Started : SessionIDAnswers("ID успешно отправлен")

    /**
     * Сессия успешно завершена
     */
    object Stopped : SessionIDAnswers("ID успешно инвалидирован")

    /**
     * Большая длина ID
     */
    object IDIsTooLong : SessionIDAnswers("ID не соответствует максимальной длинне")

    /**
     * Короткая длина ID
     */
    object IDIsTooShort : SessionIDAnswers("ID не может быть пустым")

    /**
     * Невалидный ID
     */
    object IDIsNotValid : SessionIDAnswers("ID не соответствует необходимому содержанию")

    /**
     * Функция сейчас отключена
     */
    object FeatureIsDisabledNow : SessionIDAnswers("Сейчас функция недоступна или выключена")
}
