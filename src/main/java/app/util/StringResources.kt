package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext

/** For app/login/EmailButtonContent: the app's string [id], for a compiled body that holds the composer. */
@OptIn(InternalComposeApi::class)
fun Composer.getStringResource(id: Int): String = consume(LocalContext).getString(id)
