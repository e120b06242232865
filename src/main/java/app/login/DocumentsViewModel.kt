/*
 * Builds the documents bottom sheet from the "documents_screen" screen config. The init block
 * reads the screen's text configs and takes the title plus the first link of the power-of-attorney
 * and privacy-policy entries. It stores those links as (text, link) pairs in the state.
 * Processing, reduction and queueing are forwarded to the OrderInfoCoroutine delegate, and its
 * channel supplies the reduced flow.
 */
package app.login

import analytics2.AuthEventTracker
import app.auth.Navigator
import app.bio.ScreensConfigRepository
import app.orderdetails.OrderInfoCoroutine
import app.state3.StateViewModel
import app.util.launchSafely
import com.valvotra.bnpl.screenconfig.api.domain.model.TextConfig
import kotlinx.coroutines.flow.receiveAsFlow
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class DocumentsViewModel @Inject constructor(
    private val delegate: OrderInfoCoroutine,
    private val authEventTracker: AuthEventTracker,
    private val screensConfigRepository: ScreensConfigRepository,
    private val navigator: Navigator,
) : StateViewModel<DocumentsBottomSheetState>(), StateSource {

    override fun createInitialState() = DocumentsBottomSheetState("", emptyList(), false)

    init {
        // On any load error the document list is cleared and the title keeps its initial empty
        // value.
        launchSafely(onError = { updateState { copy(documents = emptyList()) } }) {
            val stateConfig = screensConfigRepository.getScreenConfig("documents_screen").states["documents_screen"]
            // Content values that are not TextConfig become null entries rather than being
            // dropped, which is why the finds below use nullable access.
            val textConfigs = stateConfig?.content?.values?.map { it as? TextConfig }

            val title = textConfigs?.find { it?.key == "title" }?.getText()?.toString().orEmpty()
            val powerOfAttorneyAgreement = textConfigs?.find { it?.key == "powerOfAttorneyAgreement" }?.links?.get(0)
            val link2 = textConfigs?.find { it?.key == "privacyPolicy" }?.links?.get(0)
            val list = buildList {
                if (powerOfAttorneyAgreement != null) add(powerOfAttorneyAgreement.text to powerOfAttorneyAgreement.link)
                if (link2 != null) add(link2.text to link2.link)
            }

            // The sheet is filled only with a non-blank title and at least one link. For example,
            // a title with no links clears the documents and leaves the title unchanged.
            if (!title.isNullOrBlank() && list.isNotEmpty()) {
                updateState {
                    copy(title = title, documents = list)
                }
            } else {
                updateState {
                    copy(documents = emptyList())
                }
            }
        }
    }

    override suspend fun process() = delegate.process()

    override fun reduce() = delegate.channel.receiveAsFlow()

    override suspend fun queue(list: List<String>) = delegate.queue(list)

}
