/*
 * Acts as a single function object whose work is chosen by caseIndex. invoke casts both its
 * argument and the captured value to the types that case expects, then performs that case's work.
 * The cases register handlers on an ActionRegistry, configure a kotlinx JsonBuilder, derive copied
 * screen state, build styled text, or forward values to captured callbacks. The captured value and
 * caseIndex are fixed at construction, so a mismatched pairing shows up only when invoke runs, as
 * a ClassCastException. Cases with side effects return Unit, and state cases return the new state
 * object.
 */
package X4

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.sqlite.db.SupportSQLiteDatabase
import app.api.models.AuthCommonWidgetContentItemDto
import app.api.models.CheckoutOrder
import brand.infowidget.BrandInformationWidgetItemDto
import app.cards2.DeleteCardDependencies
import app.cards2.EmptyHandler
import cardactions.EmptyRequest
import app.cards2.FallbackHandler
import cardactions.FallbackRequest
import app.cards2.LoadScreenConfigAction
import cardactions.LoadScreenConfigRequest
import checkout.ui.FlagResetLambda
import colors.Color2
import colors.ColorPair
import colors.GradientSpec
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import content.ContentOptions
import widget.contentitem.ContentItemDto
import widget.contentitem.LazySerializable
import app.counter.Count
import driver.Request
import driver.Response
import dsspans.TextPayload
import dsspans.TextValue
import dstext.DsTextBuilder
import app.ads.GalleryViewModel
import java.time.ZonedDateTime
import kotlin.reflect.KFunction
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import landingwidgets.LandingBaseWidgetContentItemDto
import landing.dto.LandingButtonBackWidgetContentItemDto
import landingwidgets.LandingInfoWidgetContentItemDto
import landing.dto.NumberedListWidgetContentItemDto
import landing.dto.QuestionsAnswersWidgetContentItemDto
import links.Neutral
import app.loyalty.LoyaltyOptions
import app.serializer.BannerWidgetContentItemDto
import app.serialization.BrandZoneWidgetContentItemDto
import app.serialization.CarouselStoresWidgetContentItemDto
import mainstores.ImageWidgetContentItemDto
import app.stores.dto.MainStoresWidgetContentItemDto
import metrics.Metrics
import palette.gradientOceanToSky
import palette.gradientRedToBlueNarrow
import palette.gradientWhiteToNavy
import app.payment2.ButtonConfigLoader
import app.payment2.DetailsStateLoader
import app.payment2.FailureAction
import app.payment2.FlowSignal
import app.payment2.FlowSignal2
import app.payment2.FlowSignal3
import app.payment2.InitialStateLoader
import app.payment2.OrderDetailsViewModelState
import app.payment2.PaymentScreenLocker
import payment.PaymentMethodsInfo
import paymentui.PaymentContext
import app.content.Landing
import productmodels.LoadedProductCard
import app.content.ProductCard2
import productstate.CancellationUtils
import app.dto.ConfigBundle
import app.dto.ContactInfo
import app.dto.ErrorDetail
import app.dto.ItemList
import app.dto.ItemRef
import app.dto.LimitSet
import app.dto.MapPayload
import app.dto.PriceMap
import app.dto.ProductAttributesWidgetContentItemDto
import app.dto.ProductBasicProductsWidgetV2ContentItemDto
import app.dto.ProductBasicWidgetContentItemDto
import app.dto.ProductBrandProductsWidgetContentItemDto
import app.dto.ProductHeaderProductsWidgetContentItemDto
import app.dto.ProductHeaderProductsWidgetV2ContentItemDto
import app.dto.ProductRecomProductsHorizontV2ContentItemDto
import app.dto.ProductRecomProductsHorizontWidgetContentItemDto
import app.dto.ProductSellerProductsWidgetContentItemDto
import app.dto.ProductShopProductsWidgetContentItemDto
import app.dto.ProfileRecord
import app.dto.ReceiptLine
import app.serializer.CarouselPromotionWidgetContentItemDto
import providers.CountList
import recomproducts.RecomProductsWidgetContentItemDto
import screens.BottomActionClicked
import events2.ErrorDialogAction
import screens.FromSourceAction
import events2.FullScreenModel
import events2.GalleryState
import events2.InfoDialogAction
import events2.LandingState
import screens.OnStartAction
import events2.ProductCardState
import events2.ProductCardStateV2
import events2.ProductInfoBottomSheetData
import events2.ProductV2InfoBottomSheetData
import screens.ScreenIndexChanged
import events2.ScreenInputInit
import events2.SizeTableBottomSheetData
import seller.dto.SellerAdsCarouselWidgetV2ContentItemDto
import seller.dto.SellerHeaderInfoWidgetV2ContentItemDto
import app.serialization5.ZonedDateTimeSerializer
import shapes.ShapeDefaults
import app.state2.ActionRegistry
import app.state2.Ready
import app.state2.Resource
import app.state2.SuspendFunctionHolder
import storecard.ImageRatio
import storecard.StoreCardStyle
import carousel.ItemsAdsBannerStoresWidgetContentItemDto
import carousel.ProductSetOfProductsWidgetContentItemDto
import carousel.StoreAdsCarouselStoresWidgetDto
import storewidgets.StoreCanPayStoresWidgetContentItemDto
import carousel.StoreHeaderInfoStoresWidgetContentItemDto
import carousel.StoreInformationStoresWidgetContentItemDto
import carousel.StoreSetOfStoresWidgetContentItemDto
import storewidgets.StoreSetWidgetContentItemDto
import tasks.Task
import app.text2.ContextTextProvider
import app.dispatch.LocationTracker
import app.compose.util.ErrorMapper

