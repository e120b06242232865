/*
 * Hosts the login-choice sheet. onCreateView builds a ComposeView, prepares the four texts, reads
 * the required "uri" argument, logs a "Show" analytics event and then sets App2AppDialogContent as
 * the view's content. Dependencies come lazily from Koin through analyticsViewModel, and the two
 * click handlers also read it through their fragment reference to log their own events. The
 * subtitle needs AppInfoViewModel, which is built from the brand banner type of those same
 * dependencies, so analyticsViewModel is always resolved first.
 */
package app.app2app

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.R
import app.appinfo.AppInfoViewModel
import app.attribution.AttributionId
import app.resolver.AuthDependencies
import app.resolver.brandBannerType
import org.koin.java.KoinJavaComponent
import zaltafen.sdk.global.analytics.models.AnalyticModels
import zaltafen.sdk.ui.screens.view.defaults.SIDBottomSheetDialogFragment

internal class App2AppDialogFragment : SIDBottomSheetDialogFragment() {

    /**
     * Resolved from Koin's global container on first access and cached after that. It is not
     * private because the click handlers read session, settings and tracker from it.
     */
    val analyticsViewModel: AuthDependencies by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get(AuthDependencies::class.java)
    }

    /**
     * NONE skips locking, so this must be read from one thread only; here only onCreateView reads
     * it, on the main thread.
     */
    private val appInfoViewModel: AppInfoViewModel by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = {
            val brandBannerType = analyticsViewModel.brandBannerType
            AppInfoViewModel(brandBannerType)
        }

    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is released when the view detaches from its window, for example when
            // the sheet is dismissed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

        val title = getString(R.string.sdkidnew__oauth_dialog_title)
        val subtitle: String = run {
            val viewModel = appInfoViewModel
            val context = composeView.context
            // If the repository returns no app name, the sdkidnew__your_service string is
            // formatted in instead, so the subtitle never contains null.
            val appName = viewModel.appInfoRepository.getAppInfo().appName
                ?: context.getString(R.string.sdkidnew__your_service)

            getString(R.string.sdkidnew__oauth_dialog_description, appName)
        }
        val primaryButtonText = getString(R.string.sdkidnew__oauth_dialog_button_continue)
        val secondaryButtonText = getString(R.string.sdkidnew__oauth_dialog_button_close)

        // From API 33 the typed getParcelable overload is used, and older versions need the
        // deprecated untyped call.
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("uri", Uri::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<Uri>("uri")
        }

        // The argument is required: a missing "uri" throws NullPointerException here, before any
        // analytics or UI work. After this line the compiler treats uri as non-null for the
        // handlers.
        uri!!

        val viewModel = analyticsViewModel
        val session = viewModel.session
        val channel = AttributionId.getChannelCode()
        val settings = viewModel.settings
        // value carries the dialog title, the same label the handlers put on their Click events,
        // so Show and Click events share it.
        val model = AnalyticModels.App2AppDialogModel(
            eventType = "Show",
            clientId = session.clientId,
            logUid = settings.stream,
            channel = channel,
            sdkVersion = "android_4.2.2",
            partnerName = session.partnerCode,
            value = title
        )
        // The Show event is sent once per onCreateView call, so recreating the view logs it again.
        viewModel.tracker.track(model)

        // onClose is bound to dismiss, and both handlers hold this fragment and the uri, so every
        // tap acts on the instance that created them.
        composeView.setContent {
            App2AppDialogContent(
                title = title,
                subtitle = subtitle,
                primaryButtonText = primaryButtonText,
                secondaryButtonText = secondaryButtonText,
                onClose = ::dismiss,
                primaryAction = App2AppLoginClickHandler(
                    fragment = this,
                    analyticsLabel = title,
                    uri = uri,
                ),
                secondaryAction = TelephoneLoginClickHandler(
                    fragment = this,
                    analyticsLabel = title,
                    uri = uri,
                ),
            )
        }

        return composeView
    }
}
