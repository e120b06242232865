/*
 * Bundles many unrelated single-argument callbacks into one function object chosen by an integer
 * kind, so callers pass ScreenActionHandler(n) wherever such a lambda is expected. Kinds cover
 * toggle-state flags, view model creation, navigation options and back-stack pops, JSON
 * configuration, brand state updates, reads of the events table, text and icon wrappers, and inset
 * setup. Kind 27 reuses the class, running kind 28 inside its inset block. Every result is typed
 * Any?, so callers cast it back.
 */
package app.existence

import app.events3.EventJsonEntity
import app.feature.toggle.FeatureTogglesState
import app.navigation.BrandContent
import app.navigation.BrandState
import app.store.ShellCommands
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import dev.chrisbanes.insetter.InsetterApplyTypeDsl
import dev.chrisbanes.insetter.InsetterDsl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.JsonBuilder

/**
 * Each kind casts value to its own type, so passing the wrong kind throws a ClassCastException;
 * kinds above 28 pop the back stack. Kinds 4 and 5 (the debug menu's) are app/debug2/CacheClearedMessage.kt. Kinds 11, 12 and 17 (the main screen's) are updates.ScreenCallback.
 */
internal class ScreenActionHandler(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // Kind 0 sets the remote-update loading flag, and kind 1 clears it; CacheClearCoroutine
        // applies kind 1 after a refresh.
        0 -> (value as FeatureTogglesState).copy(showUpdateFromRemoteLoading = true)
        1 -> (value as FeatureTogglesState).copy(showUpdateFromRemoteLoading = false)
        // Throws ClassCastException if the pair's first element is not a String.
        2 -> (value as Pair<*, *>).first as String
        3 -> EntryViewModel()
        6 -> SavedStateViewModel((value as CreationExtras).createSavedStateHandle())
        7 -> {
            (value as NavOptionsBuilder).launchSingleTop = true
            Unit
        }
        // The parent graph is returned only while the destination is its start destination
        8, 9 -> {
            val destination = value as NavDestination
            val parent = destination.parent
            // For example, a destination with id 5 in a graph whose startDestinationId is 5 yields
            // that graph; if startDestinationId is 7, the result is null.
            if (parent == null || parent.startDestinationId != destination.id) null else parent
        }
        10 -> (value as NavDestination).id
        13 -> Unit
        14 -> value
        15 -> {
            (value as NavController).popBackStack()
            Unit
        }
        // as? turns null or any non-dispatcher value into null instead of throwing.
        16 -> value as? CoroutineDispatcher
        18 -> {
            val builder = value as JsonBuilder
            // Decoding tolerates unknown keys and non-strict input, and coerces invalid or null
            // values for non-null properties with defaults to those defaults. Encoding writes
            // defaults but leaves out null-valued properties.
            builder.isLenient = true
            builder.ignoreUnknownKeys = true
            builder.coerceInputValues = true
            builder.encodeDefaults = true
            builder.explicitNulls = false
            Unit
        }
        19 -> {
            val state = value as BrandState
            // Only a BrandContent ui state has its error cleared; any other state is returned
            // unchanged.
            val content = state.uiState as? BrandContent
            if (content != null) state.copy(uiState = content.copy(error = null)) else state
        }
        20 -> (value as BrandState).copy(uiState = ShellCommands)
        21 -> {
            val connection = value as SQLiteConnection
            val statement = connection.prepare("SELECT * FROM events")
            try {
                // If either column is missing, this throws before any row is read, and finally
                // still closes the statement.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val eventJsonIndex = getColumnIndexOrThrow(statement, "event_json")
                val list = ArrayList<EventJsonEntity>()
                // step() advances one row per call and returns false after the last row, so an
                // empty table gives an empty list.
                while (statement.step()) {
                    val id = statement.getLong(idIndex)
                    val eventJson = statement.getText(eventJsonIndex)
                    list.add(EventJsonEntity(id, eventJson))
                }
                list
            } finally {
                statement.close()
            }
        }
        22 -> {
            val connection = value as SQLiteConnection
            val statement = connection.prepare("SELECT COUNT(*) FROM events")
            try {
                // COUNT(*) returns one row; the 0 branch covers a step that reports no row, and
                // the Long is narrowed with toInt.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally {
                statement.close()
            }
        }
        23 -> OrderPhaseManager(ResourceText(value as Int))
        24 -> OrderPhaseManager(ResourceIcon(value as Int))
        25 -> Unit
        26 -> false
        27 -> {
            (value as InsetterDsl).type(navigationBars = true) { ScreenActionHandler(28)(this) }
            Unit
        }
        28 -> {
            (value as InsetterApplyTypeDsl).padding(bottom = true)
            Unit
        }
        else -> {
            (value as NavController).popBackStack()
            Unit
        }
    }
}
