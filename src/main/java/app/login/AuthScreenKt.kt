/*
 * Builds the Compose login screen from declarative card descriptions (StoreCardStyle,
 * ConfigurableSearchComponent, ImageComponent, ButtonConfig) and renders them. AuthScreen lays out
 * a Scaffold: a top bar, a bottom area with LoginOptions and LoginBodyContent, and LoginContent in
 * the body. It also places the documents bottom sheet and the can't-login dialog, whose visibility
 * comes from State<Boolean> values owned by the caller. The same action callback is passed to
 * every Render and showItem call, so a tap reports the StateHolder keys of the tapped item to the
 * caller. A null LoginUiState replaces the main content with an ActionBanner and omits the login
 * option buttons.
 */
@file:JvmName("AuthScreenKt")

package app.login

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.clickstream.ContentClickstream
import app.components.FieldCallback
import app.components.FieldClearOption
import app.components.FieldFocusOption
import app.components.FieldInputType
import app.components.FieldKeyboardOption
import app.components.TextFieldConfig
import app.crypto.backgroundColor
import app.crypto.borderColor
import app.crypto.disabledColor
import app.crypto.errorColor
import app.crypto.iconColor
import app.crypto.primaryColor
import app.crypto.secondaryColor
import app.designsystem.AppTheme
import app.discount.ImageSize
import app.ui.accessibility.ItemRenderer as ComposeUtils
import app.state.holder.IntKeyWrapper
import app.state.holder.KeyTemplateSource
import app.session3.ContentOptions
import app.sheet.BottomSheetHost
import app.state.holder.Disposable
import app.state.holder.StateHolder
import app.style.ComponentShapes
import app.style.ShapeNone
import app.style.ShapeSource
import app.style.ShapeStyles
import app.style.SizeStyle
import app.textmask.FieldValidator
import app.textmask.PlainTextFormatter
import app.ui.accessibility.StoreCardKind
import app.ui.accessibility.StoreCardLayout
import app.ui.accessibility.StoreCardSpacing
import app.ui.accessibility.StoreCardStyle
import app.ui.banner.ActionBanner
import app.ui.button.ButtonConfig
import app.ui.button.ButtonStyles
import app.ui.colors.ColorKinds
import app.ui.font.FontWeightStyle
import app.ui.icons.IconResource
import app.ui.image.ImageComponent
import app.ui.image.ImageScale
import app.ui.items.ItemSpacing
import app.ui.lineheight.BrushKind
import app.ui.lineheight.BrushSpec
import app.ui.list.ListPadding
import app.ui.search.ConfigurableSearchComponent
import app.ui.search.SearchMode
import app.ui.spacing.PaddingValues
import app.ui.text.TextStyleHolder
import app.ui.textstyle.TextStyleSpec
import app.ui.typography.ErrorMapper
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

/**
 * Wraps AnimatedVisibility with a fade in and fade out, so the content stays composed through the
 * exit fade and is removed once it finishes; every dialog in this file is shown through it.
 */
@Composable
fun AnimatedDialog(
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content,
    )
}

/**
 * Assembles a centered title, a subtitle and a row of login buttons into one outer card and
 * renders it, passing action so button taps reach the caller; if no option flag is set, the row is
 * empty but the title and subtitle still render.
 */
