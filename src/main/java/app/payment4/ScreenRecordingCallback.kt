package app.payment4

/**
 * The base of the payment checkout's errors (PaymentError and its business, core and scoring errors).
 */
interface ScreenRecordingCallback
