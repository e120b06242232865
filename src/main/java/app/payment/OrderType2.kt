package app.payment

/** For the checkout's payment schedule (`Payment`): the kind of a scheduled payment. */
enum class OrderType2 {
    MAIN,
}
