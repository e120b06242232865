/*
 * Builds one callable that either pops a back-stack entry or fills a ContentBuilder with the
 * confirmation screen for a restructuring or split payment option, chosen by kind. The
 * six-argument constructor stores view state, screen dependencies, the checked flag, the option id
 * and an analytics event, while the five-argument constructor reuses those same untyped fields for
 * two boolean refs, a BackStackController and a StateStack and fixes kind at 0. In the content
 * branches the option is looked up by id in the order details, and nothing is added when no option
 * of the expected subtype matches. Items are appended in display order: title, price, card
 * chooser, payment confirmation, date or consent checkbox, then footer button.
 */
package ui.orderdetails

import analyticsevents.RestructuringAnalyticsEvent
import analyticsevents.SplitAnalyticsEvent
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.data.local.entity.option.OptionRestructuring
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa
import com.valvotra.bnpl.data.local.entity.option.OptionSplit
import configfactory.ConfigFactory
import configkeys.ConfigKey
import app.gallery.FooterButtonBuilder
import kotlin.jvm.internal.Ref
import layoutconfig.ConfigList
import navigation.StackEntry
import app.options.BooleanEventLambda
import optioninfo.OptionKeys
import X4.PointsEligibility
import app.loyalty.LoyaltyOptions
import app.loyalty.OrderDetails
import app.payment2.NoCardSelection
import app.payment2.OrderDetailsViewModelState
import app.options.ButtonStyle
import app.options.ConfirmationState
import app.options.ContentBuilder
import app.options.DateTextItem
import app.options.MultiTextItem
import app.options.OptionRestructuringHandler
import app.options.OptionSplitHandler
import orderui.PointsToggleLambda
import app.options.ResolverItem
import orderui.ScreenDependencies
import app.options.SpacerHeaderItem
import app.options.TextItem
import app.state2.Ready
import stacks.StateStack

// kind 0: back stack pop callback; kind 1: restructuring option content; otherwise: split option content
class OrderDetailsLambda : Function1<Any?, Any?> {
    /**
     * Selects the invoke branch: the back-stack constructor always sets 0, while the content
     * constructor takes it from the caller, and any value other than 0 or 1 means split content.
     */
    val kind: Int
    /**
     * Holds OrderDetailsViewModelState for the content kinds, or the received BooleanRef for kind
     * 0; each branch casts it back to the type its constructor stored.
     */
    val state: Any?
    val context: Any?
    val checked: Boolean
    /**
     * Holds the option id string for the content kinds, but the BackStackController for kind 0.
     */
    val selectedId: Any?
    val scope: Any?

    constructor(state: OrderDetailsViewModelState, context: ScreenDependencies, checked: Boolean, selectedId: String, scope: AnalyticsEvent, kind: Int) {
        this.kind = kind
        this.state = state
        this.context = context
        this.checked = checked
        this.selectedId = selectedId
        this.scope = scope
    }

    /**
     * Packs received into state, popped into context, controller into selectedId and savedState
     * into scope, so the kind-0 branch must read them back from exactly these slots.
     */
    constructor(received: Ref.BooleanRef, popped: Ref.BooleanRef, controller: BackStackController, checked: Boolean, savedState: StateStack) {
        kind = 0
        state = received
        context = popped
        selectedId = controller
        this.checked = checked
        scope = savedState
    }

