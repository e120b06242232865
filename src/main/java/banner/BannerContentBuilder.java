/*
 * Builds the banner's UI content from the screen config held in the current BannerContent state.
 * It resolves four optional buttons through a TextResolver, using the banner's notification and
 * the stored auth info. It then branches on the banner type: brand, merge, royal and slide each
 * assemble a header and a body item list from type-specific image, text, agreement and button
 * items. A result is returned as Ready in a state copy, with ShowFromUiBuilder dispatched first
 * when the content should show. A missing or unknown type logs an error, dispatches RetryEffect
 * and leaves the state as it was.
 */
package banner;

import android.content.Context;

import app.auth.AuthInfo;
import auth.AuthStorage;
import app.qr.web.ViewModelCallbacks;
import app.state2.ActionContext;
import app.state2.Ready;
import app.text2.ButtonUiConfig;
import app.text2.ContextTextProvider;

import com.valvotra.bnpl.data.local.entity.Banner;
import com.valvotra.bnpl.data.local.entity.Notification;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ButtonConfig;
import com.valvotra.bnpl.data.local.entity.ui.config.modern.ImageConfig;
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import configs.ConfigList;
import kotlin.coroutines.Continuation;
import factory.ConfigFactory;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import lists.ItemList;
import listutil.ItemLists;
import resolver.TextResolver;
import screen.ScreenConfig;
import timber.log.Timber;
import kotlin.ResultKt;

