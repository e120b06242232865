package events

import com.valvotra.bnpl.analytics.AnalyticsEvent

/** For `LoadingAppDialogFragment`: the update dialog was opened for the device upgrade screen. */
class UpgradeDeviceScreenEvent : AnalyticsEvent("upgrade_device_screen")

/** For `LoadingAppDialogFragment`: the update dialog was opened for any other screen. */
class OtherScreenEvent : AnalyticsEvent("other_screen")
