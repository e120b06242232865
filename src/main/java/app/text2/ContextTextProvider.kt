package app.text2

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Gap filled for `app/loyalty2/OrderPromoViewModel.kt`: the texts of the app's resources, by the app's [context]. */
class ContextTextProvider @Inject constructor(@ApplicationContext val context: Context)
