package zaltafen.sdk.ui.screens.view.defaults

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Stand-in for the sign-in SDK's base of its sheets (the SDK is not served here): a plain Material bottom sheet. */
open class SIDBottomSheetDialogFragment : BottomSheetDialogFragment()
