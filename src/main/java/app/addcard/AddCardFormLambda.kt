/*
 * Implements one callback class that serves three roles chosen by caseIndex at construction:
 * reacting to focus changes on the expiry field, reacting to focus changes on the CVV field, and
 * filling a ContentBuilder with the order confirmation screen. The two focus cases share Compose
 * MutableState holders for the focused flag, the focus target, the expiry and CVV texts and a
 * validity flag. When a field loses focus, they re-run CardValidation.isExpiryCvvValid and store
 * the result. The content case looks up the selected option in the view model's order details and
 * resolves every label through the registry's move-confirmation screen model. It then appends
 * title, price, payment-method, date-or-checkbox and checkout-button items in a fixed order.
 */
package app.addcard

import androidx.compose.runtime.MutableState
import app.actions.LambdaDispatcher
import app.cards.analytics.Analytics
import app.cardvalidation.CardValidation
import app.configfactory.ConfigFactory
import app.configkey.MoveConfig
import app.configlist.ConfigList
import app.dispatch2.DispatchingFunction
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import X4.EnumEntriesFactory
import X4.PointsEligibility
import app.options.BooleanEventLambda
import app.options.ButtonStyle
import app.options.ConfirmationState
import app.options.ContentBuilder
import app.options.DateTextItem
import app.options.MultiTextItem
import app.options.ResolverItem
import app.options.ScreenRegistry
import app.options.SpacerHeaderItem
import app.options.TextItem
import app.payment2.NoCardSelection
import app.payment2.OrderDetailsViewModelState
import app.state2.Ready
import app.text2.ContextTextProvider
import app.work.foreground.OptionActionLambda
import checkout.ui.CheckoutLambda
import com.valvotra.bnpl.data.local.entity.option.OptionLoyalty
import java.time.ZonedDateTime

/**
 * Shared callback: [caseIndex] 0 handles focus changes of the expiry field, 1 those of the CVV field,
 * any other value builds the order details content. The stored values depend on the case.
 */
