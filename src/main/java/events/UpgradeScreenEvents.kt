package events

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** Gap filled for `LoadingAppDialogFragment`: the update dialog was opened for the device upgrade screen. */
class UpgradeDeviceScreenEvent : AnalyticsEvent("upgrade_device_screen")

/** Gap filled for `LoadingAppDialogFragment`: the update dialog was opened for any other screen. */
class OtherScreenEvent : AnalyticsEvent("other_screen")
