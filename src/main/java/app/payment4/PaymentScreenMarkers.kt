package app.payment4

// For the checkout's payload (`PaymentCheckoutContentPayload.paymentService`): the flow the chosen
// payment service opens, by instalments or in full.

object BnplScreenMarker : ScreenMarker

object FullPaymentScreenMarker : ScreenMarker