class AddCardFormLambda : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 and 1 run the focus handlers and any other value builds
     * content. The first constructor always sets it to 2.
     */
    val caseIndex: Int
    /**
     * The five Any? fields hold different values per case, and each handler casts them to match.
     * In case 0 they hold, in declaration order, the focused flag, the focus target, the expiry
     * text, the CVV text and the validity flag. In case 1 they hold the focused flag, the expiry
     * text, the CVV text, the validity flag and the focus target. In case 2 they hold the view
     * model state, the screen registry, the option id, the date-time and the analytics.
     */
    val focusedState: Any?
    val focusTargetField: Any?
    val isDeferred: Boolean
    val secondaryField: Any?
    val cvvOrDate: Any?
    val expiryValidState: Any?

    constructor(
        viewModelState: OrderDetailsViewModelState,
        registry: ScreenRegistry,
        isDeferred: Boolean,
        optionId: String,
        dateTime: ZonedDateTime,
        analytics: Analytics
    ) {
        // This is the content constructor: a caseIndex of 2 sends every invoke to buildContent,
        // and isDeferred later chooses between the date item and the checkbox.
        this.caseIndex = 2
        this.focusedState = viewModelState
        this.focusTargetField = registry
        this.isDeferred = isDeferred
        this.secondaryField = optionId
        this.cvvOrDate = dateTime
        this.expiryValidState = analytics
    }

    /**
     * This is the focus constructor. Its caseIndex must be 0 or 1, because any other value routes
     * invoke to buildContent, which casts these holders to the view model and registry types.
     */
    constructor(
        isDeferred: Boolean,
        focusedState: MutableState<*>,
        focusTargetField: MutableState<*>,
        secondaryField: MutableState<*>,
        cvvOrDate: MutableState<*>,
        expiryValidState: MutableState<*>,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.isDeferred = isDeferred
        this.focusedState = focusedState
        this.focusTargetField = focusTargetField
        this.secondaryField = secondaryField
        this.cvvOrDate = cvvOrDate
        this.expiryValidState = expiryValidState
    }

    /**
     * p1 must be a Boolean for the focus cases and a ContentBuilder otherwise; an argument of the
     * wrong type throws ClassCastException. The return value is always Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.caseIndex) {
            0 -> this.onExpiryFocusChanged(p1 as Boolean)
            1 -> this.onCvvFocusChanged(p1 as Boolean)
            else -> this.buildContent(p1 as ContentBuilder)
        }
        return Unit
    }

    /**
     * Records the expiry field's focus. Gaining focus while the target is Expiry clears the target
     * to None, and any other target, or a loss of focus, keeps it. Example: focused=true with
     * Expiry gives None, while focused=true with Cvv stays Cvv.
     */
    private fun onExpiryFocusChanged(focused: Boolean) {
        (this.focusedState as MutableState<Boolean>).value = focused
        val focusTargetState = this.focusTargetField as MutableState<FocusTarget>
        val focusTarget = focusTargetState.value
        val expiryText = (this.secondaryField as MutableState<String>).value
        val cvvText = (this.cvvOrDate as MutableState<String>).value
        val validState = this.expiryValidState as MutableState<Boolean>
        val validChecked = validState.value
        val nextFocusTarget = (if (focused) {
            when (focusTarget) {
                FocusTarget.Expiry -> FocusTarget.None
                else -> null
            }
        } else {
            null
        }) ?: focusTarget
        // Validity is recomputed only when focus leaves the field; while the field is focused, the
        // previous flag is written back unchanged.
        val expiryCvvValid = if (!focused) {
            CardValidation.isExpiryCvvValid(
                expiryText,
                cvvText,
                this.isDeferred,
                true
            )
        } else {
            validChecked
        }
        focusTargetState.value = nextFocusTarget
        validState.value = expiryCvvValid
    }

    /**
     * Follows the same pattern for the CVV field, using the case 1 layout: the expiry text sits in
     * focusTargetField and the focus target in expiryValidState. Validation runs first and only on
     * blur. The target is cleared to None only when focus arrives while the target is Cvv.
     */
    private fun onCvvFocusChanged(focused: Boolean) {
        (this.focusedState as MutableState<Boolean>).value = focused
        if (!focused) {
            val expiryValue = (this.focusTargetField as MutableState<String>).value
            val cvvValue = (this.secondaryField as MutableState<String>).value
            val validChecked = CardValidation.isExpiryCvvValid(
                expiryValue,
                cvvValue,
                this.isDeferred,
                true
            )
            // Unlike case 0, which assigns the flag directly, this case stores it through
            // CardValidation.setValidity.
            CardValidation.setValidity(this.cvvOrDate as MutableState<Boolean>, validChecked)
        }
        val focusTargetState = this.expiryValidState as MutableState<FocusTarget>
        val focusTarget = focusTargetState.value
        focusTargetState.value = (if (focused) {
            when (focusTarget) {
                FocusTarget.Cvv -> FocusTarget.None
                else -> null
            }
        } else {
            null
        }) ?: focusTarget
    }

    /**
     * Adds items in this order: the title, a spacer, the price group, a spacer, the payment-method
     * heading, a spacer and the confirmation state. Then comes a spacer followed by either the
     * date item or the checkbox, and finally a spacer, the checkout button and a closing spacer.
     */
    private fun buildContent(builder: ContentBuilder) {
        val viewModelState = this.focusedState as OrderDetailsViewModelState
        val orderDetails = viewModelState.orderDetails.current() as OrderDetails
        val selectedId = this.secondaryField as String
        // Matches the option by id among optionsSpecialAlfa; if ids repeat, the first match wins.
        val selectedAlfa = orderDetails.optionsSpecialAlfa.firstOrNull { alfa ->
            alfa.id == selectedId
        }
        // An unknown id returns before any item is added, leaving the builder as it was.
        if (selectedAlfa == null) {
            return
        }
        val state = viewModelState.loyaltyPointsOptionsAvailability
        // Loyalty options count only when the availability state is Ready. Any other state leaves
        // loyaltyOptions null, and that null is still passed to the eligibility check and to the
        // checkout lambda.
        val configValue = state as? Ready
        val loyaltyOptions = configValue?.data() as LoyaltyOptions?
        val moveConfig = orderDetails.clientInfo
        val checkboxAvailable = selectedAlfa is OptionLoyalty
        val optionLoyalty = selectedAlfa as? OptionLoyalty
        // Points pricing requires the option to be an OptionLoyalty and PointsEligibility to
        // agree; every other option gets false.
        val shouldUsePoints = if (optionLoyalty != null) {
            PointsEligibility.isPointsPaymentAvailable(
                optionLoyalty,
                moveConfig,
                orderDetails.loyalty,
                loyaltyOptions
            )
        } else {
            false
        }
        val value = this.focusTargetField as ScreenRegistry
        val configConverterField = value.configConverter
        val titleScreenConfig = value.moveConfirmationConfig()
        // Every resolved text follows the same recipe. It copies the layout configs from
        // moveConfirmationConfig() (none when layout is null), appends keys, and resolves them
        // through that config's screenModel with the given arguments. The title appends "title",
        // the option's own key and "title" again, and resolves with the option and the order
        // details.
        val titleKeys = ArrayList<MoveConfig>()
        titleScreenConfig.layout?.let { layout ->
            titleKeys.addAll(layout.configs)
        }
        titleKeys.add(MoveConfig("title", 1, 1))
        titleKeys.add(MoveConfig(EnumEntriesFactory.configKey(selectedAlfa), 1, 2))
        titleKeys.add(MoveConfig("title", 1, 0))
        val configBuilder = ConfigList(titleKeys)
        val configConverter = titleScreenConfig.screenModel.resolveText(
            configBuilder,
            arrayOf<Any?>(
                selectedAlfa,
                orderDetails
            )
        )
        // The resolved title passes through the registry's configConverter before it is added as a
        // text item.
        val configText = ContextTextProvider.buildText(
            configConverterField,
            configConverter,
            null,
            0,
            null,
            254
        )
        builder.addTextItem(configText)
        builder.addSpacer(2131166137)
        // shouldUsePoints can only be true for an OptionLoyalty, so the cast on the next line
        // cannot fail in this branch. The MultiTextItem gets seven texts. Its labels
        // (pointsPriceText, moneyPriceText, totalPriceText and toggleText) resolve from the order
        // details alone. Its values (pointsPrice, moneyPrice and totalPrice) also receive the
        // option.
        val textGroup = (if (shouldUsePoints && checkboxAvailable) {
            val pointsSelected = selectedAlfa as OptionLoyalty
            val moveConfig3 = value.moveConfirmationConfig()
            val pointsKeys = ArrayList<MoveConfig>()
            moveConfig3.layout?.let { layout ->
                pointsKeys.addAll(layout.configs)
            }
            val pointsConfigKey = ConfigFactory.withKey("pointsPriceText", 1, pointsKeys, pointsKeys)
            val pointsRawText = moveConfig3.screenModel.resolveText(
                pointsConfigKey,
                arrayOf<Any?>(orderDetails)
            )
            val moveConfig4 = value.moveConfirmationConfig()
            val priceKeys = ArrayList<MoveConfig>()
            moveConfig4.layout?.let { layout ->
                priceKeys.addAll(layout.configs)
            }
            val priceConfigKey = ConfigFactory.withKey("pointsPrice", 1, priceKeys, priceKeys)
            val pointsConfig = moveConfig4.screenModel.resolveText(
                priceConfigKey,
                arrayOf<Any?>(
                    pointsSelected,
                    orderDetails
                )
            )
            val moveConfig5 = value.moveConfirmationConfig()
            val rateKeys = ArrayList<MoveConfig>()
            moveConfig5.layout?.let { layout ->
                rateKeys.addAll(layout.configs)
            }
            val rateConfigKey = ConfigFactory.withKey("moneyPriceText", 1, rateKeys, rateKeys)
            val pointsRateText = moveConfig5.screenModel.resolveText(
                rateConfigKey,
                arrayOf<Any?>(orderDetails)
            )
            val moveConfig6 = value.moveConfirmationConfig()
            val moneyKeys = ArrayList<MoveConfig>()
            moveConfig6.layout?.let { layout ->
                moneyKeys.addAll(layout.configs)
            }
            val priceRawText = ConfigFactory.withKey("moneyPrice", 1, moneyKeys, moneyKeys)
            val pointsRate = moveConfig6.screenModel.resolveText(
                priceRawText,
                arrayOf<Any?>(
                    pointsSelected,
                    orderDetails
                )
            )
            val moveConfig7 = value.moveConfirmationConfig()
            val headerKeys = ArrayList<MoveConfig>()
            moveConfig7.layout?.let { layout ->
                headerKeys.addAll(layout.configs)
            }
            val headerConfigKey = ConfigFactory.withKey("totalPriceText", 1, headerKeys, headerKeys)
            val headerText = moveConfig7.screenModel.resolveText(
                headerConfigKey,
                arrayOf<Any?>(orderDetails)
            )
            val moveConfig8 = value.moveConfirmationConfig()
            val totalKeys = ArrayList<MoveConfig>()
            moveConfig8.layout?.let { layout ->
                totalKeys.addAll(layout.configs)
            }
            val totalRawText = ConfigFactory.withKey("totalPrice", 1, totalKeys, totalKeys)
            val totalText = moveConfig8.screenModel.resolveText(
                totalRawText,
                arrayOf<Any?>(
                    pointsSelected,
                    orderDetails
                )
            )
            val moveConfig9 = value.moveConfirmationConfig()
            val toggleKeys = ArrayList<MoveConfig>()
            moveConfig9.layout?.let { layout ->
                toggleKeys.addAll(layout.configs)
            }
            val totalConfig = ConfigFactory.withKey("toggleText", 1, toggleKeys, toggleKeys)
            val totalItem = moveConfig9.screenModel.resolveText(
                totalConfig,
                arrayOf<Any?>(orderDetails)
            )
            val openTotalText = BooleanEventLambda(value, 0)
            MultiTextItem(
                pointsRawText,
                pointsConfig,
                pointsRateText,
                pointsRate,
                headerText,
                totalText,
                totalItem,
                openTotalText
            )
        } else {
            // Without points, a single TextItem is built. Its left text comes from titlePrice, the
            // option's key and price, resolved with the option and the order details. Its right
            // text comes from priceText, resolved with the order details alone.
            val moveConfig10 = value.moveConfirmationConfig()
            val labelKeys = ArrayList<MoveConfig>()
            moveConfig10.layout?.let { layout ->
                labelKeys.addAll(layout.configs)
            }
            labelKeys.add(MoveConfig("titlePrice", 1, 1))
            labelKeys.add(MoveConfig(EnumEntriesFactory.configKey(selectedAlfa), 1, 2))
            labelKeys.add(MoveConfig("price", 1, 1))
            val moveConfig11 = ConfigList(labelKeys)
            val leftRawText = moveConfig10.screenModel.resolveText(
                moveConfig11,
                arrayOf<Any?>(
                    selectedAlfa,
                    orderDetails
                )
            )
            val moveConfig12 = value.moveConfirmationConfig()
            val rightKeys = ArrayList<MoveConfig>()
            moveConfig12.layout?.let { layout ->
                rightKeys.addAll(layout.configs)
            }
            val rightConfig = ConfigFactory.withKey("priceText", 1, rightKeys, rightKeys)
            val positionValue = moveConfig12.screenModel.resolveText(
                rightConfig,
                arrayOf<Any?>(orderDetails)
            )
            TextItem(
                null,
                leftRawText,
                null,
                0.0,
                null,
                positionValue,
                93
            )
        })
        // Whichever branch ran, its single item is added directly to builder.items.
        builder.items.add(textGroup)
        builder.addSpacer(2131166134)
        val moveConfig13 = value.moveConfirmationConfig()
        val selectKeys = ArrayList<MoveConfig>()
        moveConfig13.layout?.let { layout ->
            selectKeys.addAll(layout.configs)
        }
        // The payment-method heading resolves "selectCard" and, like the title, passes through
        // configConverter.
        val paymentMethodConfig = ConfigFactory.withKey("selectCard", 1, selectKeys, selectKeys)
        val paymentMethodRawText = moveConfig13.screenModel.resolveText(
            paymentMethodConfig,
            arrayOf<Any?>(orderDetails)
        )
        val formelements = value.configConverter
        val paymentMethodConverterText = ContextTextProvider.buildText(
            formelements,
            paymentMethodRawText,
            null,
            0,
            null,
            254
        )
        builder.addTextItem(paymentMethodConverterText)
        builder.addSpacer(2131166137)
        val moveConfig14 = value.moveConfirmationConfig()
        val sbpKeys = ArrayList<MoveConfig>()
        moveConfig14.layout?.let { layout ->
            sbpKeys.addAll(layout.configs)
        }
        // These are the SBP and "other" texts passed to ConfirmationState together with the
        // formatted cards.
        val sbpRawConfig = ConfigFactory.withKey("sbpText", 1, sbpKeys, sbpKeys)
        val sbpConfig = moveConfig14.screenModel.resolveText(
            sbpRawConfig,
            arrayOf<Any?>(orderDetails)
        )
        val moveConfig15 = value.moveConfirmationConfig()
        val otherKeys = ArrayList<MoveConfig>()
        moveConfig15.layout?.let { layout ->
            otherKeys.addAll(layout.configs)
        }
        val otherConfig = ConfigFactory.withKey("other", 1, otherKeys, otherKeys)
        val otherText = moveConfig15.screenModel.resolveText(
            otherConfig,
            arrayOf<Any?>(orderDetails)
        )
        // Options whose hasSpecial() is true show the Alfa payment card, and all others show the
        // regular payment card. A null paymentMethod is replaced by NoCardSelection.
        val shouldUseAlfaCard = if (selectedAlfa.hasSpecial()) viewModelState.paymentAlfaCard else viewModelState.paymentCard
        val formatter = value.formatter
        val orderCardText = formatter.formatCard(shouldUseAlfaCard)
        val sbpCardText = formatter.formatCard(viewModelState.sbpPaymentCard)
        val nativePaymentCard = viewModelState.paymentMethod
        val fallbackCard = nativePaymentCard ?: NoCardSelection
        val analytics = this.expiryValidState as Analytics
        val shouldShowSbpButton = orderDetails.isSbpOptionPossible
        // The SBP click handler is created only when isSbpOptionPossible is true. Otherwise null
        // is passed, along with a false shouldShowSbpButton.
        val onPlanClick = if (shouldShowSbpButton) {
            DispatchingFunction(24, value, analytics)
        } else {
            null
        }
        val onOptionClick = OptionActionLambda(value, selectedAlfa, analytics, orderDetails, 4)
        val moveConfig19 = ConfirmationState(
            sbpConfig,
            otherText,
            orderCardText,
            sbpCardText,
            fallbackCard,
            onPlanClick,
            onOptionClick,
            shouldShowSbpButton,
            256
        )
        builder.items.add(moveConfig19)
        // In this case, cvvOrDate holds the ZonedDateTime given to the first constructor.
        val dateTime = this.cvvOrDate as ZonedDateTime
        // Deferred payment adds a DateTextItem for the option id and the date. Otherwise a
        // checkbox is added. Its text resolves under "text" from the checkboxText and
        // checkboxTextAndroid keys with no arguments, and its action is a LambdaDispatcher on the
        // registry.
        if (isDeferred) {
            builder.addSpacer(2131166136)
            val moveConfig20 = DateTextItem(selectedId, dateTime)
            builder.items.add(moveConfig20)
        } else {
            builder.addSpacer(2131166137)
            val moveConfig21 = value.moveConfirmationConfig()
            val checkboxKeys = ArrayList<MoveConfig>()
            moveConfig21.layout?.let { layout ->
                checkboxKeys.addAll(layout.configs)
            }
            checkboxKeys.add(MoveConfig("checkboxText", 2, 1))
            checkboxKeys.add(MoveConfig("checkboxTextAndroid", 1, 2))
            val rawText = ConfigFactory.withKey("text", 1, checkboxKeys, checkboxKeys)
            val checkboxConfig = moveConfig21.screenModel.resolveText(
                rawText,
                arrayOf<Any?>()
            )
            val checkboxScreenConfig = value.moveConfirmationConfig()
            val checkboxItem = ResolverItem(
                checkboxConfig,
                LambdaDispatcher(
                    value,
                    selectedAlfa,
                    analytics,
                    12
                ),
                checkboxScreenConfig
            )
            builder.items.add(checkboxItem)
        }
        builder.items.add(SpacerHeaderItem(2131166137))
        // The checkout action receives the registry, the order details, the selected option, the
        // loyalty options (possibly null), the date-time, the analytics and the view model state.
        val checkoutLambda = CheckoutLambda(
            value,
            orderDetails,
            selectedAlfa,
            loyaltyOptions,
            dateTime,
            analytics,
            viewModelState,
            1
        )
        builder.addButton(checkoutLambda, ButtonStyle.Default)
        builder.items.add(SpacerHeaderItem(2131166127))
    }
}
