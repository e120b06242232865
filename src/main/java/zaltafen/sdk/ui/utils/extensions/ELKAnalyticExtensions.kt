/*
 * Turns UI element models into analytics events on an AnalyticsScope, for impressions, taps,
 * error-screen reloads and hides. The caller picks the entry point, and each entry point
 * dispatches on the element's subtype and, for roots, on rootType. Every event carries the same
 * context: app name and version from the scope's config cast to AppDeviceInfo, the session id, the
 * platform name and a fixed SDK version string. Error events also read the current error type from
 * appState cast to AppStateRepository. If either cast does not hold for the scope, a
 * ClassCastException is thrown. Subtypes whose branch is empty send nothing.
 */
package zaltafen.sdk.ui.utils.extensions

import analytics.AnalyticsScope
import device.AppDeviceInfo
import platform.SdkPlatform
import zaltafen.sdk.global.analytics.models.AnalyticModels.ErrorEvent
import zaltafen.sdk.global.analytics.models.AnalyticModels.HotKeyEvent
import zaltafen.sdk.global.analytics.models.AnalyticModels.PopupErrorEvent
import zaltafen.sdk.global.analytics.models.AnalyticModels.PopupEvent
import zaltafen.sdk.global.analytics.models.AnalyticModels.ProfileShow
import zaltafen.sdk.global.analytics.models.AnalyticModels.ProfitsEvent
import zaltafen.sdk.global.analytics.models.AnalyticModels.UserInfoEvent
import zaltafen.sdk.ui.models.root.ELKData
import zaltafen.sdk.ui.models.root.RalneRaTypes
import app.elk.AppStateRepository

const val showTag = "parseELKShow"

const val clickTag = "parseELKClick"

const val clickOnSectionMessage = "Нажато на секцию - "

const val notKnownMessage = "Не распределено - "

/**
 * With isError set, only Root screens are reported: MAIN_SCREEN as an ErrorEvent and NATIVE as a
 * PopupErrorEvent, and any other data sends nothing. Otherwise the function dispatches on the
 * element kind and sends one or two "Show" events.
 */
