/*
 * Backs a debug screen that lists every entry of five feature-flag enums in titled sections and
 * applies the user's actions to stored preferences. buildSections turns each entry into a Toggle
 * row, reading its effective value from labels, its ignored flag from ignoredToggles and its
 * remote presence from remoteKeys' preferences. Writes to the localToggles cache only emit
 * refreshEvents, and the collector started in init turns each emission into rebuilt groups.
 * Ignored-key edits and remote reloads call update themselves. Every update casts the state to
 * FeatureTogglesState, the type createInitialState returns.
 */
package app.existence

import app.coroutine.FeatureToggleRepository
import app.debug.FeatureTogglesDebugInfoRepository
import app.debug.IgnoredKeysRepository
import app.featureflags.CommonFeatureFlag
import app.featureflags.Feature
import app.featureflags.FeatureFlag
import app.featureflags.FinservicesFeatureFlag
import app.featureflags.PodeliveryFeatureFlag
import app.featureflags.RaisaFeatureFlag
import app.feature.toggle.AuthStatus
import app.feature.toggle.BackClicked
import app.feature.toggle.ClearIgnoredToggles
import app.feature.toggle.ClearLocalToggles
import app.feature.toggle.ReloadRemote
import app.feature.toggle.ToastDismissed
import app.feature.toggle.ToggleAction
import app.feature.toggle.ToggleChanged
import app.feature.toggle.ToggleGroup
import app.feature.toggle.ToggleIgnoredChanged
import app.feature.toggle.FeatureTogglesState
import app.feature.toggle.Existence
import app.feature.toggle.Toggle
import app.flow.fragment.FragmentExecutorHolder
import navigation.NavigationFragment
import app.state3.StateViewModel
import app.state3.UiState
import app.util.launchSafely
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import kotlinx.coroutines.Job

