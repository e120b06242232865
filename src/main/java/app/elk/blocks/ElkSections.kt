/*
 * Renders ELK scroll sections as a horizontally scrolling row of compact info cards.
 * showScrollSection resolves a RalneRaViewModel for the section and hands the section to it. It
 * then reads the view model's state and asks it to load widgets while the section is unfilled and
 * idle. Depending on that state it shows a loader, the card row via renderWidgets, or nothing.
 */
package app.elk.blocks

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.seller.ScopeHolder
import loading.LoadingViews
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import zaltafen.sdk.ui.models.root.Click
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.screens.compose.elk.root.RalneRaViewModel
import theme.Dimens

object ElkSections {
    @JvmStatic
    @Composable
    fun renderWidgets(items: List<ELKData>?, color: Long, content: (Click, ELKData) -> Unit) {
        // A null list draws nothing, not even the edge spacers, while an empty list still draws
        // the row with its two spacers.
        if (items == null) {
            return
        }

        // IntrinsicSize.Max sizes the row to its tallest card, and each card's fillMaxHeight
        // stretches to that height so cards line up evenly.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Max)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(Dimens.rowSpacing, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // spacedBy only adds gaps between children, so these spacers give the row's ends an
            // inset that scrolls with the content.
            Spacer(modifier = Modifier.width(Dimens.rowEdgeSpacing))

            for (item in items) {
                // Items of any other ELKData type are skipped, so a list without InfoCards shows
                // only the spacers.
                if (item is ELKData.InfoCard) {
                    InfoCardComponents.CompactInfoCard(
                        infoCard = item,
                        modifier = Modifier
                            .fillMaxHeight(1.0f)
                            .width(IntrinsicSize.Max)
                            .widthIn(Dimens.cardMinWidth, Dimens.cardMaxWidth),
                        content = content
                    )
                }
            }

            Spacer(modifier = Modifier.width(Dimens.rowEdgeSpacing))
        }
    }

    @OptIn(KoinInternalApi::class)
    @JvmStatic
    @Composable
    fun showScrollSection(section: ELKData.ScrollSection, color: Long, content: (Click, ELKData) -> Unit) {
        // The section's hashString is the view model key, so each distinct section gets its own
        // RalneRaViewModel instance in the same store.
        val key = section.hashString
        // Throws when the composition provides no view model store owner.
        val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
            "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        }
        val extras = defaultExtras(viewModelStoreOwner)
        // If the holder value, its cast to ScopeHolder, or its scope is null, this throws before
        // any view model is resolved.
        val scope = (io.sentry.config.a_2.a?.holder?.value as ScopeHolder?)?.scope
            ?: throw IllegalStateException("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439\u0442\u0435 SID.Initializer.initialize(application: Application, clientId: String) \u0434\u043b\u044f \u0438\u043d\u0438\u0446\u0438\u0430\u043b\u0438\u0437\u0430\u0446\u0438\u0438 \u0431\u0438\u0431\u043b\u0438\u043e\u0442\u0435\u043a\u0438, \u043f\u0440\u0435\u0436\u0434\u0435 \u0447\u0435\u043c \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u044c \u043c\u0435\u0442\u043e\u0434\u044b.")
        // The same key in the same store returns the existing instance, so loaded state survives
        // recomposition.
        val viewModel: RalneRaViewModel = resolveViewModel(
            RalneRaViewModel::class,
            viewModelStoreOwner.viewModelStore,
            key,
            extras,
            scope = scope
        )
        val state = viewModel.stateFlow.collectAsState()
        // Keyed on the view model instance, so setSection runs once per instance and not on every
        // recomposition.
        LaunchedEffect(viewModel) {
            viewModel.setSection(section)
        }

        // The section loaded by the view model replaces the initial one once available.
        val currentSection = (state.value.data as? ELKData.ScrollSection) ?: section
        // Example: loading and unfilled shows the loader; idle and unfilled makes isEmpty true;
        // filled shows widgets whether or not loading.
        val showLoader = state.value.isLoading && !currentSection.isFill
        val isEmpty = !(state.value.isLoading || currentSection.isFill)
        val isFill = currentSection.isFill
        // The effect restarts whenever fill, data or loading changes, and requests a load only
        // while the section is unfilled and idle.
        LaunchedEffect(isFill, state.value.data, state.value.isLoading) {
            if (!isFill && !state.value.isLoading) {
                viewModel.loadWidgets(currentSection)
            }
        }

        when {
            showLoader -> LoadingViews.LoadingPlaceholder(Modifier)
            // Uses the view model's loaded widgets when present, otherwise those of the passed
            // section.
            isFill -> renderWidgets(
                items = currentSection.widgets,
                color = color,
                content = content
            )
            isEmpty -> Unit
            else -> Unit
        }
    }
}