@Composable
fun LoginOptions(
    state: LoginUiState,
    action: (KeyTemplateSource, IntKeyWrapper?) -> Unit,
) {
    val title = StoreCardStyle(
        content = listOf(
            ConfigurableSearchComponent(
                text = stringResource(2132017483),
                labelStyleConfig = SearchMode.CENTER,
                textStyleConfig = ErrorMapper.bodyStyle(),
                color = ColorKinds.primaryColor(),
                maxLines = 1,
                iconShapes = ComponentShapes(normal = ShapeStyles, pressed = SizeStyle(40)),
            )
        ),
        spacing = StoreCardKind.CENTER,
    )
    val subtitle = StoreCardStyle(
        content = listOf(
            ConfigurableSearchComponent(
                text = stringResource(2132017367),
                labelStyleConfig = SearchMode.CENTER,
                textStyleConfig = ErrorMapper.bodyStyle(),
                color = ColorKinds.secondaryColor(),
                maxLines = 1,
                iconShapes = ComponentShapes(normal = ShapeStyles, pressed = SizeStyle(40)),
            )
        ),
        spacing = StoreCardKind.CENTER,
    )
    // Only the login options enabled in the state get a button
    val buttons = buildList {
        // The checks run in a fixed order, so the buttons keep this sequence in the list whichever
        // subset is enabled; each carries its own LoginScreen key so the caller can tell which one
        // was tapped.
        if (state.hasAlfa) {
            add(createLoginButton(2131231037, setOf(StateHolder(LoginScreen.LOGIN_A))))
        }
        if (state.hasSber) {
            add(createLoginButton(2131231121, setOf(StateHolder(LoginScreen.LOGIN_S))))
        }
        if (state.hasTinkoff) {
            add(createLoginButton(2131231122, setOf(StateHolder(LoginScreen.LOGIN_T))))
        }
    }
    // The row holds only the buttons built above, so its size follows the state flags.
    val buttonRow = StoreCardStyle(
        content = buttons,
        layout = StoreCardLayout(20),
        spacing = StoreCardKind.CENTER,
        shapes = ComponentShapes(normal = ShapeStyles, pressed = SizeStyle(48)),
        extra = emptySet(),
    )
    // Nests the three cards in one container with zero spacing, and takes the top offset from the
    // current theme's spacing.
    StoreCardStyle(
        content = listOf(title, subtitle, buttonRow),
        layout = StoreCardSpacing(0),
        spacing = StoreCardKind.CENTER,
        shapes = ComponentShapes(normal = ShapeStyles, pressed = ShapeNone),
        extra = emptySet(),
    ).Render(
        Modifier.padding(top = AppTheme.current.spacing.optionsTop),
        ItemSpacing,
        action,
    )
}

/**
 * The default viewModel() comes from the nearest ViewModelStoreOwner, so repeated compositions
 * reuse one StateViewModel. Its state is collected here and handed to the sheet content, so a new
 * value recomposes that content.
 */
@Composable
internal fun DocumentsBottomSheet(
    isBottomSheetVisible: State<Boolean>,
    onDismissRequest: () -> Unit,
    viewModel: StateViewModel = viewModel(),
) {
    val documentsState = viewModel.getState().collectAsState()
    // The visibility is passed as the State object rather than its value, so the sheet host reads
    // it itself and this function does not recompose when it changes.
    BottomSheetHost.show(
        isBottomSheetVisible,
        0L,
        0.0f,
        { SheetDragHandle() },
        onDismissRequest,
    ) {
        DocumentsSheetContent(viewModel, documentsState.value)
    }
}

/**
 * Root of the screen: every visibility flag and click callback is passed in, so this function
 * holds no state of its own.
 */
@Composable
fun AuthScreen(
    state: LoginUiState?,
    isDocumentsBottomSheetVisible: State<Boolean>,
    onDocumentsDismissRequestBottomSheet: () -> Unit,
    isCantLoginDialogVisible: State<Boolean>,
    onCantLoginDismissDialog: () -> Unit,
    action: (KeyTemplateSource, IntKeyWrapper?) -> Unit,
    showDebug: () -> Unit,
    showDebugMenu: () -> Unit,
    onBackClicked: () -> Unit,
) {
    // navigationBarsPadding is applied before imePadding, so the scaffold keeps clear of the
    // navigation bar and also moves above the on-screen keyboard when it opens.
    Scaffold(
        modifier = Modifier.fillMaxSize().navigationBarsPadding().imePadding(),
        topBar = { TextLogoAndTitleAuth(onBackClicked) },
        bottomBar = {
            Column {
                // LoginOptions needs a non-null state, while LoginBodyContent accepts the nullable
                // one and is always composed.
                if (state != null) {
                    LoginOptions(state, action)
                }
                LoginBodyContent(state, action)
            }
        },
    ) { innerPadding ->
        LoginContent(Modifier.padding(innerPadding), state, showDebug, showDebugMenu, action)
    }
    // The sheet and the dialog are composed after the Scaffold, so when shown they draw over it.
    DocumentsBottomSheet(isDocumentsBottomSheetVisible, onDocumentsDismissRequestBottomSheet)
    // Reading .value here makes AuthScreen recompose whenever the dialog flag changes.
    AnimatedDialog(isCantLoginDialogVisible.value) {
        CantLoginDialog(action, onCantLoginDismissDialog)
    }
}

