package app.auth2

import app.state2.Action

// For DebugInfoModule and AppViewModel: the actions of the debug menu's environment store.

/** The start of the screen: its content is built. */
enum class RedirectType : Action { DEFAULT }

/** Reloads the signed-in client (LoadContentCoroutine). */
object LoadContentAction : Action

/** Clears the stored notifications (DataRemovalCoroutine). */
object DataRemovalAction : Action

/** Adds the sample notifications (AddPromoNotificationsCoroutine). */
object AddPromoNotificationsAction : Action

/** The base of the actions that carry a client (AddListNotifications). */
abstract class AuthTokenCompanion : Action
