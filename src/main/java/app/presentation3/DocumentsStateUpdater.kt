package app.presentation3


// kind 0 (the registration documents) is RegistrationDocumentsUpdate; kind 1 (sets the checkout payment method) is PaymentMethodUpdate; any other kind runs the pair's callback
class DocumentsStateUpdater(private val pair: Pair<*, *>, private val kind: Int) : (Any?) -> Any {
    /**
     * The pair's element types depend on kind; a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any = when (kind) {
        else -> {
            // Asserts arg is an Int, throwing ClassCastException otherwise.
            arg as Int
            @Suppress("UNCHECKED_CAST")
            (pair.second as () -> Any?).invoke()
            // The callback result is discarded; this kind always returns Unit.
            Unit
        }
    }
}
