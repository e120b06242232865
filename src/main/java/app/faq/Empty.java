package app.faq;

/**
 * Состояние, когда нет выбранного вопроса или ответа.
 */
public final class Empty implements QuestionEvent {
    /**
     * Single shared instance; the class has no state.
     */
    public static final Empty INSTANCE = new Empty();


}