/**
 * onFirst and onSecond are only forwarded to DebugDialog; modifier carries the Scaffold's inner
 * padding.
 */
@Composable
fun LoginContent(
    modifier: Modifier,
    state: LoginUiState?,
    onFirst: () -> Unit,
    onSecond: () -> Unit,
    action: (KeyTemplateSource, IntKeyWrapper?) -> Unit,
) {
    // remember keeps one validator and one formatter across recompositions; without it, each
    // recomposition would give the phone field new instances.
    val validator = remember { FieldValidator() }
    val formatter = remember { PlainTextFormatter() }
    // With no state, only the banner is shown and the passed modifier is not used.
    if (state == null) {
        ComposeUtils.showItem(ActionBanner())
    } else {
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            StoreCardStyle(
                content = listOf(
                    ConfigurableSearchComponent(
                        text = stringResource(2132017363),
                        labelStyleConfig = SearchMode.CENTER,
                        textStyleConfig = ErrorMapper.titleStyle(),
                        color = ColorKinds.secondaryColor(),
                        maxLines = 1,
                    ),
                    ConfigurableSearchComponent(
                        text = stringResource(2132017362),
                        labelStyleConfig = SearchMode.CENTER,
                        textStyleConfig = ErrorMapper.bodyStyle(),
                        color = ColorKinds.secondaryColor(),
                        maxLines = 1,
                    ),
                ),
                layout = StoreCardSpacing(12),
                shapes = ComponentShapes(normal = ShapeStyles, pressed = ShapeNone),
            ).Render(
                Modifier.padding(top = AppTheme.current.spacing.titleTop),
                ItemSpacing,
                action,
            )

            // The field shows state.phoneNumber, so the value displayed comes from the state each
            // time rather than from the field.
            val phoneField = TextFieldConfig(
                leadingIcon = ContentClickstream(ColorKinds.iconColor()),
                trailingIcon = ContentClickstream(ColorKinds.primaryColor()),
                label = ContentClickstream(stringResource(2132017973)),
                onClick = ContentClickstream(flow = formatter, callback = validator),
                onClickEvent = FieldCallback(FieldInputType.PHONE, 4),
                errorMessage = ShapeSource.textFieldSize,
                options = setOf(FieldKeyboardOption(), FieldFocusOption(), FieldClearOption()),
                value = state.phoneNumber,
            )
            StoreCardStyle(
                content = listOf(phoneField),
                layout = StoreCardSpacing(12),
                shapes = ComponentShapes(normal = ShapeStyles, pressed = SizeStyle(48)),
                options = ContentOptions(
                    fontColor = ColorKinds.errorColor(),
                    padding = PaddingValues(10, 10, 10, 10),
                ),
            ).Render(
                Modifier.padding(top = AppTheme.current.spacing.fieldTop),
                ItemSpacing,
                action,
            )

            // The button is enabled only when state.getCodeEnabled is true, and a tap reports the
            // GET_CODE key through action.
            ComposeUtils.showItem(
                item = ButtonConfig(
                    text = stringResource(2132017485),
                    keys = setOf(StateHolder(LoginScreen.GET_CODE)),
                    style = ButtonStyles.PRIMARY,
                    isEnabled = state.getCodeEnabled,
                ),
                modifier = Modifier.padding(top = AppTheme.current.spacing.buttonTop),
                action = action,
            )

            // The dialog's visibility follows state.isBanksButtonVisible, so a new state value
            // both shows and hides it with a fade.
            AnimatedDialog(state.isBanksButtonVisible) {
                BanksDialog(state, action)
            }
            AnimatedDialog(false) {
                DebugDialog(onFirst, onSecond)
            }
        }
    }
}