class TogglesViewModel(
    private val navigator: FragmentExecutorHolder,
    private val labels: FeatureToggleRepository,
    private val localToggles: FeatureToggleRepository,
    private val ignoredToggles: IgnoredKeysRepository,
    private val remoteKeys: FeatureTogglesDebugInfoRepository,
) : StateViewModel<UiState>() {

    /**
     * Holds the latest remote refresh, so ReloadRemote can drop repeated taps while it is still
     * active.
     */
    private var loadJob: Job? = null

    init {
        launchSafely {
            // Each emission rebuilds all groups from the current preferences, which is why the
            // local-cache branches of onAction only emit and never call update.
            localToggles.refreshEvents.collect {
                update { (this as FeatureTogglesState).copy(toggleGroups = buildSections()) }
            }
        }
    }

    override fun createInitialState(): UiState {
        val groups = buildSections()
        // Starts with no toast and no spinner, and the groups are built synchronously from
        // whatever is already stored.
        return FeatureTogglesState(toastErrorText = null, toggleGroups = groups, showUpdateFromRemoteLoading = false)
    }

    fun buildSections(): ArrayList<ToggleGroup> {
        // The order of this concatenation fixes the order of the sections, because the
        // LinkedHashMap below keeps insertion order.
        val enums: List<Feature> = CommonFeatureFlag.entries + FeatureFlag.entries +
            FinservicesFeatureFlag.entries + PodeliveryFeatureFlag.entries + RaisaFeatureFlag.entries
        val groupedMap = LinkedHashMap<KClass<*>, ArrayList<Feature>>()
        for (feature in enums) {
            // Grouping goes by each entry's runtime class. An enum entry with its own body has an
            // anonymous subclass as its class, so it would form a separate group titled "Unknown
            // toggles".
            val key = feature::class
            val list = groupedMap.getOrPut(key) { ArrayList<Feature>() }
            list.add(feature)
        }

        val result = ArrayList<ToggleGroup>()
        for ((enumClass, features) in groupedMap) {
            val title = when (enumClass) {
                CommonFeatureFlag::class -> "Common toggles"
                FeatureFlag::class -> "Ducks toggles"
                FinservicesFeatureFlag::class -> "Finservices toggles"
                PodeliveryFeatureFlag::class -> "Podelivery toggles"
                RaisaFeatureFlag::class -> "Raisa toggles"
                else -> "Unknown toggles"
            }

            // Both sources are read on every build, so the rows show the latest writes from
            // onAction.
            val ignoredKeys = ignoredToggles.getIgnoredKeys()
            val prefs = remoteKeys.preferences.value
            // null while the remote key list has never been stored
            val remoteKeys = if (prefs.contains("keys_not_exists_on_remote")) {
                prefs.getStringSet("keys_not_exists_on_remote", emptySet()) ?: emptySet()
            } else {
                null
            }

            val items = ArrayList<Toggle>()
            for (feature in features) {
                // Branch order matters: local-only entries are NOT_EXISTS even before any remote
                // data exists. For example, with the stored set {"x"}, key "x" gives NOT_EXISTS
                // and key "y" gives EXISTS.
                val existence = when {
                    feature.isOnlyLocalFeature -> Existence.NOT_EXISTS
                    remoteKeys == null -> Existence.UNKNOWN
                    remoteKeys.contains(feature.key) -> Existence.NOT_EXISTS
                    else -> Existence.EXISTS
                }

                val auth = if (feature.isAuthorized) AuthStatus.AUTHORIZED else AuthStatus.UNAUTHORIZED
                // isEnabled comes from labels, and defaultIsEnabled is the enum's own default.
                // isIgnoredOnRemoteUpdateEnabled is true only when the key is in the ignored set.
                val toggle = Toggle(
                    key = feature.key,
                    isEnabled = labels.isFeatureEnabled(feature),
                    defaultIsEnabled = feature.defaultValue,
                    isOnlyLocal = feature.isOnlyLocalFeature,
                    isIgnoredOnRemoteUpdateEnabled = ignoredKeys.contains(feature.key),
                    keyExistOnRemoteState = existence,
                    zone = auth
                )
                items.add(toggle)
            }

            val group = ToggleGroup(title, items)
            result.add(group)
        }
        return result
    }

    fun onAction(action: ToggleAction) {
        when (action) {
            is BackClicked -> {
                // Through the tree's navigation queue: run on the started host fragment, else queued until it starts.
                val queue = navigator.fragmentExecutor
                val back: (NavigationFragment) -> Unit = { it.requireActivity().onBackPressedDispatcher.onBackPressed() }
                // let(back) returns Unit, which is non-null, so the elvis branch runs only when no
                // listener is set.
                queue.listener?.let(back) ?: queue.items.add { back(it) }
            }
            is ClearLocalToggles -> {
                // clear local overrides
                val prefs = localToggles.cache.getPreferences()
                val editor = prefs.edit()
                // Removes every entry in this preferences file, not only the keys of the listed
                // toggles.
                editor.clear()
                editor.apply()
                localToggles.refreshEvents.tryEmit(Unit)
            }
            is ToggleChanged -> {
                val keyStr = action.toggle.key
                // set value to local cache
                val prefs = localToggles.cache.getPreferences()
                val editor = prefs.edit()
                // Stores the override under the toggle's own key, so this key and the one read for
                // the row must match.
                editor.putBoolean(keyStr, action.newIsEnabled)
                editor.apply()
                localToggles.refreshEvents.tryEmit(Unit)
            }
            is ToggleIgnoredChanged -> {
                val key = action.toggle.key

                // Both branches write the whole set back under "ignored_keys". Set plus and minus
                // return new sets, so {"a"} plus "b" gives {"a","b"}, and removing an absent key
                // leaves the set unchanged.
                if (action.newIsIgnored) {
                    val current = ignoredToggles.getIgnoredKeys()
                    val next = current.plus(key)
                    val prefs = ignoredToggles.preferences.value
                    val editor = prefs.edit()
                    editor.putStringSet("ignored_keys", next)
                    editor.apply()
                } else {
                    val current = ignoredToggles.getIgnoredKeys()
                    val next = current.minus(key)
                    val prefs = ignoredToggles.preferences.value
                    val editor = prefs.edit()
                    editor.putStringSet("ignored_keys", next)
                    editor.apply()
                }

                // No refreshEvents emission happens for ignored keys, so the state is rebuilt here
                // directly.
                update { (this as FeatureTogglesState).copy(toggleGroups = buildSections()) }
            }
            is ClearIgnoredToggles -> {
                val prefs = ignoredToggles.preferences.value
                val editor = prefs.edit()
                editor.clear()
                editor.apply()

                update { (this as FeatureTogglesState).copy(toggleGroups = buildSections()) }
            }
            is ReloadRemote -> {
                val existingJob = loadJob
                // A job that has completed or was cancelled lets a new refresh start, while an
                // active one makes the action a no-op.
                if (existingJob != null && existingJob.isActive) {
                    return
                } else {
                    // The spinner is shown before launching, and both the success path and the
                    // error path turn it off again.
                    update { (this as FeatureTogglesState).copy(showUpdateFromRemoteLoading = true) }

                    loadJob = launchSafely(
                        onError = { error ->
                            update { (this as FeatureTogglesState).copy(toastErrorText = error.message, showUpdateFromRemoteLoading = false) }
                        },
                    ) {
                        labels.refresh()
                        // The groups are rebuilt only after labels.refresh returns, so the rows
                        // show the refreshed values.
                        update { (this as FeatureTogglesState).copy(toggleGroups = buildSections(), showUpdateFromRemoteLoading = false) }
                    }
                }
            }
            is ToastDismissed -> {
                // Clearing the text is what dismisses the toast. The groups and the spinner state
                // are left unchanged.
                update { (this as FeatureTogglesState).copy(toastErrorText = null) }
            }
        }
    }
}
