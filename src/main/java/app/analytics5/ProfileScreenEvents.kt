package app.analytics5

/*
 * For the profile screen's view model (`app.profile.edit.ProfileEditViewModel`): the states and
 * events it names beside the clicks of this package.
 */

/** The profile is loading (the view model's first state). */
data object ProfileLoading : UiEvent

/** The profile of a signed-out user (the client's data is empty). */
data object BackEvent : UiEvent

/** The edit button: opens the personal data with the loaded fields. */
data object EditClick : UiEvent

/** Asks the server for the client's data again. */
data object RefreshProfile : UiEvent

/** The screen was shown: its impression is tracked once the profile is there. */
data object ScreenShown : UiEvent

/** The notifications button, with whether unread notifications exist. */
data class NotificationClick(
    val hasUnreadNotifications: Boolean,
) : AnalyticsEvent