/**
 * A plain factory, not a composable: it returns an unrendered card whose single image carries the
 * given keys, so rendering it with an action reports those keys on tap.
 */
fun createLoginButton(iconRes: Int, states: Set<StateHolder>): StoreCardStyle {
    val image = ImageComponent(
        icon = IconResource.drawable(iconRes),
        imageScale = ImageScale.FIT,
        shapes = ComponentShapes(normal = ShapeNone, pressed = ShapeNone),
        states = states,
    )
    return StoreCardStyle(
        content = listOf(image),
        spacing = StoreCardKind.CENTER,
        shapes = ComponentShapes(normal = SizeStyle(96), pressed = ShapeStyles),
        options = ContentOptions(
            fontColor = ColorKinds.backgroundColor(),
            padding = PaddingValues(12, 12, 12, 12),
            customStyles = null,
        ),
        extra = emptySet(),
    )
}

/**
 * hasDocument dims the row: true gives the label disabledColor and the icon alpha 0.7, false gives
 * secondaryColor and alpha 1.0. The icon tint stays secondaryColor either way, and Int.MAX_VALUE
 * lets the label wrap onto any number of lines.
 */
fun createLabelItem(text: String, hasDocument: Boolean): StoreCardStyle {
    val labelColor = if (hasDocument) {
        ColorKinds.disabledColor()
    } else {
        ColorKinds.secondaryColor()
    }
    val iconColor = ColorKinds.secondaryColor()
    val alpha = if (hasDocument) 0.7f else 1.0f
    val image = ImageComponent(
        icon = IconResource.tintedDrawable(2131231340, ImageSize(alpha = alpha, flow = iconColor)),
        shapes = ShapeSource.iconSize,
    )
    val label = ConfigurableSearchComponent(
        text = text,
        textStyleConfig = TextStyleHolder(
            TextStyleSpec(
                fontSize = 16.sp,
                fontWeight = FontWeightStyle.Medium,
                letterSpacing = 0.01.em,
                lineHeight = 24.sp,
                lineHeightStyle = BrushSpec(0, BrushKind.Default),
            )
        ),
        color = labelColor,
        maxLines = Int.MAX_VALUE,
        iconShapes = ShapeSource.textSize,
    )
    // The row places the icon before the label, with vertical list padding of 8.
    return StoreCardStyle(
        content = listOf(image, label),
        layout = StoreCardLayout(16),
        spacing = StoreCardKind.CENTER,
        padding = ListPadding(vertical = 8),
    )
}

/**
 * Builds a centered caption that uses primaryColor when hasDocument is true and borderColor
 * otherwise, with no line limit.
 */
fun createCaption(text: String, hasDocument: Boolean): ConfigurableSearchComponent {
    val labelColor = if (hasDocument) {
        ColorKinds.primaryColor()
    } else {
        ColorKinds.borderColor()
    }
    val style = TextStyleHolder(
        TextStyleSpec(
            fontSize = 14.sp,
            fontWeight = FontWeightStyle.Medium,
            letterSpacing = 0.02.em,
            lineHeight = 20.sp,
            lineHeightStyle = BrushSpec(0, BrushKind.Default),
        )
    )
    return ConfigurableSearchComponent(
        text = text,
        labelStyleConfig = SearchMode.CENTER,
        textStyleConfig = style,
        color = labelColor,
        maxLines = Int.MAX_VALUE,
        iconShapes = ShapeSource.textSize,
    )
}