    /**
     * Every branch returns Unit; the content branches mutate the given ContentBuilder in place
     * instead of returning anything.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 must be a StackEntry; because both refs are set before popEntry runs, they
                // stay true even if popEntry throws.
                val entry = p1 as StackEntry
                // Mark the pop as received and performed before popping the entry
                (state as Ref.BooleanRef).element = true
                (context as Ref.BooleanRef).element = true
                (selectedId as BackStackController).popEntry(entry, checked, scope as StateStack)
                Unit
            }
            // Restructuring content: orderDetails must already hold OrderDetails data, otherwise
            // the cast throws.
            1 -> {
                val builder = p1 as ContentBuilder
                val viewState = state as OrderDetailsViewModelState
                val details = viewState.orderDetails.getData() as OrderDetails
                val optionId = selectedId as String
                // Each option is cast to OptionSpecialAlfa while searching, so every entry of
                // options must be one; the first matching id wins and no match gives null.
                val found = details.options.firstOrNull { (it as OptionSpecialAlfa).id == optionId }
                // as? turns a match of another subtype into null, so this branch then adds no
                // items at all.
                val option = found as? OptionRestructuring
                if (option != null) {
                    val dependencies = context as ScreenDependencies
                    // The restructuring config is read once and its layout and resolver are reused
                    // for every item below.
                    val config = dependencies.restructuringConfig.value
                    val layout = config.layout
                    // Title keys are the layout items first, then title, the option's own key and
                    // title again; with layout items [a, b] the resolver receives five keys in the
                    // order a, b, title, option key, title.
                    val titleKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        titleKeys.addAll(layout.items)
                    }
                    titleKeys.add(ConfigKey("title", 1, 1))
                    titleKeys.add(ConfigKey(OptionKeys.keyFor(option), 1, 2))
                    titleKeys.add(ConfigKey("title", 1, 0))
                    val resolver = config.resolver
                    // The title is resolved against both the option and the order details.
                    val title = resolver.resolve(ConfigList(titleKeys), option, details)
                    builder.addHeader(dependencies.textItemFactory.createTitle(title))
                    builder.addSpacer(2131166137)

                    // Every later item builds its own new list seeded with the layout items, and
                    // createList receives that same list twice.
                    val priceKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        priceKeys.addAll(layout.items)
                    }
                    // The price amount resolves against the option and details, while the price
                    // label below resolves against details only.
                    val price = resolver.resolve(ConfigFactory.createList("price", 1, priceKeys, priceKeys), option, details)
                    val priceTextKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        priceTextKeys.addAll(layout.items)
                    }
                    val priceText = resolver.resolve(ConfigFactory.createList("priceText", 1, priceTextKeys, priceTextKeys), details)
                    // Price and label go into one TextItem appended directly to items, not through
                    // addHeader.
                    builder.items.add(TextItem(price = price, priceText = priceText))
                    builder.addSpacer(2131166134)

                    val selectCardKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        selectCardKeys.addAll(layout.items)
                    }
                    val selectCard = resolver.resolve(ConfigFactory.createList("selectCard", 1, selectCardKeys, selectCardKeys), details)
                    builder.addHeader(dependencies.textItemFactory.createTitle(selectCard))
                    builder.addSpacer(2131166137)

                    val sbpKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        sbpKeys.addAll(layout.items)
                    }
                    val sbpText = resolver.resolve(ConfigFactory.createList("sbpText", 1, sbpKeys, sbpKeys), details)
                    val otherKeys = ArrayList<ConfigKey>()
                    if (layout != null) {
                        otherKeys.addAll(layout.items)
                    }
                    val otherText = resolver.resolve(ConfigFactory.createList("other", 1, otherKeys, otherKeys), details)
                    // Options that use the Alfa card show paymentAlfaCard, all others paymentCard;
                    // the SBP card is formatted separately, and both strings feed the confirmation
                    // item.
                    val card = if (option.usesAlfaCard()) viewState.paymentAlfaCard else viewState.paymentCard
                    val cardFormatter = dependencies.cardFormatter
                    val cardText = cardFormatter.format(card)
                    val sbpCardText = cardFormatter.format(viewState.sbpPaymentCard)
                    // A null paymentMethod falls back to NoCardSelection, so ConfirmationState
                    // always receives a method.
                    val method = viewState.paymentMethod ?: NoCardSelection
                    // For kind 1, scope must hold a RestructuringAnalyticsEvent, otherwise this
                    // cast throws.
                    val event = scope as RestructuringAnalyticsEvent
                    val active = details.active
                    // When details are inactive the SBP handler is null and the confirmation item
                    // also receives active as false; the select handler is always built, with
                    // selector 3.
                    val sbpHandler = if (active) OptionRestructuringHandler(dependencies, event, 0) else null
                    val selectHandler = BooleanEventLambda(dependencies, option, event, details, 3)
                    builder.items.add(ConfirmationState(sbpText, otherText, cardText, sbpCardText, method, sbpHandler, selectHandler, active))
                    // When checked, a DateTextItem for the option id takes the place of the
                    // consent checkbox; otherwise the checkbox text is resolved and bound to
                    // handler kind 1.
                    if (checked) {
                        builder.addSpacer(2131166136)
                        builder.items.add(DateTextItem(optionId, null))
                    } else {
                        builder.addSpacer(2131166137)
                        val checkboxKeys = ArrayList<ConfigKey>()
                        if (layout != null) {
                            checkboxKeys.addAll(layout.items)
                        }
                        checkboxKeys.add(ConfigKey("checkboxText", 1, 1))
                        checkboxKeys.add(ConfigKey("checkboxTextAndroid", 1, 2))
                        // Unlike the other items, this resolve receives neither the option nor the
                        // details.
                        val checkboxText = resolver.resolve(ConfigFactory.createList("text", 1, checkboxKeys, checkboxKeys))
                        val checkboxHandler = OptionRestructuringHandler(dependencies, event, 1)
                        builder.items.add(ResolverItem(checkboxText, checkboxHandler, config))
                    }
                    // Closing sequence: spacer, the footer button built from config with selector
                    // 1, then spacer 2131166127 at the end.
                    builder.items.add(SpacerHeaderItem(2131166137))
                    builder.addButton(FooterButtonBuilder(config, details, option, dependencies, event, viewState, 1), ButtonStyle.Default)
                    builder.items.add(SpacerHeaderItem(2131166127))
                }
                Unit
            }
            else -> {
                // Split content follows the same order as restructuring, but fetches the
                // confirmation config afresh for every item and picks the price block by loyalty
                // points eligibility.
                val builder = p1 as ContentBuilder
                val viewState = state as OrderDetailsViewModelState
                val details = viewState.orderDetails.getData() as OrderDetails
                val optionId = selectedId as String
                val found = details.options.firstOrNull { (it as OptionSpecialAlfa).id == optionId }
                val split = found as? OptionSplit
                if (split != null) {
                    val availability = viewState.loyaltyPointsOptionsAvailability
                    // Loyalty options are read only when availability is Ready; any other state
                    // gives null, which goes on to both the eligibility check and the footer
                    // button.
                    val loyaltyOptions = (availability as? Ready)?.getData() as LoyaltyOptions?
                    val pointsEligible = PointsEligibility.isEligible(split, details.paymentAlfaCard, details.loyalty, loyaltyOptions)
                    val dependencies = context as ScreenDependencies
                    val textItemFactory = dependencies.textItemFactory
                    val titleConfig = dependencies.getOptionConfirmationConfig()
                    val titleKeys = ArrayList<ConfigKey>()
                    val titleLayout = titleConfig.layout
                    if (titleLayout != null) {
                        titleKeys.addAll(titleLayout.items)
                    }
                    titleKeys.add(ConfigKey("title", 1, 1))
                    titleKeys.add(ConfigKey(OptionKeys.keyFor(split), 1, 2))
                    titleKeys.add(ConfigKey("title", 1, 0))
                    // Title keys follow the same pattern as restructuring (layout items, title,
                    // option key, title), resolved against the split and details.
                    builder.addHeader(textItemFactory.createTitle(titleConfig.resolver.resolve(ConfigList(titleKeys), split, details)))
                    builder.addSpacer(2131166137)

                    // Eligible splits get one MultiTextItem with points, money and total prices
                    // plus a toggle bound to PointsToggleLambda kind 1; labels resolve from
                    // details only and amounts from the split and details.
                    val priceItem = if (pointsEligible) {
                        val pointsPriceTextConfig = dependencies.getOptionConfirmationConfig()
                        val pointsPriceTextKeys = ArrayList<ConfigKey>()
                        val pointsPriceTextLayout = pointsPriceTextConfig.layout
                        if (pointsPriceTextLayout != null) {
                            pointsPriceTextKeys.addAll(pointsPriceTextLayout.items)
                        }
                        val pointsPriceText = pointsPriceTextConfig.resolver.resolve(ConfigFactory.createList("pointsPriceText", 1, pointsPriceTextKeys, pointsPriceTextKeys), details)

                        val pointsPriceConfig = dependencies.getOptionConfirmationConfig()
                        val pointsPriceKeys = ArrayList<ConfigKey>()
                        val pointsPriceLayout = pointsPriceConfig.layout
                        if (pointsPriceLayout != null) {
                            pointsPriceKeys.addAll(pointsPriceLayout.items)
                        }
                        val pointsPrice = pointsPriceConfig.resolver.resolve(ConfigFactory.createList("pointsPrice", 1, pointsPriceKeys, pointsPriceKeys), split, details)

                        val moneyPriceTextConfig = dependencies.getOptionConfirmationConfig()
                        val moneyPriceTextKeys = ArrayList<ConfigKey>()
                        val moneyPriceTextLayout = moneyPriceTextConfig.layout
                        if (moneyPriceTextLayout != null) {
                            moneyPriceTextKeys.addAll(moneyPriceTextLayout.items)
                        }
                        val moneyPriceText = moneyPriceTextConfig.resolver.resolve(ConfigFactory.createList("moneyPriceText", 1, moneyPriceTextKeys, moneyPriceTextKeys), details)

                        val moneyPriceConfig = dependencies.getOptionConfirmationConfig()
                        val moneyPriceKeys = ArrayList<ConfigKey>()
                        val moneyPriceLayout = moneyPriceConfig.layout
                        if (moneyPriceLayout != null) {
                            moneyPriceKeys.addAll(moneyPriceLayout.items)
                        }
                        val moneyPrice = moneyPriceConfig.resolver.resolve(ConfigFactory.createList("moneyPrice", 1, moneyPriceKeys, moneyPriceKeys), split, details)

                        val totalPriceTextConfig = dependencies.getOptionConfirmationConfig()
                        val totalPriceTextKeys = ArrayList<ConfigKey>()
                        val totalPriceTextLayout = totalPriceTextConfig.layout
                        if (totalPriceTextLayout != null) {
                            totalPriceTextKeys.addAll(totalPriceTextLayout.items)
                        }
                        val totalPriceText = totalPriceTextConfig.resolver.resolve(ConfigFactory.createList("totalPriceText", 1, totalPriceTextKeys, totalPriceTextKeys), details)

                        val totalPriceConfig = dependencies.getOptionConfirmationConfig()
                        val totalPriceKeys = ArrayList<ConfigKey>()
                        val totalPriceLayout = totalPriceConfig.layout
                        if (totalPriceLayout != null) {
                            totalPriceKeys.addAll(totalPriceLayout.items)
                        }
                        val totalPrice = totalPriceConfig.resolver.resolve(ConfigFactory.createList("totalPrice", 1, totalPriceKeys, totalPriceKeys), split, details)

                        val toggleTextConfig = dependencies.getOptionConfirmationConfig()
                        val toggleTextKeys = ArrayList<ConfigKey>()
                        val toggleTextLayout = toggleTextConfig.layout
                        if (toggleTextLayout != null) {
                            toggleTextKeys.addAll(toggleTextLayout.items)
                        }
                        val toggleText = toggleTextConfig.resolver.resolve(ConfigFactory.createList("toggleText", 1, toggleTextKeys, toggleTextKeys), details)

                        val toggleHandler = PointsToggleLambda(dependencies, 1)
                        MultiTextItem(pointsPriceText, pointsPrice, moneyPriceText, moneyPrice, totalPriceText, totalPrice, toggleText, toggleHandler)
                    } else {
                        // Price keys differ from restructuring: layout items, then titlePrice, the
                        // split's key and price, so a null layout gives exactly three keys.
                        val priceConfig = dependencies.getOptionConfirmationConfig()
                        val priceKeys = ArrayList<ConfigKey>()
                        val priceLayout = priceConfig.layout
                        if (priceLayout != null) {
                            priceKeys.addAll(priceLayout.items)
                        }
                        priceKeys.add(ConfigKey("titlePrice", 1, 1))
                        priceKeys.add(ConfigKey(OptionKeys.keyFor(split), 1, 2))
                        priceKeys.add(ConfigKey("price", 1, 1))
                        val price = priceConfig.resolver.resolve(ConfigList(priceKeys), split, details)

                        val priceTextConfig = dependencies.getOptionConfirmationConfig()
                        val priceTextKeys = ArrayList<ConfigKey>()
                        val priceTextLayout = priceTextConfig.layout
                        if (priceTextLayout != null) {
                            priceTextKeys.addAll(priceTextLayout.items)
                        }
                        val priceText = priceTextConfig.resolver.resolve(ConfigFactory.createList("priceText", 1, priceTextKeys, priceTextKeys), details)
                        TextItem(price = price, priceText = priceText)
                    }
                    // Whichever price item was chosen lands in the same slot, between the title
                    // and the card chooser.
                    builder.items.add(priceItem)
                    builder.addSpacer(2131166134)

                    val selectCardConfig = dependencies.getOptionConfirmationConfig()
                    val selectCardKeys = ArrayList<ConfigKey>()
                    val selectCardLayout = selectCardConfig.layout
                    if (selectCardLayout != null) {
                        selectCardKeys.addAll(selectCardLayout.items)
                    }
                    val selectCard = selectCardConfig.resolver.resolve(ConfigFactory.createList("selectCard", 1, selectCardKeys, selectCardKeys), details)
                    builder.addHeader(dependencies.textItemFactory.createTitle(selectCard))
                    builder.addSpacer(2131166137)

                    val sbpConfig = dependencies.getOptionConfirmationConfig()
                    val sbpKeys = ArrayList<ConfigKey>()
                    val sbpLayout = sbpConfig.layout
                    if (sbpLayout != null) {
                        sbpKeys.addAll(sbpLayout.items)
                    }
                    val sbpText = sbpConfig.resolver.resolve(ConfigFactory.createList("sbpText", 1, sbpKeys, sbpKeys), details)

                    val otherConfig = dependencies.getOptionConfirmationConfig()
                    val otherKeys = ArrayList<ConfigKey>()
                    val otherLayout = otherConfig.layout
                    if (otherLayout != null) {
                        otherKeys.addAll(otherLayout.items)
                    }
                    val otherText = otherConfig.resolver.resolve(ConfigFactory.createList("other", 1, otherKeys, otherKeys), details)

                    // Card selection matches restructuring: Alfa-card splits show paymentAlfaCard,
                    // others paymentCard.
                    val card = if (split.usesAlfaCard()) viewState.paymentAlfaCard else viewState.paymentCard
                    val cardFormatter = dependencies.cardFormatter
                    val cardText = cardFormatter.format(card)
                    val sbpCardText = cardFormatter.format(viewState.sbpPaymentCard)
                    val method = viewState.paymentMethod ?: NoCardSelection
                    // For split kinds, scope must hold a SplitAnalyticsEvent, otherwise this cast
                    // throws.
                    val event = scope as SplitAnalyticsEvent
                    val active = details.active
                    val sbpHandler = if (active) OptionSplitHandler(dependencies, event, 0) else null
                    // Same confirmation wiring as restructuring, with split handlers and select
                    // selector 5 instead of 3.
                    val selectHandler = BooleanEventLambda(dependencies, split, event, details, 5)
                    builder.items.add(ConfirmationState(sbpText, otherText, cardText, sbpCardText, method, sbpHandler, selectHandler, active))
                    if (checked) {
                        builder.addSpacer(2131166136)
                        builder.items.add(DateTextItem(optionId, null))
                    } else {
                        builder.addSpacer(2131166137)
                        val checkboxConfig = dependencies.getOptionConfirmationConfig()
                        val checkboxKeys = ArrayList<ConfigKey>()
                        val checkboxLayout = checkboxConfig.layout
                        if (checkboxLayout != null) {
                            checkboxKeys.addAll(checkboxLayout.items)
                        }
                        // Here checkboxText carries the pair 2, 1, where the restructuring branch
                        // uses 1, 1.
                        checkboxKeys.add(ConfigKey("checkboxText", 2, 1))
                        checkboxKeys.add(ConfigKey("checkboxTextAndroid", 1, 2))
                        val checkboxText = checkboxConfig.resolver.resolve(ConfigFactory.createList("text", 1, checkboxKeys, checkboxKeys))
                        // The ResolverItem gets a config fetched separately from the one that
                        // resolved its text.
                        val itemConfig = dependencies.getOptionConfirmationConfig()
                        val checkboxHandler = OptionSplitHandler(dependencies, event, 1)
                        builder.items.add(ResolverItem(checkboxText, checkboxHandler, itemConfig))
                    }
                    builder.items.add(SpacerHeaderItem(2131166137))
                    // The footer button here takes dependencies first and the possibly null
                    // loyalty options, with selector 2.
                    builder.addButton(FooterButtonBuilder(dependencies, details, split, loyaltyOptions, event, viewState, 2), ButtonStyle.Default)
                    builder.items.add(SpacerHeaderItem(2131166127))
                }
                // Reached with nothing added when no OptionSplit matches the id.
                Unit
            }
        }
    }
}
