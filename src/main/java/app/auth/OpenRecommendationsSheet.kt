package app.auth

import androidx.navigation.ActionOnlyNavDirections as DialogRequest
import androidx.navigation.NavController
import com.valvotra.bnpl.R

// Kind 0 of the merged StateReducer (its lines moved here): opens the recommendations bottom sheet.
class OpenRecommendationsSheet : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
                p1 as NavController
                p1.navigate(DialogRequest(R.id.recommendationsBottomsheetFragment))
                return Unit
    }
}
