/*
 * Resolves "options.*" placeholder keys against option entities in a mode chosen by kind: kind 0
 * accepts any Option and picks fields by subtype, while other kinds read receivers as
 * OptionLoyalty. The base class checks receivers against getType before resolveValue runs, and the
 * casts here depend on that check. getFallbacks exposes a list of option subtypes that differs by
 * kind.
 */
package placeholder

import com.valvotra.bnpl.data.local.entity.option.Option
import com.valvotra.bnpl.data.local.entity.option.OptionDate
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionShift
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import kotlin.reflect.KClass

class OptionPlaceholderResolver(val kind: Int) : AbstractPlaceholderResolver() {

    /**
     * Kind 0 uses the general Option mapping, and every other kind uses the loyalty mapping.
     */
    override fun resolveValue(receiver: Any, key: PlaceholderKey): PlaceholderValue =
        when (kind) {
            0 -> resolveOption(receiver as Option, key)
            else -> resolveLoyalty(receiver as OptionLoyalty, key)
        }

    /**
     * A key that does not fit the receiver's subtype mostly gives NoPlaceholderValue, but
     * "options.shiftDaysAmount" on a non-shift option gives null through the safe cast.
     */
    private fun resolveOption(receiver: Option, key: PlaceholderKey): PlaceholderValue =
        when (key) {
            "options.text" -> if (
                receiver is OptionShift ||
                receiver is OptionDate ||
                receiver is OptionSplit
            ) {
                // Text is read only for shift, date and split options.
                receiver.text
            } else {
                NoPlaceholderValue.INSTANCE
            }

            "options.shiftDaysAmount" -> (receiver as? OptionShift)?.daysCount
            "options.daysNumbersChangePaymentSchedule" ->
                if (receiver is OptionRestructuring) {
                    // The schedule-change day count exists only on restructuring options.
                    receiver.daysNumbersChangePaymentSchedule
                } else {
                    NoPlaceholderValue.INSTANCE
                }

            "options.splitPaymentsAmount" -> when (receiver) {
                is OptionSplit -> receiver.paymentsAmount
                is OptionRestructuring -> receiver.splitPaymentsAmount
                else -> NoPlaceholderValue.INSTANCE
            }

            "options.special.name" -> if (receiver is OptionSpecialAlfa) {
                // This gives the same result as "options.name": special options show displayName
                // and all others show name.
                receiver.displayName
            } else {
                receiver.name
            }

            "options.special.optionPrice" ->
                if (receiver is OptionSpecialAlfa) {
                    // A special option without special data resolves to null rather than
                    // NoPlaceholderValue.
                    receiver.special?.price
                } else {
                    receiver.price
                }

            "options.name" -> if (receiver is OptionSpecialAlfa) receiver.displayName else receiver.name

            "options.priceTotal" -> if (receiver is OptionLoyalty) {
                // The total, point and money prices apply only to loyalty options.
                receiver.price
            } else {
                NoPlaceholderValue.INSTANCE
            }

            "options.pricePoint" -> if (receiver is OptionLoyalty) {
                receiver.pricePoint
            } else {
                NoPlaceholderValue.INSTANCE
            }

            "options.priceMoney" -> if (receiver is OptionLoyalty) {
                receiver.priceMoney
            } else {
                NoPlaceholderValue.INSTANCE
            }

            "options.dateFact" -> receiver.dateFact
            "options.price" -> receiver.price
            else -> NoPlaceholderValue.INSTANCE
        }

    /**
     * In loyalty mode, text, name and the three prices are read directly. The shift and split keys
     * resolve only when the receiver is also an OptionShift or OptionSplit. Keys such as
     * "options.dateFact" and "options.special.*" fall to NoPlaceholderValue.
     */
    private fun resolveLoyalty(receiver: OptionLoyalty, key: PlaceholderKey): PlaceholderValue =
        when (key) {
            "options.text" -> receiver.text
            "options.shiftDaysAmount" -> if (receiver is OptionShift) receiver.daysCount else NoPlaceholderValue.INSTANCE
            "options.splitPaymentsAmount" -> if (receiver is OptionSplit) receiver.paymentsAmount else NoPlaceholderValue.INSTANCE
            "options.name" -> receiver.name
            "options.priceMoney" -> receiver.priceMoney
            "options.pricePoint" -> receiver.pricePoint
            "options.price" -> receiver.price
            else -> NoPlaceholderValue.INSTANCE
        }

    /**
     * With kind 1, the base resolve rejects every option that is not an OptionLoyalty before
     * resolveValue is reached.
     */
    override fun getType(): KClass<*> = if (kind == 1) {
        OptionLoyalty::class
    } else {
        Option::class
    }

    /**
     * The fallback list for kind 1 omits OptionRestructuring, and every other kind includes it.
     */
    private val types = if (kind == 1) {
        listOf(
            OptionShift::class,
            OptionDate::class,
            OptionSplit::class,
        )
    } else {
        listOf(
            OptionShift::class,
            OptionDate::class,
            OptionSplit::class,
            OptionRestructuring::class,
        )
    }

    override fun getFallbacks() = types
}