internal fun AnalyticsScope.parseShow(
    data: ELKData,
    isError: Boolean = false,
) {
    val analytics = this.analytics
    val session = this.session
    // The cast runs before any branch is chosen, so even kinds that send nothing, such as Spacer,
    // throw if config is not an AppDeviceInfo.
    val config = this.config as AppDeviceInfo

    if (isError) {
        if (data is ELKData.Root) {
            when (data.rootType) {
                RalneRaTypes.MAIN_SCREEN -> {
                    // errorType is read from the current app state at send time and is null when
                    // no error type is recorded, because of the ?. call.
                    analytics.send(
                        ErrorEvent(
                            errorType = (appState as AppStateRepository).currentState().elkState.elkErrorType?.named,
                            actionType = "Show",
                            appName = config.appName,
                            appSessionId = session.id,
                            platform = SdkPlatform.platformName(),
                            sdkVersion = "android_4.2.2",
                            appVersion = config.appVersion()
                        )
                    )
                }

                RalneRaTypes.NATIVE -> {
                    analytics.send(
                        PopupErrorEvent(
                            actionType = "Show",
                            appName = config.appName,
                            appSessionId = session.id,
                            platform = SdkPlatform.platformName(),
                            sdkVersion = "android_4.2.2",
                            appVersion = config.appVersion()
                        )
                    )
                }

                else -> {}
            }
        }
        // Returning here keeps an error impression from also producing the normal Show events
        // below.
        return
    }
    // Sections, spacers and hot keys send no Show event of their own, so hot-key impressions are
    // counted only through the user-info blocks that contain them.
    when (data) {
        is ELKData.ItemDataButtonBlock -> {}

        is ELKData.HotKey -> {}

        is ELKData.HotKeyPrime -> {}

        is ELKData.Spacer -> {}

        is ELKData.ListSection -> {}

        is ELKData.NoScrollSection -> {}

        is ELKData.ScrollSection -> {}

        is ELKData.TableSection -> {}

        is ELKData.PhoneBlock -> {
            // A phone block is reported with the same UserInfoEvent shape as UserInfo, using its
            // own type and elementName.
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Show",
                    appName = config.appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = config.appVersion()
                )
            )

            val widgets = data.widgets
            // Counts only HotKey widgets, and null widgets count as 0. For example, [HotKey,
            // Spacer, HotKey] gives 2, and the event then gets hotkeysSize "2" while element joins
            // the toString of all three widgets, separated by ", ".
            val hotKeys = widgets?.filterIsInstance<ELKData.HotKey>()?.size ?: 0
            // hotKeys > 0 already implies non-null widgets, but the explicit null check is what
            // smart-casts widgets so joinToString can be called on it.
            if (widgets != null && hotKeys > 0) {
                analytics.send(
                    HotKeyEvent(
                        hotkeysSize = hotKeys.toString(),
                        element = widgets.joinToString(),
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }
        }

        is ELKData.UserInfo -> {
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Show",
                    appName = config.appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = config.appVersion()
                )
            )

            // Same hot-key counting as the phone block: a second event is sent only when at least
            // one HotKey is present.
            val widgets = data.widgets
            val hotKeys = widgets?.filterIsInstance<ELKData.HotKey>()?.size ?: 0
            if (widgets != null && hotKeys > 0) {
                analytics.send(
                    HotKeyEvent(
                        hotkeysSize = hotKeys.toString(),
                        element = widgets.joinToString(),
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }
        }

        is ELKData.UserInfoMini -> {
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Show",
                    appName = config.appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = config.appVersion()
                )
            )

            // Same hot-key counting as the phone block branch, applied to the mini variant.
            val widgets = data.widgets
            val hotKeys = widgets?.filterIsInstance<ELKData.HotKey>()?.size ?: 0
            if (widgets != null && hotKeys > 0) {
                analytics.send(
                    HotKeyEvent(
                        hotkeysSize = hotKeys.toString(),
                        element = widgets.joinToString(),
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }
        }

        is ELKData.InfoCard -> {
            // Only cards that also implement Clickable are reported, and the check smart-casts
            // data so click is reachable. The url comes from tryGetLink, so a card without a
            // usable link reports "Empty Click".
            if (data is ELKData.Clickable) {
                analytics.send(
                    ProfitsEvent(
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion(),
                        url = data.click.tryGetLink(),
                        element = data.elementName,
                        section = data.widgetName
                    )
                )
            }
        }

        is ELKData.InfoCardLong -> {
            // Same rule as InfoCard: non-clickable long cards send no impression.
            if (data is ELKData.Clickable) {
                analytics.send(
                    ProfitsEvent(
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion(),
                        url = data.click.tryGetLink(),
                        element = data.elementName,
                        section = data.widgetName
                    )
                )
            }
        }

        is ELKData.Root -> when (data.rootType) {
            // A main screen impression is a ProfileShow, a NATIVE root is a PopupEvent, and other
            // root types send nothing.
            RalneRaTypes.MAIN_SCREEN -> {
                analytics.send(
                    ProfileShow(
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }

            RalneRaTypes.NATIVE -> {
                analytics.send(
                    PopupEvent(
                        actionType = "Show",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }

            else -> {}
        }

    }
}

/**
 * link is supplied by the caller and is used as the url for info cards and NATIVE roots, while hot
 * keys derive their url from their own click. A null isCrossed is sent as the string "null".
 */
internal fun AnalyticsScope.parseELKClick(
    data: ELKData,
    link: String,
    isCrossed: Boolean? = null,
) {
    when (data) {
        is ELKData.ItemDataButtonBlock -> {}

        is ELKData.HotKey -> {
            val analytics = this.analytics
            val session = this.session
            // Only this branch casts config up front; the other branches cast inline at each use,
            // with the same ClassCastException risk.
            val config = this.config as AppDeviceInfo
            // 1-based position of the hot key inside the first section that contains it
            val index =
                (appState as AppStateRepository).elkDataReadOnly.value.values
                    .firstOrNull { it.widgets?.contains(data) == true }
                    ?.widgets
                    ?.let { it.indexOf(data) + 1 }

            // indexOf matches by equals, so equal duplicates resolve to the first position. For
            // example, in a section [Spacer, A, B], tapping B gives 2 + 1 = "3". If no section
            // holds the hot key, index is null and hotkeysIndex becomes the string "null".
            analytics.send(
                HotKeyEvent(
                    downloadUrl = data.click.tryGetLink(),
                    hotkeysIndex = index.toString(),
                    hotkeysValue = data.title,
                    element = data.elementName,
                    actionType = "Click",
                    appName = config.appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = config.appVersion()
                )
            )

        }

        is ELKData.HotKeyPrime -> {}
        is ELKData.InfoCard -> {
            // isCrossed.toString() sends "true", "false" or "null", so callers that omit the flag
            // still produce a value.
            analytics.send(
                ProfitsEvent(
                    actionType = "Click",
                    appName = (config as AppDeviceInfo).appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = (config as AppDeviceInfo).appVersion(),
                    url = link,
                    isCrossed = isCrossed.toString(),
                    element = data.elementName,
                    section = data.widgetName
                )
            )
        }

        is ELKData.InfoCardLong -> {
            // Mirrors the InfoCard click event, including the caller-supplied url and the crossed
            // flag.
            analytics.send(
                ProfitsEvent(
                    actionType = "Click",
                    appName = (config as AppDeviceInfo).appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = (config as AppDeviceInfo).appVersion(),
                    url = link,
                    isCrossed = isCrossed.toString(),
                    element = data.elementName,
                    section = data.widgetName
                )
            )
        }

        is ELKData.ListSection -> {}
        is ELKData.NoScrollSection -> {}

        is ELKData.PhoneBlock -> {
            // Phone block taps carry no url; only the block type and element name identify what
            // was tapped.
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Click",
                    appName = (config as AppDeviceInfo).appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = (config as AppDeviceInfo).appVersion()
                )
            )
        }

        is ELKData.Root -> {
            // Only NATIVE roots report a tap, as a PopupEvent with the caller's link. Main screen
            // taps send nothing here.
            when (data.rootType) {
                RalneRaTypes.NATIVE -> {
                    analytics.send(
                        PopupEvent(
                            actionType = "Click",
                            appName = (config as AppDeviceInfo).appName,
                            appSessionId = session.id,
                            platform = SdkPlatform.platformName(),
                            sdkVersion = "android_4.2.2",
                            appVersion = (config as AppDeviceInfo).appVersion(),
                            url = link
                        )
                    )
                }

                else -> {}
            }
        }

        is ELKData.ScrollSection -> {}
        is ELKData.Spacer -> {}
        is ELKData.TableSection -> {}
        is ELKData.UserInfo -> {
            // UserInfo taps send the same event fields as phone blocks.
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Click",
                    appName = (config as AppDeviceInfo).appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = (config as AppDeviceInfo).appVersion()
                )
            )
        }

        is ELKData.UserInfoMini -> {
            // UserInfoMini taps also report through UserInfoEvent, so the type field is what
            // distinguishes the three user-info kinds.
            analytics.send(
                UserInfoEvent(
                    type = data.type,
                    element = data.elementName,
                    actionType = "Click",
                    appName = (config as AppDeviceInfo).appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = (config as AppDeviceInfo).appVersion()
                )
            )
        }
    }
}

