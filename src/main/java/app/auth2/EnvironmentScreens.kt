/*
 * Compose UI for picking an environment and for showing its settings. environmentScaffold creates
 * three remembered states (selected environment, cart mode and dropdown expansion) from
 * DebugInfoContent. It hands the same state objects to both the bottom bar and environmentChooser,
 * so a choice made in the list is what the bar's apply action sees. environmentInfoCard draws one
 * environment as a title, a list of label/value rows with blank values left out, and a trailing
 * checkbox. titleText is a disabled, read-only TextField styled to look active. viewModelScreen
 * feeds the view model's collected state to EnvironmentStateContent.
 */
package app.auth2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.collections.EditableList
import app.designsystem.AppMaterialTheme
import app.designsystem.AppText
import app.designsystem.AppTheme
import app.designsystem.LocalAppColors
import app.designsystem.LocalAppTypography
import app.designsystem.SelectionCheckbox
import app.environment.CartMode
import app.environment.Environment
import app.environment.environmentDescription
import app.state2.ViewState
import app.ui.ViewModelScreen

/**
 * Puts the environment rows in a LazyColumn. The state holders and callbacks are passed on to
 * environmentItems as they are, so any write made there reaches every other holder of the same
 * MutableState.
 */
@Composable
fun environmentChooser(
   environments: List<Any?>,
   selectedEnvironment: MutableState<Environment>,
   remoteConfigSources: EditableList,
   selectedCartMode: MutableState<CartMode?>,
   isDropDownMenuExpanded: MutableState<Boolean>,
   modifier: Modifier,
   onBackPressed: () -> Unit,
   onSavePressed: (Environment) -> Unit,
) {
   // The caller's modifier is kept and horizontal padding is added on top. From
   // environmentScaffold it already holds the Scaffold content padding, so both paddings apply.
   LazyColumn(
      modifier = modifier.padding(horizontal = AppTheme.dimens.spacing.large)
   ) {
      environmentItems(
         environments,
         selectedEnvironment,
         remoteConfigSources,
         selectedCartMode,
         isDropDownMenuExpanded,
         onSavePressed,
         onBackPressed,
      )
   }
}

/**
 * Owns the screen's selection state. onApplyPressed goes to the bottom bar, while onSavePressed
 * and onBackPressed go to the list.
 */
@Composable
fun environmentScaffold(
   content: DebugInfoContent,
   modifier: Modifier,
   onApplyPressed: (Environment) -> Unit,
   onSavePressed: (Environment) -> Unit,
   onBackPressed: () -> Unit,
) {
   // remember has no keys here, so these three states are set from content only on first
   // composition. A later content with a different selectedEnvironment does not reset them while
   // this call stays in the composition.
   val selectedEnvironment = remember { mutableStateOf(content.selectedEnvironment) }
   val selectedCartMode = remember { mutableStateOf(content.selectedEnvironment.cartMode) }
   val isDropDownMenuExpanded = remember { mutableStateOf(content.selectedEnvironment.isDropDownMenuExpanded) }

   // The bottom bar gets the same state objects as the list. The Scaffold padding is passed down
   // so that list items are not drawn under the bar.
   Scaffold(
      modifier = modifier,
      bottomBar = {
         EnvironmentBottomBar(onApplyPressed, selectedEnvironment, selectedCartMode, isDropDownMenuExpanded)
      },
   ) { padding ->
      environmentChooser(
         environments = content.environments,
         selectedEnvironment = selectedEnvironment,
         remoteConfigSources = content.availableRemoteConfigSources,
         selectedCartMode = selectedCartMode,
         isDropDownMenuExpanded = isDropDownMenuExpanded,
         modifier = Modifier.padding(padding),
         onBackPressed = onBackPressed,
         onSavePressed = onSavePressed,
      )
   }
}

@Composable
fun viewModelScreen(viewModel: AppViewModel) {
   // Reading .value recomposes this screen on each emission. Until the first one arrives,
   // ViewState.initial is used.
   val state = viewModel.state.collectAsState(initial = ViewState.initial).value

   ViewModelScreen(null, viewModel) {
      EnvironmentStateContent(viewModel, state)
   }
}

/**
 * Draws one environment. onClick gets the checkbox's Boolean from SelectionCheckbox, and
 * isSelected is only displayed; the caller decides what a click changes.
 */
