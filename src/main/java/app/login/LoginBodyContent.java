package app.login;

import java.util.List;
import java.util.Set;

import app.captions.CaptionLayout;
import app.cards.StoreCardLayout;
import app.cards.StoreCardStyle;
import app.contentoptions.ContentOptions;
import app.designsystem.AppThemeKt;
import app.items.ContentItemConfig;
import app.paddings.PaddingValues;
import app.product.util.ComposeUtils;
import app.state.holder.StateHolder;
import app.style.ComponentShapes;
import app.style.CornerSize;
import app.style.ShapeDefaults;
import app.textconfig.TextConfig;
import app.ui.search.ConfigurableSearchComponent;
import app.ui.search.SearchLayout;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable login body; the two-argument constructor gives mode 1 (render the body), and the
 * three-argument one gives mode 0 (delegate to LoginOptions).
 */
public final class LoginBodyContent implements Function2 {
    public final int mode;
    public final Function2 content;
    public final LoginUiState state;

    public LoginBodyContent(LoginUiState loginUiState, Function2 content) {
        this.mode = 1;
        this.state = loginUiState;
        this.content = content;
    }

    public LoginBodyContent(LoginUiState loginUiState, Function2 content, int i) {
        this.mode = 0;
        this.state = loginUiState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(9);
                AuthScreenKt.LoginOptions(this.state, this.content, (Composer) obj, changed);
                return Unit.INSTANCE;
            }
            default: {
                int intValue2 = (Integer) obj2;
                ComposerImpl composer = (ComposerImpl) (Composer) obj;
                if (composer.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    LoginUiState loginUiState = this.state;
                    // The can't-login title and docs link are shown only when there is no login
                    // error; the two branches use different group keys, so each keeps its own
                    // composition state.
                    if ((loginUiState != null ? loginUiState.loginErrorData : null) == null) {
                        composer.startReplaceGroup(-1372105130);
                        LoginScreen loginScreen2 = LoginScreen.CANT_LOGIN_PHONE_SCREEN;
                        Set screenTags = X4.h_2.L(new StateHolder(loginScreen2));
                        ComponentShapes shapes = new ComponentShapes(ShapeDefaults.INSTANCE, new CornerSize(64), null, null, null, null, 60);
                        AppThemeKt.getTheme(composer).getColors();
                        PaddingValues padding = new PaddingValues(12, 12, 12, 12);
                        ContentOptions options = new ContentOptions(null, null, padding, null, null, 59);
                        StoreCardLayout layout = StoreCardLayout.DEFAULT;
                        String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017236, composer, 0);
                        long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(14);
                        androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
                        androidx.compose.ui.text.style.LineHeightStyle lineHeightStyle = new androidx.compose.ui.text.style.LineHeightStyle(0, n2.f_2.b);
                        long letterSpacing = androidx.compose.ui.unit.TextUnitKt.getEm(0.02);
                        long lineHeight = androidx.compose.ui.unit.TextUnitKt.getSp(20);
                        androidx.compose.ui.text.TextStyle textStyle = new androidx.compose.ui.text.TextStyle(0L, fontSize, fontWeight, null, null, letterSpacing, 0, lineHeight, null, lineHeightStyle, 15597433);
                        TextConfig textConfig = new TextConfig(textStyle);
                        SearchLayout searchLayout = SearchLayout.DEFAULT;
                        // Integer.MAX_VALUE is used as the line limit, so the title is never
                        // truncated.
                        List titleItems = X2.h_2.B(new ConfigurableSearchComponent(title, searchLayout, textConfig, null, Integer.MAX_VALUE, null, null, null, null, 2024));
                        StoreCardStyle titleCard = new StoreCardStyle(titleItems, null, layout, shapes, options, null, screenTags, null, null, 418);
                        Modifier.Companion modifier = Modifier.Companion;
                        float horizontal = 16;
                        // Horizontal padding of 16 on both sides; vertical padding stays 0.
                        Modifier titleModifier = M0.c_2.f(androidx.compose.foundation.layout.a_2.p(modifier, horizontal, 0.0F, 2));
                        Function2 content = this.content;
                        ComposeUtils.showItem(titleCard, titleModifier, null, content, composer, 0, 2);
                        String docsText = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017355, composer, 0);
                        ConfigurableSearchComponent caption = AuthScreenKt.createCaption(docsText, false);
                        ConfigurableSearchComponent pressedCaption = AuthScreenKt.createCaption(docsText, true);
                        CaptionLayout captionLayout = new CaptionLayout(caption, null, pressedCaption, 2);
                        LoginScreen docsScreen = LoginScreen.SHOW_DOCS;
                        Set docsTags = X4.h_2.L(new StateHolder(docsScreen));
                        List docsItems = X2.h_2.B(new ContentItemConfig(captionLayout, false, null, null, null, docsTags, null, 446));
                        // The docs card has 64 above it and the theme's bottom inset below it, so
                        // it clears the system navigation area.
                        ComposeUtils.showItem(new StoreCardStyle(docsItems, null, null, null, null, null, null, null, null, 510),
                                androidx.compose.foundation.layout.a_2.q(modifier, horizontal, 64, horizontal, AppThemeKt.getTheme(composer).getDimensions().bottomInset), null, content,
                                composer, 0, 2);
                    } else {
                        composer.startReplaceGroup(-1378414312);
                    }
                    // Closes the group opened by whichever T() call ran above; it is needed on
                    // both branches.
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
