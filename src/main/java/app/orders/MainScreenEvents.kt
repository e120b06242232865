package app.orders

import com.valvotra.bnpl.data.local.entity.Banner

// For MainScreenLoader.kt (in no file): the events it queues for the main screen, one for each screen
// of the loaded screens config, then DateData once the screens are queued.

/** The permissions screen (`juicy_permissions_screens`). */
object KeyboardEventLog

/** A banner to show. */
data class FileEntry(val banner: Banner)

/** The order promo screen (`order_promo_screen`). */
object PollTask

/** The rate-app sheet (`app_rating_screen`). */
object InterfaceInfo

/** The screens of this session's first opening are queued. */
object DateData
