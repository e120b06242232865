/*
 * Implements a single two-argument function object whose behaviour is chosen by caseId, with
 * target and extra holding the values each branch needs. Many branches are composable bodies: they
 * read a Composer from the first argument and call a screen function with target and extra. Most
 * of the other branches turn a ChildEvent, plus an optional EventPayload in the second argument,
 * into an intent. They hand it to extra, which is a callback everywhere except case 14, where it
 * is an AlertStore. Cases 24 and 25 are chained: 24 builds a top-bar config and wraps a new
 * EffectLambda with caseId 25 as themed content. Only case 28 and the fallback branch return a
 * value; every other branch returns Unit.
 */
package app.bnpl.effects

import alert.AlertButton
import alert.NegativeClicked
import alert.PositiveClicked
import alertintents.Accept
import alertintents.AlertIntent
import alertintents.Decline
import alertui.AlertStore
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.ComposeView
import auth.AuthMode
import bottomsheet.SheetContentScope
import brandintents.BrandAuthCompleted
import brandintents.BrandAuthRequired
import brandintents.CloseBrand
import brandintents.FollowBrand
import brandintents.OpenBrandPage
import brandintents.OpenBrandProduct
import brandintents.OpenStoryButton
import brandintents.OpenStoryLink
import brandpage.BrandEvent
import brandpage.BrandFollowClicked
import brandpage.BrandPageClicked
import brandzone.BrandZoneClicked
import brandzone.BrandZoneFollowClicked
import cardintents.AddCard
import cardintents.CloseCardDialog
import cardintents.LeaveCards
import cardintents.RefreshCards
import cardintents.RemoveCard
import cardintents.SelectCard
import catalogstate.CatalogState
import catalogui.CatalogScreenKt
import chatui.ChatTopBarAction
import checkout.CheckoutScreenKt
import app.debug2.CheckoutViewModel
import chips.ChipsKt
import com.google.crypto.tink.shaded.protobuf.t0_2
import com.valvotra.bnpl.analytics.AnalyticsEvent
import com.valvotra.bnpl.presentation.module.chat.ChatFragment
import com.valvotra.bnpl.productcard.presentation.view.GalleryScreenInput
import common.CommonScreensKt
import confirmation.ConfirmationPayload
import content.ContentModel
import contentscreen.ContentScreenKt
import contentscreen.ContentViewModel
import contentscreen.ShowError
import contentui.ContentItemKt
import copy.CopyTextTask
import filters.FilterValue
import app.ads.GalleryViewModel
import galleryui.GalleryScreenKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.SectionKt
import links.LinkOpened
import lists.ScrollEvent
import loadstate.Failed
import loadstate.LoadState
import loadstate.Loaded
import app.state2.Loading
import mainevents.LoginClicked
import mainevents.ProfileClicked
import mainevents.WidgetActionClicked
import mainevents.WidgetClosed
import mainevents.WidgetLinkClicked
import mainevents.WidgetShown
import mainintents.FollowStore
import mainintents.HideWidget
import mainintents.Login
import mainintents.OpenAllCategories
import mainintents.OpenBanner
import mainintents.OpenCatalog
import mainintents.OpenCategory
import mainintents.OpenDeeplink
import mainintents.OpenLink
import mainintents.OpenProfile
import mainintents.OpenSearch
import mainintents.OpenStore
import mainintents.OpenWidgetDeeplink
import mainintents.OpenWidgetUrl
import mainintents.Reload
import mainintents.TrackWidget
import mainstate.MainState
import mainui.MainScreenKt
import menuevents.AboutClicked
import menuevents.AddCardClicked
import menuevents.CallClicked
import menuevents.CardAction
import menuevents.CardRemoved
import menuevents.CardSelected
import menuevents.CardsClicked
import menuevents.ChatClicked
import menuevents.CodeConfirmed
import menuevents.DisableClicked
import menuevents.DocumentsClicked
import menuevents.EmailClicked
import menuevents.EnableClicked
import menuevents.FaqClicked
import menuevents.HelpClicked
import menuevents.LogoutClicked
import menuevents.MenuClick
import menuevents.MenuResult
import menuevents.NotificationsClicked
import menuevents.PasswordConfirmed
import menuevents.PersonalDataClicked
import menuevents.RateClicked
import menuevents.RefreshClicked
import menuevents.SecurityClicked
import menuevents.SettingsClicked
import menuevents.SupportClick
import menuevents.WebLinkClicked
import menuintents.Call
import menuintents.CardsScreen
import menuintents.ConfirmCode
import menuintents.ConfirmPassword
import menuintents.DocumentsScreen
import menuintents.HelpScreen
import menuintents.Logout
import menuintents.MenuState
import menuintents.NotificationsScreen
import menuintents.OpenAbout
import menuintents.OpenChat
import menuintents.OpenFaq
import menuintents.OpenScreen
import menuintents.PersonalDataScreen
import menuintents.RateApp
import menuintents.SecurityScreen
import menuintents.SettingsScreen
import menuintents.ToggleScreen
import menuintents.WebScreen
import menuintents.WriteEmail
import mvi.ChildEvent
import mvi.EventPayload
import app.state.holder.StateHolder
import navigation.Navigator
import picker.DoneClicked
import picker.ValueChanged
import productcard.ProductAttributes
import productevents.AddressClicked
import productevents.BrandClicked
import productevents.CartClicked
import productevents.FavoriteClicked
import productevents.FavoriteConfirmed
import productevents.GalleryEvent
import productevents.ImageSelected
import productevents.OfferClicked
import productevents.OfferConfirmClicked
import productevents.PhoneClicked
import productevents.ProductCardEvent
import productevents.ReviewsClicked
import productevents.SellerClicked
import productevents.SellerEvent
import productevents.SellerInfoClicked
import productevents.SellerProductClicked
import productevents.SellerProductLiked
import productevents.SellerShown
import productevents.SellerStoreClicked
import productevents.SellerStoreLiked
import productevents.ShareClicked
import productevents.SubscribeClicked
import productevents.TabSelected
import productevents.VariantSelected
import productevents.VideoClicked
import productevents.WebsiteClicked
import productintents.AddToCart
import productintents.CallSeller
import productintents.CloseGallery
import productintents.CloseProductCard
import productintents.CloseSeller
import productintents.ConfirmFavorite
import productintents.ConfirmOffer
import productintents.FollowBrandZone
import productintents.FollowProductStore
import productintents.LikeSellerProduct
import productintents.LikeSellerStore
import productintents.OpenAddress
import productintents.OpenBrand
import productintents.OpenBrandZone
import productintents.OpenCardLink
import productintents.OpenCardProduct
import productintents.OpenGalleryProduct
import productintents.OpenGalleryVideo
import productintents.OpenOffer
import productintents.OpenProductCategory
import productintents.OpenProductSearch
import productintents.OpenProductStore
import productintents.OpenReviews
import productintents.OpenSeller
import productintents.OpenSellerInfo
import productintents.OpenSellerItem
import productintents.OpenSellerLink
import productintents.OpenSellerProduct
import productintents.OpenSellerStore
import productintents.OpenWebsite
import productintents.ProductAuthCompleted
import productintents.ProductAuthRequired
import productintents.SelectGalleryImage
import productintents.SelectTab
import productintents.SelectVariant
import productintents.SellerAuthCompleted
import productintents.SellerAuthRequired
import productintents.ShareProduct
import productintents.Subscribe
import productintents.ToggleFavorite
import productintents.UpdateScroll
import progress.ProgressKt
import promo.PromoScreenKt
import promo.PromoState
import results.ResultEvent
import results.TextPayload
import session.AuthCompleted
import session.AuthRequired
import sheetstate.SheetHandle
import sheetui.SheetContentLambda
import showcase.AllCategoriesClicked
import showcase.BannerClicked
import showcase.CatalogClicked
import showcase.CategoryClicked
import showcase.PromoClicked
import showcase.SearchClicked
import productcard.event.StoreClicked
import stores.StoreFollowClicked
import stories.StoryAction
import stories.StoryButtonClicked
import stories.StoryLinkClicked
import switches.SwitchPayload
import theme.AppThemeKt
import app.topappbar.CenterTextItem
import topappbar.NavigationClicked
import topappbar.NavigationIcon
import app.topappbar.TopAppBarComponent
import app.topappbar.TopAppBarConfig
import tracking.Tracker
import ui.ComposeGroups
import ui.TopAppBarKt
import webview.OpenPage
import webview.WebBackPressed
import webview.WebPage
import widgets.NoAction
import widgets.OpenDeeplinkAction
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** Effect lambda. caseId selects the body; target and extra are its captured values. */
class EffectLambda(
    val caseId: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    // The second argument is not used; caseId selects the body.
    constructor(target: Any?, variant: Int, caseId: Int, extra: Any?) : this(caseId, target, extra)

    /**
     * Builds the case-16 instance: state becomes target and the callback becomes extra. Case 16
     * then keeps a draft FilterValue in state and hands it to the callback only on DoneClicked.
     */
    constructor(extra: (Any?) -> Unit, state: MutableState<*>) : this(16, state, extra)

    /**
     * The casts to function types and to MutableState<FilterValue> only check the erased class at
     * runtime, so a wrong element or parameter type surfaces later, when the value or function is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch casts first, second, target and extra to the types it expects. Nothing
        // checks that the constructor arguments match caseId, so a mismatched pairing fails with
        // ClassCastException at the first cast that does not fit.
        when (caseId) {
            0 -> {
                val composer = first as Composer
                val effect = target as MenuState
                val event = extra as (Any?) -> Unit
                // Composable branches ignore the second argument and pass updateChangedFlags(1) as
                // the changed flags, with target and extra as the screen's two parameters.
                MenuScreenKt.MenuScreen(effect, event, composer, updateChangedFlags(1))
            }
            1 -> {
                val composer = first as Composer
                val effect = target as androidx.compose.runtime.snapshots.SnapshotStateList<*>
                val event = extra as Collection<*>
                // target is read as a snapshot list and extra as a plain Collection; both go to
                // ChipGroup unchanged.
                ChipsKt.ChipGroup(effect, event, composer, updateChangedFlags(1))
            }
            2 -> {
                val composer = first as Composer
                val content = extra as ComposableLambda
                SectionKt.Section(target as p1.g_2, content, composer, updateChangedFlags(1))
            }
            3 -> {
                // Routes menu events. A StateHolder carrying a MenuClick opens a screen, and a
                // ResultEvent carrying a MenuResult confirms with text from the payload. Any other
                // event class, or an inner value of another type, leaves intent null and nothing
                // is sent.
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                if (event is StateHolder) {
                    // The safe cast turns an inner value that is not a MenuClick into null, so
                    // such a StateHolder is ignored rather than failing.
                    val click = event.inner as? MenuClick
                    if (click != null) {
                        if (click is PersonalDataClicked) {
                            intent = OpenScreen(PersonalDataScreen())
                        } else if (click is DocumentsClicked) {
                            intent = OpenScreen(DocumentsScreen())
                        } else if (click is SecurityClicked) {
                            intent = OpenScreen(SecurityScreen)
                        } else if (click is WebLinkClicked) {
                            // WebLinkClicked is the only click that carries data into its screen:
                            // its url becomes the WebScreen argument.
                            intent = OpenScreen(WebScreen(click.url))
                        } else if (click is NotificationsClicked) {
                            intent = OpenScreen(NotificationsScreen)
                        } else if (click is HelpClicked) {
                            intent = OpenScreen(HelpScreen)
                        } else if (click is EnableClicked) {
                            // EnableClicked and DisableClicked open the same ToggleScreen and
                            // differ only in the flag: Enable gives ToggleScreen(true), Disable
                            // gives ToggleScreen(false).
                            intent = OpenScreen(ToggleScreen(true))
                        } else if (click is DisableClicked) {
                            intent = OpenScreen(ToggleScreen(false))
                        } else if (click is CardsClicked) {
                            intent = OpenScreen(CardsScreen())
                        } else {
                            // SettingsClicked is the last accepted MenuClick. Any MenuClick
                            // subtype not listed in this chain throws instead of being ignored, so
                            // a new subtype needs its own branch above.
                            if (click !is SettingsClicked) throw NoWhenBranchMatchedException()
                            intent = OpenScreen(SettingsScreen())
                        }
                    }
                } else if (event is ResultEvent) {
                    val result = event.inner as? MenuResult
                    if (result != null) {
                        if (result is CodeConfirmed) {
                            // The confirmation text comes only from a TextPayload. With a null or
                            // other payload, CodeConfirmed produces no intent at all, so nothing
                            // is dispatched.
                            if (payload is TextPayload) {
                                intent = ConfirmCode(payload.text)
                            }
                        } else {
                            // Any MenuResult other than CodeConfirmed must be PasswordConfirmed or
                            // this throws; the same TextPayload rule then applies.
                            if (result !is PasswordConfirmed) throw NoWhenBranchMatchedException()
                            if (payload is TextPayload) {
                                intent = ConfirmPassword(payload.text)
                            }
                        }
                    }
                }
                // Shared tail of the event branches: extra is called only when some branch set an
                // intent, so unhandled outputs are dropped silently instead of sending null.
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            4 -> {
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    // NavigationClicked is tested before CardAction and maps straight to
                    // LeaveCards. Among other outputs, only CardAction values reach the inner
                    // chain; anything else sends nothing.
                    if (output is NavigationClicked) {
                        intent = LeaveCards
                    } else if (output is CardAction) {
                        if (output is CardSelected) {
                            // The switch state is read only from a SwitchPayload. Any other
                            // payload, including null, selects with checked = false. For example,
                            // CardSelected with a SwitchPayload whose checked is true sends
                            // SelectCard(card, true).
                            val checked = payload is SwitchPayload && payload.checked
                            intent = SelectCard(output.card, checked)
                        } else if (output is CardRemoved) {
                            // Removal is confirmed only by a ConfirmationPayload with confirmed
                            // true. Otherwise RemoveCard is still sent, with false.
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            intent = RemoveCard(output.card, confirmed)
                        } else if (output is AddCardClicked) {
                            intent = AddCard
                        } else if (output is RefreshClicked) {
                            intent = RefreshCards
                        } else {
                            // Any CardAction not handled above throws, so profile.edit.event.CloseClicked must stay
                            // the last listed subtype.
                            if (output !is profile.edit.event.CloseClicked) throw NoWhenBranchMatchedException()
                            intent = CloseCardDialog
                        }
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            5 -> {
                val composer = first as Composer
                val effect = target as CheckoutViewModel
                val event = extra as AuthMode
                CheckoutScreenKt.CheckoutScreen(effect, event, composer, updateChangedFlags(1))
            }
            6 -> {
                // Support menu branch: only the first argument is read, since none of these
                // intents take payload data.
                val event = first as ChildEvent
                var intent: Any? = null
                if (event is StateHolder) {
                    val click = event.inner as? SupportClick
                    // An inner value that is not a SupportClick gives null here and sends nothing.
                    // A SupportClick subtype missing from the list throws at the LogoutClicked
                    // check.
                    if (click == null) {
                    } else if (click is ChatClicked) {
                        intent = OpenChat
                    } else if (click is CallClicked) {
                        intent = Call
                    } else if (click is EmailClicked) {
                        intent = WriteEmail
                    } else if (click is FaqClicked) {
                        intent = OpenFaq
                    } else if (click is AboutClicked) {
                        intent = OpenAbout
                    } else if (click is RateClicked) {
                        intent = RateApp
                    } else {
                        if (click !is LogoutClicked) throw NoWhenBranchMatchedException()
                        intent = Logout
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            7 -> {
                val composer = first as Composer
                // target is expected to be the Modifier companion itself and extra the
                // ContentModel shown by ContentScreen.
                val effect = target as Modifier.Companion
                val event = extra as ContentModel
                ContentScreenKt.ContentScreen(effect, event, composer, updateChangedFlags(1))
            }
            8 -> {
                val composer = first as Composer
                val flags = second as Int
                // shouldExecute receives (flags and 3) != 2 and the low bit. With flags = 2 the
                // first value is false and the bit is 0, so the composer may skip and control goes
                // to skipToGroupEnd. With flags = 3 the first value is true and the body runs.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val effect = target as LoadState?
                    if (effect is Loading) {
                        composer.startReplaceGroup(-1771824521)
                        ProgressKt.FullScreenProgress(null, 0L, composer, 0, 3)
                        composer.endReplaceGroup()
                    } else if (effect is Loaded) {
                        composer.startReplaceGroup(-1771725073)
                        // Loaded.data is cast to ContentModel and shown with a null first
                        // argument. extra is only read in the Failed branch, where it must be a
                        // ContentViewModel.
                        ContentScreenKt.ContentScreen(null, effect.data as ContentModel, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        // A LoadState outside the three handled subtypes, including a null target,
                        // matches none of the checks and throws the value built by
                        // ComposeGroups.whenFailure.
                        if (effect !is Failed) {
                            throw ComposeGroups.whenFailure(composer, 774127089, false)
                        }
                        // A group is kept for Failed so its slot structure stays stable
                        // across recompositions.
                        composer.startReplaceGroup(-1771524255)
                        val throwable = effect.error
                        val action = ShowError(throwable)
                        val viewModel = extra as ContentViewModel
                        // The error is posted as an event from composition, once per distinct
                        // error; recompositions while Failed with the same error do not repost it.
                        val changed = composer.changed(throwable)
                        val posted = composer.rememberedValue()
                        if (changed || posted === Composer.Empty) {
                            // For example, the first composition with Failed(e1) finds the slot
                            // Empty and posts ShowError(e1). A recomposition with the same e1 sees
                            // changed false and a stored action, so nothing is posted. A later
                            // Failed(e2) reports changed and posts again.
                            viewModel.events.post(action)
                            // The stored ShowError is what makes the next pass see a non-Empty
                            // slot; without this write every recomposition would post.
                            composer.updateRememberedValue(action)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val composer = first as Composer
                val state = target as PromoState
                val event = extra as String
                PromoScreenKt.PromoScreen(state, event, composer, updateChangedFlags(1))
            }
            10 -> {
                // Web page events: NavigationClicked sends WebBackPressed(false), and LinkOpened
                // opens a new WebPage built from the link's url and title. Any other output sends
                // nothing and does not throw.
                val event = first as ChildEvent
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    if (output is NavigationClicked) {
                        intent = WebBackPressed(false)
                    } else if (output is LinkOpened) {
                        val page = WebPage(output.url, output.title)
                        intent = OpenPage(page)
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            11 -> {
                val composer = first as Composer
                val effect = target as WebPage
                val event = extra as (Any?) -> Unit
                CommonScreensKt.WebPageScreen(effect, event, composer, updateChangedFlags(1))
            }
            12 -> {
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                // Unlike the StateHolder-based branches, this reads event.output() for any
                // ChildEvent class, so no wrapper filter is applied before the type checks.
                val output = event.output()
                if (output is BannerClicked) {
                    intent = OpenBanner(output.id, output.url)
                } else if (output is PromoClicked) {
                    // PromoClicked, StoryLinkClicked and WidgetLinkClicked all collapse into the
                    // same OpenLink(url, title) intent, so the destination cannot tell them apart.
                    intent = OpenLink(output.url, output.title)
                } else if (output is StoryLinkClicked) {
                    intent = OpenLink(output.url, output.title)
                } else if (output is StoryButtonClicked) {
                    val deeplink = output.deeplink
                    // A story button without a deeplink yields no intent, rather than an
                    // OpenDeeplink carrying null.
                    intent = if (deeplink == null) null else OpenDeeplink(deeplink)
                } else if (output is LoginClicked) {
                    intent = Login
                } else if (output is ProfileClicked) {
                    intent = OpenProfile
                } else if (output is CatalogClicked) {
                    intent = OpenCatalog(output.id, output.title)
                } else if (output is AllCategoriesClicked) {
                    intent = OpenAllCategories
                } else if (output is CategoryClicked) {
                    intent = OpenCategory(output.id, output.title)
                } else if (output is SearchClicked) {
                    intent = OpenSearch(output.query)
                } else if (output is StoreClicked) {
                    intent = OpenStore(output.store)
                } else if (output is WidgetLinkClicked) {
                    intent = OpenLink(output.url, output.title)
                } else if (output is WidgetShown) {
                    // TrackWidget takes the visibility flag first and the widget second.
                    intent = TrackWidget(output.visible, output.widget)
                } else if (output is WidgetActionClicked) {
                    val widgetAction = output.action
                    // Both real widget actions carry the widgetId from the click, not from the
                    // action. NoAction is accepted and sends nothing, and any other action type
                    // throws.
                    if (widgetAction is app.navigation3.OpenUrlAction) {
                        intent = OpenWidgetUrl(widgetAction.url, output.widgetId)
                    } else if (widgetAction is OpenDeeplinkAction) {
                        intent = OpenWidgetDeeplink(widgetAction.deeplink, output.widgetId)
                    } else {
                        if (widgetAction !is NoAction) throw NoWhenBranchMatchedException()
                    }
                } else if (output is WidgetClosed) {
                    intent = HideWidget(output.widget)
                } else if (output is StoreFollowClicked) {
                    // The follow is confirmed only by a ConfirmationPayload with confirmed true; a
                    // null payload sends FollowStore(store, false).
                    val confirmed = payload is ConfirmationPayload && payload.confirmed
                    intent = FollowStore(output.store, confirmed)
                } else if (output is AuthRequired) {
                    // AuthRequired maps to the same Login intent as LoginClicked, while
                    // AuthCompleted asks for a Reload of the main data.
                    intent = Login
                } else if (output is AuthCompleted) {
                    intent = Reload
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            13 -> {
                val composer = first as Composer
                val effect = target as MainState
                val event = extra as Navigator
                MainScreenKt.MainScreen(effect, event, composer, updateChangedFlags(1))
            }
            14 -> {
                val event = first as ChildEvent
                // A non-AlertButton output becomes null through the safe cast and sends nothing.
                // An AlertButton equal to neither known button throws.
                val button = event.output() as? AlertButton
                var alertIntent: AlertIntent? = null
                // Buttons are matched with == against PositiveClicked and NegativeClicked rather
                // than with type checks.
                if (button == PositiveClicked) {
                    alertIntent = Accept
                } else if (button == NegativeClicked) {
                    alertIntent = Decline
                } else if (button != null) {
                    throw NoWhenBranchMatchedException()
                }
                // This branch dispatches straight into the AlertStore held in extra instead of
                // calling a callback.
                if (alertIntent != null) {
                    (extra as AlertStore).dispatch(alertIntent)
                }
            }
            15 -> {
                val composer = first as Composer
                val effect = target as ContentModel
                val event = extra as Modifier
                ContentItemKt.ContentItem(effect, event, composer, updateChangedFlags(1))
            }
            16 -> {
                val event = first as ChildEvent
                // Only StateHolder events with a non-null inner value are handled; everything else
                // leaves both the draft state and the callback untouched.
                val holder = event as? StateHolder
                if (holder != null) {
                    val output = holder.inner
                    if (output != null) {
                        val state = target as MutableState<FilterValue>
                        // For example, ValueChanged(a) then ValueChanged(b) then DoneClicked calls
                        // the callback once with b. Without DoneClicked the callback is never
                        // called, and only state changes.
                        if (output is DoneClicked) {
                            val value = state.value
                            (extra as (FilterValue) -> Unit)(value)
                        } else if (output is ValueChanged) {
                            // Writing to the MutableState records the draft value in snapshot
                            // state, so anything reading state sees the new value.
                            state.value = output.value
                        }
                    }
                }
            }
            17 -> {
                val composer = first as Composer
                val modifier = target as c2.e_2
                val items = extra as ArrayList<*>
                CommonScreensKt.TextList(modifier, items, composer, updateChangedFlags(9))
            }
            18 -> {
                val composer = first as Composer
                val input = target as GalleryScreenInput
                val viewModel = extra as GalleryViewModel
                GalleryScreenKt.GalleryScreen(input, viewModel, composer, updateChangedFlags(1))
            }
            19 -> {
                val event = first as ChildEvent
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    // GalleryEvent is treated as a closed set: ImageSelected selects by index, and
                    // every other GalleryEvent must be VideoClicked or this throws.
                    if (output is GalleryEvent) {
                        if (output is ImageSelected) {
                            intent = SelectGalleryImage(output.index)
                        } else {
                            if (output !is VideoClicked) throw NoWhenBranchMatchedException()
                            intent = OpenGalleryVideo(output.url)
                        }
                    } else if (output is storecontent.ProductClicked) {
                        intent = OpenGalleryProduct(output.product)
                    } else if (output is NavigationClicked) {
                        // Leaving the gallery sends CloseGallery(false). Other outputs, such as
                        // unrelated clicks, send nothing.
                        intent = CloseGallery(false)
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            20 -> {
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    // ProductCardEvent subtypes are matched first, so a value that is both a
                    // ProductCardEvent and one of the later types takes the card branch.
                    if (output is ProductCardEvent) {
                        if (output is VariantSelected) {
                            intent = SelectVariant(output.index)
                        } else if (output is SellerClicked) {
                            intent = OpenSeller(output.sellerId)
                        } else if (output is BrandClicked) {
                            intent = OpenBrand(output.brandId)
                        } else if (output is ReviewsClicked) {
                            intent = OpenReviews
                        } else if (output is FavoriteClicked) {
                            intent = ToggleFavorite(output.item)
                        } else if (output is FavoriteConfirmed) {
                            // ConfirmFavorite takes the confirmation first and the item second,
                            // while FollowProductStore below takes the store first; the argument
                            // order differs between intents.
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            intent = ConfirmFavorite(confirmed, output.item)
                        } else if (output is ShareClicked) {
                            intent = ShareProduct(output.link)
                        } else {
                            // CartClicked is the last accepted ProductCardEvent; an unlisted
                            // subtype throws. The cart add is confirmed only by a confirming
                            // ConfirmationPayload.
                            if (output !is CartClicked) throw NoWhenBranchMatchedException()
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            intent = AddToCart(confirmed)
                        }
                    } else if (output is LinkOpened) {
                        intent = OpenCardLink(output.url, output.title)
                    } else if (output is StoreClicked) {
                        // StoreClicked here is the same class as in case 12, but on the product
                        // card it maps to OpenProductStore instead of OpenStore.
                        intent = OpenProductStore(output.store)
                    } else if (output is StoreFollowClicked) {
                        val confirmed = payload is ConfirmationPayload && payload.confirmed
                        intent = FollowProductStore(output.store, confirmed)
                    } else if (output is NavigationClicked) {
                        intent = CloseProductCard(false)
                    } else if (output is CategoryClicked) {
                        intent = OpenProductCategory(output.id, output.title)
                    } else if (output is SearchClicked) {
                        intent = OpenProductSearch(output.query)
                    } else if (output is storecontent.ProductClicked) {
                        intent = OpenCardProduct(output.product)
                    } else if (output is AuthRequired) {
                        intent = ProductAuthRequired
                    } else if (output is AuthCompleted) {
                        intent = ProductAuthCompleted
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            21 -> {
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    // SellerShown is matched with an empty branch so that it sends nothing instead
                    // of reaching the final WebsiteClicked check, which would throw.
                    if (output is SellerEvent) {
                        if (output is OfferConfirmClicked) {
                            // OfferConfirmClicked is the only confirmation that sends nothing when
                            // unconfirmed. The like, subscribe and follow branches below send
                            // their intent with confirmed = false instead.
                            if (payload is ConfirmationPayload && payload.confirmed) {
                                intent = ConfirmOffer(output.offer, output.comment)
                            }
                        } else if (output is OfferClicked) {
                            intent = OpenOffer(output.offer)
                        } else if (output is PhoneClicked) {
                            intent = CallSeller(output.phone)
                        } else if (output is AddressClicked) {
                            intent = OpenAddress(output.address)
                        } else if (output is SellerInfoClicked) {
                            intent = OpenSellerInfo
                        } else if (output is TabSelected) {
                            intent = SelectTab(output.index)
                        } else if (output is SellerShown) {
                        } else if (output is SellerProductClicked) {
                            intent = OpenSellerProduct(output.product)
                        } else if (output is SellerProductLiked) {
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            // LikeSellerProduct and LikeSellerStore take the confirmation before
                            // the item, unlike FollowBrandZone below.
                            intent = LikeSellerProduct(confirmed, output.product)
                        } else if (output is SellerStoreClicked) {
                            intent = OpenSellerStore(output.store)
                        } else if (output is SellerStoreLiked) {
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            intent = LikeSellerStore(confirmed, output.store)
                        } else if (output is SubscribeClicked) {
                            val confirmed = payload is ConfirmationPayload && payload.confirmed
                            intent = Subscribe(confirmed)
                        } else {
                            if (output !is WebsiteClicked) throw NoWhenBranchMatchedException()
                            intent = OpenWebsite(output.url)
                        }
                    } else if (output is LinkOpened) {
                        intent = OpenSellerLink(output.url, output.title)
                    } else if (output is BrandZoneClicked) {
                        intent = OpenBrandZone(output.zone)
                    } else if (output is BrandZoneFollowClicked) {
                        val confirmed = payload is ConfirmationPayload && payload.confirmed
                        intent = FollowBrandZone(output.zone, confirmed)
                    } else if (output is NavigationClicked) {
                        intent = CloseSeller(false)
                    } else if (output is storecontent.ProductClicked) {
                        intent = OpenSellerItem(output.product)
                    } else if (output is AuthRequired) {
                        intent = SellerAuthRequired
                    } else if (output is AuthCompleted) {
                        intent = SellerAuthCompleted
                    }
                } else if (event is ScrollEvent) {
                    // ScrollEvent is the only non-StateHolder event this branch handles; each one
                    // forwards its position as UpdateScroll.
                    intent = UpdateScroll(event.position)
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            22 -> {
                // Copy branch: the first argument is the label and the second the text to copy.
                // Both are handed with extra to CopyTextTask, and the task is launched in the
                // CoroutineScope held in target.
                val label = first as androidx.compose.ui.text.AnnotatedString
                val textToCopy = second as androidx.compose.ui.text.AnnotatedString
                val clipboard = extra as S1.r0
                // CoroutineStart.UNDISPATCHED makes the task run on the calling thread straight
                // away until its first suspension, instead of being scheduled through the scope's
                // dispatcher first. This branch returns Unit without waiting for the copy.
                val task = CopyTextTask(clipboard, label, textToCopy, null)
                (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED, block = task)
            }
            23 -> {
                val composer = first as Composer
                val effect = target as ProductAttributes
                val modifier = extra as Modifier.Companion
                t0_2.f(effect, modifier, composer, updateChangedFlags(1))
            }
            24 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Chat top bar: the title is read from the ComposeView's resources each time
                    // this body runs. It is wrapped in a CenterTextItem and combined with the
                    // navigation icon into a TopAppBarConfig.
                    val icon = NavigationIcon(2131231337)
                    val text = (target as ComposeView).resources.getString(2132017253)
                    val subtitle = CenterTextItem(text, 2)
                    val config = TopAppBarConfig(icon, subtitle, null, 4)
                    // config and the fragment are captured in a new EffectLambda with caseId 25,
                    // which AppTheme receives as its content through rememberComposableLambda.
                    val fragment = extra as ChatFragment
                    AppThemeKt.AppTheme(
                        null,
                        rememberComposableLambda(-752974576, true, EffectLambda(25, config, fragment), composer, 54),
                        composer,
                        48,
                        1
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            25 -> {
                val composer = first as Composer
                val flags = second as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val config = target as TopAppBarConfig
                    val entry = TopAppBarComponent(config, null, 14)
                    val fragment = extra as ChatFragment
                    // The ChatTopBarAction is rebuilt only when changedInstance reports a
                    // different fragment instance or the slot is still Empty. Recompositions with
                    // the same fragment reuse the stored action object.
                    val changed = composer.changedInstance(fragment)
                    var action = composer.rememberedValue()
                    if (changed || action === Composer.Empty) {
                        action = ChatTopBarAction(fragment, 0)
                        composer.updateRememberedValue(action)
                    }
                    // The remembered value is an Any slot, so it is cast back to a two-argument
                    // function before being passed as the bar's action.
                    TopAppBarKt.TopAppBar(entry, null, null, action as (Any?, Any?) -> Any?, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            26 -> {
                val event = first as ChildEvent
                val payload = second as EventPayload?
                var intent: Any? = null
                if (event is StateHolder) {
                    val output = event.inner
                    // BrandEvent and StoryAction are each closed sets here: a subtype other than
                    // the two listed in either group throws.
                    if (output is BrandEvent) {
                        if (output is BrandFollowClicked) {
                            // Following is confirmed only by a ConfirmationPayload with confirmed
                            // true; otherwise FollowBrand is sent with false.
                            val checked = payload is ConfirmationPayload && payload.confirmed
                            intent = FollowBrand(output.brand, checked)
                        } else {
                            if (output !is BrandPageClicked) throw NoWhenBranchMatchedException()
                            intent = OpenBrandPage(output.brand)
                        }
                    } else if (output is StoryAction) {
                        if (output is StoryLinkClicked) {
                            intent = OpenStoryLink(output.url, output.title)
                        } else {
                            if (output !is StoryButtonClicked) throw NoWhenBranchMatchedException()
                            // A story button forwards its storyId and deeplink as they are, so the
                            // deeplink may be null here, unlike case 12, which drops such a click.
                            intent = OpenStoryButton(output.storyId, output.deeplink)
                        }
                    } else if (output is NavigationClicked) {
                        intent = CloseBrand(false)
                    } else if (output is storecontent.ProductClicked) {
                        intent = OpenBrandProduct(output.product)
                    } else if (output is AuthRequired) {
                        intent = BrandAuthRequired
                    } else if (output is AuthCompleted) {
                        intent = BrandAuthCompleted
                    }
                }
                if (intent != null) (extra as (Any?) -> Unit)(intent)
            }
            27 -> {
                val composer = first as Composer
                val effect = target as CatalogState
                val event = extra as Navigator
                CatalogScreenKt.CatalogScreen(effect, event, composer, updateChangedFlags(1))
            }
            28 -> {
                // Sheet content branch: the first argument is the sheet and the second its content
                // scope; target is the text and extra a Tracker.
                val sheet = first as SheetHandle
                val scope = second as SheetContentScope
                val tracker = extra as Tracker
                val text = target as String
                // This returns the result of X0.b_2.G rather than Unit, so callers of this case
                // rely on the returned value.
                return X0.b_2.G(SheetContentLambda(scope, text, sheet, tracker, 6))
            }
            else -> {
                // The fallback handles every caseId not listed above, not only the next value. It
                // expects an AnalyticsEvent in extra and passes sheet before text to
                // SheetContentLambda, the reverse of case 28.
                val sheet = first as SheetHandle
                val scope = second as SheetContentScope
                val text = target as String
                val analyticsEvent = extra as AnalyticsEvent
                return X0.b_2.G(SheetContentLambda(scope, sheet, text, analyticsEvent, 5))
            }
        }
        // Every branch except 28 and the fallback ends here, so callers get Unit back.
        return Unit
    }
}
