package partners

/**
 * For `PartnersError.java`, which reads the action of the partners list's error as `Interval.action`:
 * the one action that error offers, loading the list again ([PartnersViewModel] runs it).
 */
object Interval {
    @JvmField
    val action: PartnersIntent = Reload

    object Reload : PartnersIntent
}