/**
 * captured is the receiver each case casts and works on; caseIndex is read on every call and never
 * changes, so one instance always runs the same branch.
 */
class DispatchFunction(
    val captured: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    /**
     * Needed because case 5 casts a KFunction to (Any?) -> Any?, and the runtime cannot check the
     * generic parameter and return types of that cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Every case whose work is only a side effect returns this Unit, so the caller always gets
        // a non-null result.
        val unit = Unit
        val target = captured
        // Values 13, 23 and 24 have no branch here, so like any negative value or any value above
        // 28 they fall into the else branch and are treated as a Response.
        when (caseIndex) {
            0 -> {
                // The argument is only type-checked and not otherwise used; a non-Request throws
                // before the task runs, and the task's own result is returned unchanged.
                p1 as Request
                return (target as Task).call()
            }
            1 -> {
                // Stores the database on the captured object's field, replacing any earlier value;
                // nothing is returned beyond Unit.
                val database = p1 as SupportSQLiteDatabase
                (target as ShellCommands).database = database
                return unit
            }
            2 -> {
                val config = p1 as BrandBannerType
                // Unlike most side-effect cases, this returns whatever log returns rather than
                // Unit.
                return (target as KeyboardEventLog).log(config)
            }
            3 -> {
                val registry = p1 as ActionRegistry
                // The same dependencies instance is shared by all three handlers, and each handler
                // receives null as its second constructor argument.
                val dependencies = target as DeleteCardDependencies
                val fallbackHandler = FallbackHandler(dependencies, null)
                // Each handler is keyed by the class of the request it serves, so a later lookup
                // by request class finds the handler wrapped here.
                registry.register(FallbackRequest::class, SuspendFunctionHolder(fallbackHandler))
                val loadScreenConfig = LoadScreenConfigAction(dependencies, null)
                registry.register(LoadScreenConfigRequest::class, SuspendFunctionHolder(loadScreenConfig))
                val emptyHandler = EmptyHandler(dependencies, null)
                registry.register(EmptyRequest::class, SuspendFunctionHolder(emptyHandler))
                return unit
            }
            4 -> {
                val event = p1 as Lifecycle.Event
                // Only ON_START sends OnStartAction; every other lifecycle event is ignored but
                // still yields Unit.
                if (event == Lifecycle.Event.ON_START) {
                    (target as GalleryViewModel).handleAction(OnStartAction)
                }
                return unit
            }
            5 -> {
                val intValue = p1 as Int
                ((target as KFunction<*>) as (Any?) -> Any?).invoke(ScreenIndexChanged(intValue))
                return unit
            }
            6 -> {
                val chunk = p1 as List<*>
                // toList gives StoreCardStyle its own list rather than the caller's instance.
                val items = chunk.toList()
                val shape = ShapeDefaults.defaultShape
                val gradient = GradientSpec.gradientWhiteToNavy()
                val options = ContentOptions(gradient)
                val sourceMetrics = target as Metrics
                val height = sourceMetrics.height
                val width = sourceMetrics.width
                // Keeps the captured width and height but fixes the middle argument at 16; for
                // example, width 320 and height 200 give Metrics(320, 16, 200).
                val metrics = Metrics(width, 16, height)
                val ratio = ImageRatio(16)
                return StoreCardStyle(items, ratio, shape = shape, contentOptions = options, metrics = metrics)
            }
            7 -> {
                val json = p1 as JsonBuilder
                // Unknown JSON keys are skipped, lenient parsing is allowed, invalid values for
                // non-nullable fields are coerced to defaults, and defaults are written when
                // encoding.
                json.ignoreUnknownKeys = true
                json.isLenient = true
                json.coerceInputValues = true
                json.encodeDefaults = true
                // Null properties are omitted from encoded output instead of being written as
                // explicit nulls.
                json.explicitNulls = false
                // The captured module replaces whatever module the builder had, unlike case 9,
                // which merges.
                json.serializersModule = target as SerializersModule
                return unit
            }
            8 -> {
                val s = p1 as String
                (target as ChatFragment).viewModel.submit(s)
                return unit
            }
            9 -> {
                val json = p1 as JsonBuilder
                // Same settings as case 7 except explicitNulls, which keeps the builder's existing
                // value.
                json.ignoreUnknownKeys = true
                json.isLenient = true
                json.coerceInputValues = true
                json.encodeDefaults = true
                // Kept so the new module can be added to it below instead of replacing it.
                val oldModule = json.serializersModule
                val module = SerializersModule {
                    // Lets ZonedDateTime fields marked contextual use ZonedDateTimeSerializer.
                    contextual(ZonedDateTime::class, ZonedDateTimeSerializer)
                    polymorphic(ContentItemDto::class) {
                        // Each element's value enables one group of ContentItemDto subclasses, so
                        // several elements can enable several groups; an empty list enables none
                        // and leaves only the LazySerializable fallback.
                        for (count in target as CountList) {
                            // For example, a list whose values are 0 and 4 registers the seven
                            // store and banner widgets plus AuthCommonWidgetContentItemDto and
                            // CheckoutOrder.
                            when (count.value) {
                                0 -> {
                                    subclass(BrandZoneWidgetContentItemDto::class)
                                    subclass(CarouselStoresWidgetContentItemDto::class)
                                    subclass(BannerWidgetContentItemDto::class)
                                    subclass(CarouselPromotionWidgetContentItemDto::class)
                                    subclass(ImageWidgetContentItemDto::class)
                                    subclass(MainStoresWidgetContentItemDto::class)
                                    subclass(RecomProductsWidgetContentItemDto::class)
                                }
                                1 -> subclass(BrandInformationWidgetItemDto::class)
                                2 -> {
                                    subclass(ConfigBundle::class)
                                    subclass(ContactInfo::class)
                                    subclass(ErrorDetail::class)
                                    subclass(ItemList::class)
                                    subclass(LimitSet::class)
                                    subclass(MapPayload::class)
                                    subclass(PriceMap::class)
                                    subclass(ProductAttributesWidgetContentItemDto::class)
                                    subclass(ProductBasicProductsWidgetV2ContentItemDto::class)
                                    subclass(ProductBasicWidgetContentItemDto::class)
                                    subclass(ProductBrandProductsWidgetContentItemDto::class)
                                    subclass(ProductHeaderProductsWidgetContentItemDto::class)
                                    subclass(ProductHeaderProductsWidgetV2ContentItemDto::class)
                                    subclass(ProductRecomProductsHorizontV2ContentItemDto::class)
                                    subclass(ProductRecomProductsHorizontWidgetContentItemDto::class)
                                    subclass(ProductSellerProductsWidgetContentItemDto::class)
                                    subclass(ProductShopProductsWidgetContentItemDto::class)
                                    subclass(ProfileRecord::class)
                                    subclass(ItemRef::class)
                                    subclass(ReceiptLine::class)
                                    subclass(LandingButtonBackWidgetContentItemDto::class)
                                    subclass(LandingBaseWidgetContentItemDto::class)
                                    subclass(LandingInfoWidgetContentItemDto::class)
                                    subclass(NumberedListWidgetContentItemDto::class)
                                    subclass(QuestionsAnswersWidgetContentItemDto::class)
                                }
                                3 -> {
                                    subclass(ItemsAdsBannerStoresWidgetContentItemDto::class)
                                    subclass(StoreAdsCarouselStoresWidgetDto::class)
                                    subclass(StoreCanPayStoresWidgetContentItemDto::class)
                                    subclass(StoreHeaderInfoStoresWidgetContentItemDto::class)
                                    subclass(StoreInformationStoresWidgetContentItemDto::class)
                                    subclass(StoreSetOfStoresWidgetContentItemDto::class)
                                    subclass(StoreSetWidgetContentItemDto::class)
                                    subclass(ProductSetOfProductsWidgetContentItemDto::class)
                                }
                                4 -> {
                                    subclass(AuthCommonWidgetContentItemDto::class)
                                    subclass(CheckoutOrder::class)
                                }
                                else -> {
                                    // Any value other than 0 to 4, including negatives, registers
                                    // these two seller widgets.
                                    subclass(SellerAdsCarouselWidgetV2ContentItemDto::class)
                                    subclass(SellerHeaderInfoWidgetV2ContentItemDto::class)
                                }
                            }
                        }
                        subclass(LazySerializable::class, LazySerializable.serializer())
                        // Any unrecognised type discriminator, including one from a group the list
                        // did not enable, decodes as LazySerializable instead of failing.
                        defaultDeserializer { LazySerializable.serializer() }
                    }
                }
                // Merges the builder's previous module with the new one, so contextual and
                // polymorphic entries configured earlier stay available.
                json.serializersModule = oldModule + module
                return unit
            }
            10 -> {
                val registry = p1 as ActionRegistry
                // The same tracker backs all four loaders, and each loader receives null as its
                // second constructor argument.
                val tracker = target as LocationTracker
                val buttonConfigLoader = ButtonConfigLoader(tracker, null)
                // Each loader is keyed by the signal class it handles.
                registry.register(FlowSignal::class, SuspendFunctionHolder(buttonConfigLoader))
                val initialStateLoader = InitialStateLoader(tracker, null)
                registry.register(FlowSignal2::class, SuspendFunctionHolder(initialStateLoader))
                val screenLocker = PaymentScreenLocker(tracker, null)
                registry.register(FlowSignal3::class, SuspendFunctionHolder(screenLocker))
                val detailsStateLoader = DetailsStateLoader(tracker, null)
                registry.register(FailureAction::class, SuspendFunctionHolder(detailsStateLoader))
                return unit
            }
            11 -> {
                val error = p1 as Throwable
                (target as FlagResetLambda).invoke()
                // The throwable becomes a failure Resource, which is returned as this function's
                // result.
                return Resource.failure(error)
            }
            12 -> {
                val state = p1 as OrderDetailsViewModelState
                val sbpInfoList = (target as PaymentMethodsInfo).sbpInfoList
                // Takes the first SBP entry; a null list or an empty list both leave sbpInfo null.
                return state.copy(sbpInfo = sbpInfoList?.firstOrNull())
            }
            // Case 13 (the order's loyalty options check) is X4/LoyaltyOptionsReady.kt.
            14 -> {
                // The incoming state is only type-checked; the new state is built entirely from
                // the captured screen input.
                p1 as GalleryState
                val input = (target as ScreenInputInit).input
                val imageUrls = input.imageUrls
                val selectedIndex = input.selectedIndex
                // imageUrls must be a List at runtime, and selectedIndex is passed through without
                // any range check against it.
                val model = FullScreenModel(selectedIndex, imageUrls as List<*>)
                return GalleryState(model, input)
            }
            15 -> {
                val state = p1 as LandingState
                // Only source changes; every other LandingState field is carried over.
                return state.copy(source = (target as FromSourceAction).source)
            }
            16 -> {
                val state = p1 as LandingState
                val landing = target as Landing
                // Clears loading and sets the landing in one copy.
                return state.copy(isLoading = false, landing = landing)
            }
            17 -> {
                val state = p1 as ProductCardStateV2
                val loaded = target as LoadedProductCard
                // The loaded card is applied with an empty third list.
                return CancellationUtils.withProductCard(state, loaded.productCard, emptyList())
            }
            18 -> {
                val state = p1 as ProductCardStateV2
                val attributeDictionary = (target as SizeTableBottomSheetData).attributeDictionary
                // Opening the size table closes the info sheet and any dialog, so only this
                // overlay remains. The new sheet data is rebuilt from the captured attribute
                // dictionary.
                return state.copy(
                    infoBottomSheet = null,
                    sizeTableBottomSheet = SizeTableBottomSheetData(attributeDictionary),
                    dialog = null,
                )
            }
            19 -> {
                val state = p1 as ProductCardStateV2
                val action = target as InfoDialogAction
                val title = action.title
                val about = action.about
                // The mirror of case 18: the info sheet opens with the action's title and about
                // text, and the size table and dialog are cleared.
                return state.copy(
                    infoBottomSheet = ProductV2InfoBottomSheetData(title, about),
                    sizeTableBottomSheet = null,
                    dialog = null,
                )
            }
            20 -> {
                val state = p1 as ProductCardStateV2
                val productCard = target as ProductCard2
                // Clears loading and sets the product card in one copy, like case 16 does for the
                // landing.
                return state.copy(isLoading = false, productCard = productCard)
            }
            21 -> {
                val state = p1 as ProductCardState
                // Only bottomAction is replaced; all other fields are kept.
                return state.copy(bottomAction = (target as BottomActionClicked).action)
            }
            22 -> {
                val state = p1 as ProductCardState
                val action = target as ErrorDialogAction
                val title = action.title
                val about = action.about
                // Unlike case 19 on the V2 state, only infoBottomSheet is set, and no other
                // overlay field is touched.
                return state.copy(infoBottomSheet = ProductInfoBottomSheetData(title, about))
            }
            // Kind 23 (the product card's page) is in ProductCardScreenViewModel (productcard/presentation/view).
            // Kind 24 (the all-shops page's ads badge) is AdsBadgeClicked in app/ads/AdvertisementBanner.kt.
            25 -> {
                // Formats one element for a collection's string form. The collection itself prints
                // as "(this Collection)" so a self-containing collection does not recurse forever.
                // A null element prints as "null".
                return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            26 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // Builds "key=value" for one map entry. For example, key "a" with value 1 gives
                // "a=1".
                val withKey = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                // A key or value that is the map itself prints as "(this Map)" to avoid endless
                // recursion; null keys or values print as "null".
                return withKey.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            27 -> {
                val textBuilder = p1 as DsTextBuilder
                val provider = target as ContextTextProvider
                // The first segment is plain text in the captured context's string resource,
                // coloured with the ocean-to-sky gradient.
                val string = provider.context.getString(2132017937)
                textBuilder.addText(string, color = GradientSpec.gradientOceanToSky())
                val neutral = Neutral
                val payload = TextPayload("", neutral)
                val string1 = provider.context.getString(2132017938)
                val linkColor = GradientSpec.gradientOceanToSky()
                val color = GradientSpec.gradientOceanToSky()
                // The link text uses 13sp type with a 20sp line height, centred within the line,
                // with no trimming, and it is underlined through the copy.
                val style = TextStyle(
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = 0.02.em,
                    lineHeight = 20.sp,
                    lineHeightStyle = LineHeightStyle(
                        alignment = LineHeightStyle.Alignment.Center,
                        trim = LineHeightStyle.Trim.None,
                    ),
                ).copy(textDecoration = TextDecoration.Underline)
                // The subtext uses the same gradient for both its colour and its link colour.
                textBuilder.addSubtext(payload, string1, TextValue(style), color, linkColor = linkColor)
                return unit
            }
            28 -> {
                val textBuilder = p1 as DsTextBuilder
                val context = (target as PaymentContext).context
                val string = context.getString(2132017970)
                // A separate display style is created for each of the two segments.
                val style = ErrorMapper.createDisplayTextStyle()
                // The first segment uses the red-to-blue gradient; the second uses a fixed
                // two-colour pair.
                textBuilder.addText(string, style, GradientSpec.gradientRedToBlueNarrow())
                val string1 = context.getString(2132017971)
                textBuilder.addText(
                    string1,
                    ErrorMapper.createDisplayTextStyle(),
                    Color2(ColorPair(Color(4293865764L), Color(4294457898L))),
                )
                return unit
            }
            else -> {
                val response = p1 as Response
                (target as BluetoothScanTask).handler.invoke(response)
                // Returns the response's result only when it is ready; otherwise the Int 0 is
                // returned in its place.
                return if (response.isReady()) response.result else 0
            }
        }
    }
}
