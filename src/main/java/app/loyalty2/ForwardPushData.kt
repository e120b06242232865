package app.loyalty2

/** Kind 0 of the merged `OrderPromoLambda`: forwards the helper's [PushData] into the promo view model's store. */
class ForwardPushData(private val target: Any) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        p0 as PushData
        (target as OrderPromoViewModel).state.dispatchAction(p0)
        return Unit
    }
}