public final class BannerContentBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ActionContext given to create; invokeSuspend reads the current state from it and
     * dispatches effects through it.
     */
    public Object state;
    /**
     * Supplies the auth storage, the text, image and button builders, and the Android context used
     * for colors.
     */
    public final OrderDetailsNavigator navigator;
    /**
     * Receiver for the button callbacks, navigation actions and agreement-link handlers built
     * below.
     */
    public final BannerViewModel owner;
    /**
     * The banner whose type picks the layout and whose notification feeds button resolution. It
     * may be null, and that ends in the retry path.
     */
    public final Banner env;

    public BannerContentBuilder(OrderDetailsNavigator orderDetailsNavigator, BannerViewModel bannerViewModel, Banner banner, Continuation continuation2) {
        super(2, continuation2);
        this.navigator = orderDetailsNavigator;
        this.owner = bannerViewModel;
        this.env = banner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        BannerViewModel bannerViewModel = this.owner;
        Banner banner = this.env;
        BannerContentBuilder bannerContentBuilder = new BannerContentBuilder(this.navigator, bannerViewModel, banner, continuation2);
        bannerContentBuilder.state = obj;
        return bannerContentBuilder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend has no suspension point, so this call returns the new state directly.
        return ((BannerContentBuilder) create((ActionContext) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActionContext actionContext = (ActionContext) this.state;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; otherwise the Unit argument is not used.
        ResultKt.throwOnFailure(obj);
        app.layout3.ViewState viewState = actionContext.state;
        BannerContent bannerContent = (BannerContent) viewState;
        ScreenConfig screenConfig = bannerContent.screenConfig;
        // Without a screen config nothing can be resolved, so the state is returned untouched and
        // neither the show effect nor the retry effect is dispatched.
        if (screenConfig == null) {
            return viewState;
        }
        String screenId = bannerContent.screenId;
        OrderDetailsNavigator navigator = this.navigator;
        // Resolver for this screen id and config; its configList and delegate serve every button
        // and text lookup below.
        TextResolver textResolver = new TextResolver(screenId, screenConfig);
        Banner banner = this.env;
        Notification notification;
        if (banner != null) {
            notification = banner.notification;
        } else {
            notification = null;
        }
        // Button lookup arguments in a fixed order: the notification, which is null without a
        // banner, then the auth info.
        Object[] buttonArgs = new Object[2];
        buttonArgs[0] = notification;
        // Read once and shared by all four button lookups.
        AuthInfo authInfo = ((AuthStorage) navigator.authStorage).getSafeAuthInfo();
        buttonArgs[1] = authInfo;
        // A fresh key list is built for each query from the resolver's config list items; a null
        // config list leaves it empty.
        ArrayList keys = new ArrayList<>();
        ConfigList configList = (ConfigList) textResolver.configList;
        if (configList != null) {
            keys.addAll(configList.items);
        }
        // Queries the key firstButton. The same steps repeat for secondButton,
        // horizontalFirstButton and horizontalSecondButton, and in the royal case for
        // agreementTextDown.
        ConfigList firstButtonQuery = ConfigFactory.create("firstButton", 1, keys, keys);
        // Arrays.copyOf with length 2 gives each lookup its own array holding the same two
        // arguments.
        Object[] firstButtonArgs = Arrays.copyOf(buttonArgs, 2);
        // Every lookup goes through the resolver's delegate, cast to TextResolver.
        TextResolver resolver = (TextResolver) textResolver.delegate;
        ButtonConfig buttonConfig4 = resolver.getButtonConfig(firstButtonQuery, firstButtonArgs);
        // A button that is absent or not visible becomes null, so later code treats it as not
        // configured; the same filter applies to all four buttons.
        if (buttonConfig4 == null || !buttonConfig4.isVisible) {
            buttonConfig4 = null;
        }
        Object[] secondButtonArgs = {notification, authInfo};
        ArrayList keys1 = new ArrayList<>();
        if (configList != null) {
            keys1.addAll(configList.items);
        }
        ButtonConfig buttonConfig5 = resolver.getButtonConfig(ConfigFactory.create("secondButton", 1, keys1, keys1), Arrays.copyOf(secondButtonArgs, 2));
        if (buttonConfig5 == null || !buttonConfig5.isVisible) {
            buttonConfig5 = null;
        }
        Object[] horizontalFirstButtonArgs = {notification, authInfo};
        ArrayList keys2 = new ArrayList<>();
        if (configList != null) {
            keys2.addAll(configList.items);
        }
        ButtonConfig buttonConfig6 = resolver.getButtonConfig(ConfigFactory.create("horizontalFirstButton", 1, keys2, keys2), Arrays.copyOf(horizontalFirstButtonArgs, 2));
        if (buttonConfig6 == null || !buttonConfig6.isVisible) {
            buttonConfig6 = null;
        }
        Object[] horizontalSecondButtonArgs = {notification, authInfo};
        ArrayList keys3 = new ArrayList<>();
        if (configList != null) {
            keys3.addAll(configList.items);
        }
        ButtonConfig buttonConfig7 = resolver.getButtonConfig(ConfigFactory.create("horizontalSecondButton", 1, keys3, keys3), Arrays.copyOf(horizontalSecondButtonArgs, 2));
        if (buttonConfig7 == null || !buttonConfig7.isVisible) {
            buttonConfig7 = null;
        }
        BannerViewModel bannerViewModel = this.owner;
        // Groups the four filtered buttons with callbacks bound to the view model; its
        // hasEnabledVerticalButton and hasEnabledHorizontalButton decide which button rows each
        // layout adds.
        BannerButtons bannerButtons = new BannerButtons(buttonConfig4, buttonConfig5, buttonConfig6, buttonConfig7, new ViewModelCallbacks(bannerViewModel, 21));
        String str;
        if (banner != null) {
            // The type string selects the layout. A null banner or null type skips the switch and
            // leaves content null.
            str = banner.type;
        } else {
            str = null;
        }
        BannerUiContent content;
        if (str != null) {
            // Each case matches on hashCode and then confirms with equals, so another string
            // sharing a case's hash also yields null content.
            int hashCode = str.hashCode();
            ContextTextProvider contextTextProvider = navigator.configProvider;
            switch (hashCode) {
                // Brand: the header holds the logo, title, subtitle and agreement text, and the
                // body holds only button rows.
                case 93997959: {
                    if (!str.equals("brand")) {
                        content = null;
                        break;
                    }
                    // Each header item is added only when the resolver returns its config, so the
                    // header may end up empty, for example when the screen config defines only
                    // buttons.
                    ArrayList arrayList = new ArrayList<>();
                    ImageConfig imageConfig = textResolver.getLogoImage();
                    if (imageConfig != null) {
                        arrayList.add(new brandbanner.Logo(ContextTextProvider.defaultImageConfig(contextTextProvider, imageConfig)));
                    }
                    TextConfig title = textResolver.getTitle();
                    Context context = navigator.context;
                    if (title != null) {
                        // Title and subtitle take a fixed color from the navigator's Android
                        // context, while merge and slide pass 0 in that argument.
                        arrayList.add(new brandbanner.Title(ContextTextProvider.buildText$default(contextTextProvider, title, null, context.getColor(2131100525), null, 238)));
                    }
                    TextConfig subtitle = textResolver.getSubtitle();
                    if (subtitle != null) {
                        arrayList.add(new brandbanner.Subtitle(ContextTextProvider.buildText$default(contextTextProvider, subtitle, null, context.getColor(2131100525), null, 238)));
                    }
                    TextConfig agreementText = textResolver.getAgreementText();
                    if (agreementText != null) {
                        // Links in the agreement text go to a BannerRangeClickHandler on the view
                        // model; each banner type passes it a different int argument.
                        arrayList.add(new brandbanner.AgreementText(ContextTextProvider.buildText$default(contextTextProvider, agreementText, null, 0, new BannerRangeClickHandler(bannerViewModel, 1, (byte) 0), 126)));
                    }
                    ItemList header = ItemLists.toItemList(arrayList);
                    ArrayList buttons = new ArrayList<>();
                    // Set by the first vertical button, or false when that button or the whole
                    // vertical row is missing; each later button can only turn it on. For example,
                    // a first button without navigation and a horizontal second button with one
                    // gives true.
                    boolean hasNavigation;
                    if (bannerButtons.hasEnabledVerticalButton()) {
                        brandbanner.FirstButton firstButton;
                        if (buttonConfig4 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig4, 0L, 14);
                            // Each button slot in each banner type gets a ButtonClickAction with
                            // its own int argument; the sixteen values used across the four
                            // layouts do not repeat.
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig4, 6);
                            // A null navigation action still builds the button but leaves
                            // hasNavigation unset by this button.
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig4);
                            hasNavigation = navigationAction != null;
                            firstButton = new brandbanner.FirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            firstButton = null;
                            hasNavigation = false;
                        }
                        brandbanner.SecondButton secondButton;
                        if (buttonConfig5 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig5, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig5, 7);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig5);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            secondButton = new brandbanner.SecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            secondButton = null;
                        }
                        // The row is added with whichever of its two buttons exist, and a missing
                        // one is passed as null.
                        buttons.add(new brandbanner.VerticalButtons(firstButton, secondButton));
                    } else {
                        hasNavigation = false;
                    }
                    // Checked separately from the vertical row, so both rows can appear, with the
                    // vertical row first.
                    if (bannerButtons.hasEnabledHorizontalButton()) {
                        brandbanner.HorizontalFirstButton horizontalFirstButton;
                        if (buttonConfig6 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig6, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig6, 8);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig6);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalFirstButton = new brandbanner.HorizontalFirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalFirstButton = null;
                        }
                        brandbanner.HorizontalSecondButton horizontalSecondButton;
                        if (buttonConfig7 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig7, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig7, 9);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig7);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalSecondButton = new brandbanner.HorizontalSecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalSecondButton = null;
                        }
                        buttons.add(new brandbanner.HorizontalButtons(horizontalFirstButton, horizontalSecondButton));
                    }
                    ItemList body = ItemLists.toItemList(buttons);
                    // Packs header, body and the navigation flag into the brand content type.
                    content = new app.actions3.BrandBannerUiContent(header, body, hasNavigation);
                    break;
                }
                // Merge: the header holds the image, title and subtitle in the default text color,
                // and the agreement text opens the body, ahead of the button rows.
                case 103785528: {
                    if (!str.equals("merge")) {
                        content = null;
                        break;
                    }
                    ArrayList arrayList2 = new ArrayList<>();
                    // Uses getImage rather than the logo image that brand and slide use.
                    ImageConfig imageConfig2 = textResolver.getImage();
                    if (imageConfig2 != null) {
                        arrayList2.add(new app.listener.BannerItem(ContextTextProvider.defaultImageConfig(contextTextProvider, imageConfig2)));
                    }
                    TextConfig title2 = textResolver.getTitle();
                    if (title2 != null) {
                        arrayList2.add(new app.listener.TitleItem(ContextTextProvider.buildText$default(contextTextProvider, title2, null, 0, null, 254)));
                    }
                    TextConfig subtitle2 = textResolver.getSubtitle();
                    if (subtitle2 != null) {
                        arrayList2.add(new app.listener.SubtitleItem(ContextTextProvider.buildText$default(contextTextProvider, subtitle2, null, 0, null, 254)));
                    }
                    ItemList header = ItemLists.toItemList(arrayList2);
                    ArrayList arrayList3 = new ArrayList<>();
                    TextConfig agreementText2 = textResolver.getAgreementText();
                    if (agreementText2 != null) {
                        // Agreement links here use the merge-specific handler argument, routed to
                        // the same view model.
                        arrayList3.add(new app.listener.AgreementTextItem(ContextTextProvider.buildText$default(contextTextProvider, agreementText2, null, 0, new BannerRangeClickHandler(bannerViewModel, 4, (byte) 0), 126)));
                    }
                    boolean hasNavigation;
                    if (bannerButtons.hasEnabledVerticalButton()) {
                        mergebanner.FirstButton firstButton;
                        // Button rows follow the same rules as in brand, with merge item types and
                        // their own click-action arguments.
                        if (buttonConfig4 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig4, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig4, 14);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig4);
                            hasNavigation = navigationAction != null;
                            firstButton = new mergebanner.FirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            hasNavigation = false;
                            firstButton = null;
                        }
                        mergebanner.SecondButton secondButton;
                        if (buttonConfig5 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig5, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig5, 15);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig5);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            secondButton = new mergebanner.SecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            secondButton = null;
                        }
                        // Added after the agreement text, so the body order is agreement text,
                        // vertical row, horizontal row.
                        arrayList3.add(new mergebanner.VerticalButtons(firstButton, secondButton));
                    } else {
                        hasNavigation = false;
                    }
                    if (bannerButtons.hasEnabledHorizontalButton()) {
                        mergebanner.HorizontalFirstButton horizontalFirstButton;
                        if (buttonConfig6 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig6, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig6, 0);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig6);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalFirstButton = new mergebanner.HorizontalFirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalFirstButton = null;
                        }
                        mergebanner.HorizontalSecondButton horizontalSecondButton;
                        if (buttonConfig7 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig7, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig7, 1);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig7);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalSecondButton = new mergebanner.HorizontalSecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalSecondButton = null;
                        }
                        arrayList3.add(new mergebanner.HorizontalButtons(horizontalFirstButton, horizontalSecondButton));
                    }
                    ItemList body = ItemLists.toItemList(arrayList3);
                    // Body items and the navigation flag feed the merge content type.
                    content = new app.listener.MergeBannerUiContent(header, body, hasNavigation);
                    break;
                }
                // Royal: the header holds only the image. For example, a visible firstButton alone
                // gives a body of an optional agreement text, a VerticalButtons row with a null
                // second button, and an optional agreementTextDown.
                case 108707591: {
                    if (!str.equals("royal")) {
                        content = null;
                        break;
                    }
                    ArrayList arrayList4 = new ArrayList<>();
                    ImageConfig imageConfig3 = textResolver.getImage();
                    if (imageConfig3 != null) {
                        arrayList4.add(new royalbanner.Image(ContextTextProvider.defaultImageConfig(contextTextProvider, imageConfig3)));
                    }
                    ItemList header = ItemLists.toItemList(arrayList4);
                    ArrayList arrayList5 = new ArrayList<>();
                    TextConfig agreementText3 = textResolver.getAgreementText();
                    if (agreementText3 != null) {
                        // Unlike brand, merge and slide, royal also drops an agreement text that
                        // is present but not visible.
                        if (!agreementText3.isVisible) {
                            agreementText3 = null;
                        }
                        if (agreementText3 != null) {
                            arrayList5.add(new royalbanner.AgreementText(ContextTextProvider.buildText$default(contextTextProvider, agreementText3, null, 0, new BannerRangeClickHandler(bannerViewModel, 2, (byte) 0), 126)));
                        }
                    }
                    boolean hasNavigation;
                    // Button rows follow the same pattern, using royal item types and their own
                    // click-action arguments.
                    if (bannerButtons.hasEnabledVerticalButton()) {
                        royalbanner.FirstButton firstButton;
                        if (buttonConfig4 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig4, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig4, 10);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig4);
                            hasNavigation = navigationAction != null;
                            firstButton = new royalbanner.FirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            hasNavigation = false;
                            firstButton = null;
                        }
                        royalbanner.SecondButton secondButton;
                        if (buttonConfig5 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig5, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig5, 11);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig5);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            secondButton = new royalbanner.SecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            secondButton = null;
                        }
                        arrayList5.add(new royalbanner.VerticalButtons(firstButton, secondButton));
                    } else {
                        hasNavigation = false;
                    }
                    if (bannerButtons.hasEnabledHorizontalButton()) {
                        royalbanner.HorizontalFirstButton horizontalFirstButton;
                        if (buttonConfig6 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig6, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig6, 12);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig6);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalFirstButton = new royalbanner.HorizontalFirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalFirstButton = null;
                        }
                        royalbanner.HorizontalSecondButton horizontalSecondButton;
                        if (buttonConfig7 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig7, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig7, 13);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig7);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalSecondButton = new royalbanner.HorizontalSecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalSecondButton = null;
                        }
                        arrayList5.add(new royalbanner.HorizontalButtons(horizontalFirstButton, horizontalSecondButton));
                    }
                    // This extra lookup runs after the buttons, so its item ends the body; it gets
                    // a fresh key list like the button queries.
                    ArrayList keys4 = new ArrayList<>();
                    if (configList != null) {
                        keys4.addAll(configList.items);
                    }
                    // Looked up directly on the resolver with getTextConfig, since TextResolver
                    // has no dedicated getter for this key.
                    TextConfig agreementTextDown = resolver.getTextConfig(ConfigFactory.create("agreementTextDown", 1, keys4, keys4));
                    if (agreementTextDown != null) {
                        // An invisible agreementTextDown is dropped the same way as the royal
                        // agreement text.
                        if (!agreementTextDown.isVisible) {
                            agreementTextDown = null;
                        }
                        if (agreementTextDown != null) {
                            arrayList5.add(new app.ui.promo.AgreementTextDown(ContextTextProvider.buildText$default(contextTextProvider, agreementTextDown, null, 0, new BannerRangeClickHandler(bannerViewModel, 3, (byte) 0), 126)));
                        }
                    }
                    ItemList body = ItemLists.toItemList(arrayList5);
                    // Header, body and navigation flag feed the royal content type.
                    content = new app.ui.promo.RoyalBannerUiContent(header, body, hasNavigation);
                    break;
                }
                // Slide: the header holds the logo image like brand, but title and subtitle use
                // the default color like merge. The agreement text opens the body.
                case 109526449: {
                    if (!str.equals("slide")) {
                        content = null;
                        break;
                    }
                    ArrayList arrayList7 = new ArrayList<>();
                    ImageConfig imageConfig4 = textResolver.getLogoImage();
                    if (imageConfig4 != null) {
                        arrayList7.add(new slidebanner.Image(ContextTextProvider.defaultImageConfig(contextTextProvider, imageConfig4)));
                    }
                    TextConfig title4 = textResolver.getTitle();
                    if (title4 != null) {
                        arrayList7.add(new slidebanner.Title(ContextTextProvider.buildText$default(contextTextProvider, title4, null, 0, null, 254)));
                    }
                    TextConfig subtitle4 = textResolver.getSubtitle();
                    if (subtitle4 != null) {
                        arrayList7.add(new slidebanner.Subtitle(ContextTextProvider.buildText$default(contextTextProvider, subtitle4, null, 0, null, 254)));
                    }
                    ItemList header = ItemLists.toItemList(arrayList7);
                    ArrayList arrayList8 = new ArrayList<>();
                    TextConfig agreementText5 = textResolver.getAgreementText();
                    if (agreementText5 != null) {
                        arrayList8.add(new slidebanner.AgreementText(ContextTextProvider.buildText$default(contextTextProvider, agreementText5, null, 0, new BannerRangeClickHandler(bannerViewModel, 0, (byte) 0), 126)));
                    }
                    boolean hasNavigation;
                    // Button rows again follow the shared pattern, using slide item types and
                    // their own click-action arguments.
                    if (bannerButtons.hasEnabledVerticalButton()) {
                        slidebanner.FirstButton firstButton;
                        if (buttonConfig4 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig4, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig4, 2);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig4);
                            hasNavigation = navigationAction != null;
                            firstButton = new slidebanner.FirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            hasNavigation = false;
                            firstButton = null;
                        }
                        slidebanner.SecondButton secondButton;
                        if (buttonConfig5 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig5, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig5, 3);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig5);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            secondButton = new slidebanner.SecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            secondButton = null;
                        }
                        arrayList8.add(new slidebanner.VerticalButtons(firstButton, secondButton));
                    } else {
                        hasNavigation = false;
                    }
                    if (bannerButtons.hasEnabledHorizontalButton()) {
                        slidebanner.HorizontalFirstButton horizontalFirstButton;
                        if (buttonConfig6 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig6, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig6, 4);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig6);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalFirstButton = new slidebanner.HorizontalFirstButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalFirstButton = null;
                        }
                        slidebanner.HorizontalSecondButton horizontalSecondButton;
                        if (buttonConfig7 != null) {
                            ButtonUiConfig buttonUiConfig = ContextTextProvider.createDefaultButton(contextTextProvider, buttonConfig7, 0L, 14);
                            ButtonClickAction clickAction = new ButtonClickAction(bannerButtons, buttonConfig7, 5);
                            BannerNavigationAction navigationAction = BannerNavigationActions.from(bannerViewModel, buttonConfig7);
                            if (navigationAction != null) {
                                hasNavigation = true;
                            }
                            horizontalSecondButton = new slidebanner.HorizontalSecondButton(buttonUiConfig, clickAction, navigationAction);
                        } else {
                            horizontalSecondButton = null;
                        }
                        arrayList8.add(new slidebanner.HorizontalButtons(horizontalFirstButton, horizontalSecondButton));
                    }
                    ItemList body = ItemLists.toItemList(arrayList8);
                    // Header, body and navigation flag feed the slide content type.
                    content = new slidebanner.SlideBannerUiContent(header, body, hasNavigation);
                    break;
                }
                // Any other type string yields null content and leads to the retry path below.
                default:
                    content = null;
                    break;
            }
        } else {
            content = null;
        }
        // Rereads actionContext.state, so the copy below is built from this value rather than the
        // one cast at the start.
        app.layout3.ViewState currentState = actionContext.state;
        if (content != null) {
            // The content decides through shouldShow; the show effect is dispatched before the
            // Ready state is returned.
            if (content.shouldShow()) {
                actionContext.dispatch(ShowFromUiBuilder.INSTANCE);
            }
            BannerContent currentContent = (BannerContent) currentState;
            // Wraps the content in Ready and returns a copy of the current state built with it.
            return BannerContent.copy$default(currentContent, null, null, new Ready(content), null, null, null, null, 2039);
        }
        // Reached for a null banner, a null type or an unknown type. It logs the banner,
        // dispatches RetryEffect and returns the current state unchanged.
        Timber.Forest.e("Banner type is undefined. " + banner);
        actionContext.dispatch(RetryEffect.INSTANCE);
        return (BannerContent) currentState;
    }
}