/**
 * Reports a tap on an error screen's reload for Root data only: MAIN_SCREEN sends an ErrorEvent
 * with the error type read at send time, and NATIVE sends a PopupErrorEvent. Anything else sends
 * nothing.
 */
internal fun AnalyticsScope.parseELKClickErrorReload(
    data: ELKData,
) {
    when (data) {
        is ELKData.Root -> {
            when (data.rootType) {
                RalneRaTypes.MAIN_SCREEN -> {
                    analytics.send(
                        ErrorEvent(
                            actionType = "Click",
                            appName = (config as AppDeviceInfo).appName,
                            appSessionId = session.id,
                            platform = SdkPlatform.platformName(),
                            sdkVersion = "android_4.2.2",
                            appVersion = (config as AppDeviceInfo).appVersion(),
                            errorType = (appState as AppStateRepository).currentState().elkState.elkErrorType?.named
                        )
                    )

                }

                RalneRaTypes.NATIVE -> {
                    analytics.send(
                        PopupErrorEvent(
                            actionType = "Click",
                            appName = (config as AppDeviceInfo).appName,
                            appSessionId = session.id,
                            platform = SdkPlatform.platformName(),
                            sdkVersion = "android_4.2.2",
                            appVersion = (config as AppDeviceInfo).appVersion()
                        )
                    )
                }

                else -> {}
            }
        }

        else -> {}
    }

}

/**
 * Reports a root screen being hidden. isHideErrorScreen affects only NATIVE roots, and other root
 * types send nothing.
 */
internal fun AnalyticsScope.hideELKError(
    data: ELKData.Root,
    isHideErrorScreen: Boolean,
) {
    val analytics = this.analytics
    val session = this.session
    val config = this.config as AppDeviceInfo

    when (data.rootType) {
        RalneRaTypes.MAIN_SCREEN -> {
            // The main screen always reports its hide as an ErrorEvent with the current error
            // type, whatever isHideErrorScreen says.
            analytics.send(
                ErrorEvent(
                    errorType = (appState as AppStateRepository).currentState().elkState.elkErrorType?.named,
                    actionType = "Hide",
                    appName = config.appName,
                    appSessionId = session.id,
                    platform = SdkPlatform.platformName(),
                    sdkVersion = "android_4.2.2",
                    appVersion = config.appVersion()
                )
            )
        }

        RalneRaTypes.NATIVE -> {
            // A normal popup hide is a PopupEvent, while hiding the popup's error screen is a
            // PopupErrorEvent, both with action "Hide".
            if (!isHideErrorScreen) {
                analytics.send(
                    PopupEvent(
                        actionType = "Hide",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            } else {
                analytics.send(
                    PopupErrorEvent(
                        actionType = "Hide",
                        appName = config.appName,
                        appSessionId = session.id,
                        platform = SdkPlatform.platformName(),
                        sdkVersion = "android_4.2.2",
                        appVersion = config.appVersion()
                    )
                )
            }
        }

        else -> {}
    }
}
