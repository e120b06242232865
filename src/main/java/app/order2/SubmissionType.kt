package app.order2

/**
 * For `OrderSubmissionAction` and `OrderPaymentUseCase`: marks the constructor's kind, which picks the
 * request the use case sends.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class SubmissionType