@Composable
fun environmentInfoCard(
   environment: Environment,
   isSelected: Boolean,
   onClick: (Boolean) -> Unit,
) {
   Row(
      modifier = Modifier
         .padding(vertical = AppTheme.dimens.spacing.medium)
         .fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
   ) {
      // weight(1f) gives the text column all the width the checkbox does not use, so long URLs
      // wrap instead of pushing the checkbox off the row.
      Column(
         modifier = Modifier
            .weight(1f)
            .padding(end = AppTheme.dimens.spacing.large),
         verticalArrangement = Arrangement.SpaceBetween,
      ) {
         AppText(
            text = environment.type.codeName,
            style = LocalAppTypography.current.title,
         )

         // With BRC as remote config source its values are shown, otherwise the FRC one
         val isBrc = environment.remoteConfigSource == CartMode.BRC
         // Outside BRC mode brcUrl is empty, so the blank filter below drops that row entirely.
         // The name row then shows envFrc.name; for example, in FRC mode you get the FRC name and
         // no BRC URL line.
         val brcUrl = if (isBrc) environment.envBrc.url else ""
         val remoteConfigName = if (isBrc) environment.envBrc.name else environment.envFrc.name

         // Labels come from string resources and rows keep this order. Any pair whose value is
         // blank or whitespace is skipped, so an environment with an empty strapiApiUrl shows no
         // Strapi row.
         listOf(
            stringResource(2132017481) to environment.restApiUrl,
            stringResource(2132017482) to environment.restEcomApiUrl,
            stringResource(2132017459) to brcUrl,
            stringResource(2132017478) to remoteConfigName,
            stringResource(2132017479) to environmentDescription(environment),
            stringResource(2132017480) to environment.mellelorUrl,
            stringResource(2132017463) to environment.strapiApiUrl,
            stringResource(2132017464) to environment.gwSiteApiUrl,
            stringResource(2132017477) to environment.pciDssApiUrl,
            stringResource(2132017476) to environment.mrBinApiUrl,
         ).filter { !it.second.isBlank() }.forEach { (label, value) ->
            Row(
               modifier = Modifier.padding(top = AppTheme.dimens.spacing.small),
               verticalAlignment = Alignment.CenterVertically,
            ) {
               AppText(
                  modifier = Modifier.padding(start = AppTheme.dimens.spacing.small),
                  text = label,
                  color = LocalAppColors.current.textSecondary,
                  style = LocalAppTypography.current.caption,
               )
               AppText(
                  modifier = Modifier.padding(start = AppTheme.dimens.spacing.small),
                  text = value,
                  color = LocalAppColors.current.textSecondary,
                  style = LocalAppTypography.current.body,
               )
            }
         }
      }
      // The checkbox sits after the weighted column, at the row's end edge.
      SelectionCheckbox(null, isSelected, onClick)
   }
}

/**
 * Display-only text box. The text changes only when the caller recomposes it with a new value, and
 * trailingIcon is optional.
 */
@Composable
fun titleText(
   modifier: Modifier,
   text: String,
   trailingIcon: (@Composable () -> Unit)? = null,
) {
   // enabled = false together with a no-op onValueChange blocks any editing. The colour set gives
   // every state, including disabled, the same content text and trailing-icon colour on a surface
   // container, and leaves the rest Unspecified, so the field does not look greyed out.
   TextField(
      value = text,
      onValueChange = {},
      modifier = modifier,
      enabled = false,
      readOnly = true,
      textStyle = AppMaterialTheme.typography.body,
      label = { EnvironmentFieldLabel() },
      trailingIcon = trailingIcon,
      singleLine = true,
      shape = RoundedCornerShape(AppTheme.dimens.radius.medium),
      colors = TextFieldDefaults.colors(
         focusedTextColor = AppMaterialTheme.colors.content,
         unfocusedTextColor = AppMaterialTheme.colors.content,
         disabledTextColor = AppMaterialTheme.colors.content,
         errorTextColor = AppMaterialTheme.colors.content,
         focusedContainerColor = AppMaterialTheme.colors.surface,
         unfocusedContainerColor = AppMaterialTheme.colors.surface,
         disabledContainerColor = AppMaterialTheme.colors.surface,
         errorContainerColor = AppMaterialTheme.colors.surface,
         cursorColor = Color.Unspecified,
         errorCursorColor = Color.Unspecified,
         focusedIndicatorColor = Color.Unspecified,
         unfocusedIndicatorColor = Color.Unspecified,
         disabledIndicatorColor = Color.Unspecified,
         errorIndicatorColor = Color.Unspecified,
         focusedLeadingIconColor = Color.Unspecified,
         unfocusedLeadingIconColor = Color.Unspecified,
         disabledLeadingIconColor = Color.Unspecified,
         errorLeadingIconColor = Color.Unspecified,
         focusedTrailingIconColor = AppMaterialTheme.colors.content,
         unfocusedTrailingIconColor = AppMaterialTheme.colors.content,
         disabledTrailingIconColor = AppMaterialTheme.colors.content,
         errorTrailingIconColor = AppMaterialTheme.colors.content,
         focusedLabelColor = Color.Unspecified,
         unfocusedLabelColor = Color.Unspecified,
         disabledLabelColor = Color.Unspecified,
         errorLabelColor = Color.Unspecified,
         focusedPlaceholderColor = Color.Unspecified,
         unfocusedPlaceholderColor = Color.Unspecified,
         disabledPlaceholderColor = Color.Unspecified,
         errorPlaceholderColor = Color.Unspecified,
         focusedSupportingTextColor = Color.Unspecified,
         unfocusedSupportingTextColor = Color.Unspecified,
         disabledSupportingTextColor = Color.Unspecified,
         errorSupportingTextColor = Color.Unspecified,
         focusedPrefixColor = Color.Unspecified,
         unfocusedPrefixColor = Color.Unspecified,
         disabledPrefixColor = Color.Unspecified,
         errorPrefixColor = Color.Unspecified,
         focusedSuffixColor = Color.Unspecified,
         unfocusedSuffixColor = Color.Unspecified,
         disabledSuffixColor = Color.Unspecified,
         errorSuffixColor = Color.Unspecified,
      ),
   )
}
