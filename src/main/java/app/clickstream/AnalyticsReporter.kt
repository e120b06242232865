/*
 * Turns an analytics model into an AnalyticEvent, adds device context to it, and appends it to a
 * shared batch. When AnalyticsConfig.enabled is true, report copies up to 64 sanitized key/value
 * pairs from the model's map into an EventBuilder and turns them into EventProperty entries. It
 * then sets battery level, last known location, network type, IP address and carrier name, but
 * only those for which a non-empty value was found. Every component is reached by casting fields
 * of dependencies.client down a fixed chain, so each cast must match the runtime type or a
 * ClassCastException is thrown. Finally the event is added to the holder's list under a lock, and
 * the holder is told to run once the batch qualifies.
 */
package app.clickstream

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import app.core.dispatch.CardFormatter
import batch.BatchEventComponent
import battery.BatteryStatus
import device.DeviceMapper
import events.EventBuilder
import events.EventCategory
import gates.GateHolder
import holders.TaggedHolder
import network.NetworkTypeProvider
import records.AnalyticEvent
import records.EventProperty
import settings.AnalyticsConfig
import java.net.NetworkInterface
import java.net.SocketException
import zaltafen.sdk.global.analytics.models.AnalyticModels

/**
 * Holds only the client provider, and all per-call state is local to report.
 */
class AnalyticsReporter(val dependencies: ClickstreamClientProvider) {

    fun report(model: AnalyticModels) {
        // When reporting is disabled nothing is read or built, and the call has no effect.
        if (AnalyticsConfig.enabled) {
            val clickstreamComponent = dependencies.client

            val dataMap = model.toAnalyticMap()
            val eventBuilder = EventBuilder(model.getEventName(), EventCategory.BUSINESS)
            // An explicit iterator lets the loop stop as soon as the cap is reached, so the map's
            // iteration order decides which entries are kept.
            val iterator: Iterator<Map.Entry<String, String>> = dataMap.iterator()

            // At most 64 properties are kept.
            while (iterator.hasNext() && eventBuilder.properties.size < 64) {
                val entry: Map.Entry<String, String> = iterator.next()
                // Each key and value gets a fallback. If several keys sanitize to the same string,
                // put overwrites the earlier value and the property count does not grow.
                val sanitizedKey = EventBuilder.sanitizeOrDefault(entry.key, "unknownKey")
                val sanitizedValue = EventBuilder.sanitizeOrDefault(entry.value, "")
                eventBuilder.properties.put(sanitizedKey, sanitizedValue)
            }

            val batchEventComponent = clickstreamComponent.provider as BatchEventComponent
            val mapper = batchEventComponent.mapper as DeviceMapper
            val eventName = eventBuilder.name
            val payload = eventBuilder.payload
            val payloadName = eventBuilder.payloadName
            val value = eventBuilder.value

            // Properties are copied in the builder's entry order into a new list that is handed to
            // the event.
            val builtProperties = ArrayList<EventProperty>()
            for (entry in eventBuilder.properties.entries) {
                builtProperties.add(EventProperty(name = entry.key, value = entry.value))
            }

            val event = AnalyticEvent(
                name = eventName,
                payload = payload,
                payloadName = payloadName,
                value = value,
                properties = builtProperties
            )

            val deviceProvider = mapper.deviceProvider as CardFormatter
            val batteryStatus = deviceProvider.secondary as BatteryStatus
            // The level is sent as a Float percentage string. For example, level 45 and scale 50
            // give 4500 / 50 = "90.0". With no battery intent the result is the empty string.
            val batteryIntent = batteryStatus.intent as Intent?
            val batteryLevel = if (batteryIntent != null) {
                ((batteryIntent.getIntExtra("level", -1) * 100).toFloat() /
                        (batteryStatus.intent as Intent).getIntExtra("scale", -1)).toString()
            } else {
                ""
            }
            // An empty string leaves batteryLevel unset on the event.
            if (batteryLevel.isNotEmpty()) event.batteryLevel = batteryLevel

            val context = deviceProvider.primary as Context
            // The result is null when neither location permission is granted, when there is no
            // LocationManager, when no enabled provider has a fix, or when any exception is
            // thrown.
            val location: Location? = try {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ) {
                    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
                    if (locationManager != null) {
                        // First known location from GPS, then network, then passive provider.
                        (if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        } else {
                            null
                        }) ?: (if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        } else {
                            null
                        }) ?: (if (locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)) {
                            locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                        } else {
                            null
                        })
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            // Latitude and longitude are stored as decimal strings, and only together.
            if (location != null) {
                event.latitude = location.latitude.toString()
                event.longitude = location.longitude.toString()
            }

            // An empty network type leaves networkType unset.
            val networkProvider = deviceProvider.tertiary as NetworkTypeProvider
            val networkType = networkProvider.getNetworkType()

            if (networkType.isNotEmpty()) {
                event.networkType = networkType
            }

            val deviceNetworkProvider = deviceProvider.tertiary as NetworkTypeProvider
            // The type is read again here. Only "WIFI" and "CELLULAR" yield an address, and any
            // other value gives null.
            val ipAddress = when (deviceNetworkProvider.getNetworkType()) {
                "WIFI" -> {
                    val wm = deviceNetworkProvider.context
                        .getSystemService(Context.WIFI_SERVICE) as WifiManager?

                    val ip: WifiInfo? = if (wm != null && try {
                            // An exception while checking ACCESS_WIFI_STATE counts as not granted.
                            // A SecurityException from getConnectionInfo also gives null.
                            deviceNetworkProvider.context.checkSelfPermission(
                                Manifest.permission.ACCESS_WIFI_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                        } catch (e: Exception) {
                            false
                        }
                    ) {
                        try {
                            wm.getConnectionInfo()
                        } catch (e: SecurityException) {
                            null
                        }

                    } else {
                        null
                    }
                    if (ip != null) {
                        val i = ip.ipAddress
                        "${i and 0xFF}.${(i shr 8) and 0xFF}.${(i shr 16) and 0xFF}.${(i shr 24) and 0xFF}"
                    } else {
                        null
                    }
                }
                "CELLULAR" -> {
                    var ip: String? = null

                    try {
                        val networkInterfaces = NetworkInterface.getNetworkInterfaces()
                        if (networkInterfaces != null) {
                            // First address that is not a loopback address.
                            outer@ for (networkInterface in networkInterfaces) {
                                for (address in networkInterface.getInetAddresses()) {
                                    if (!address.isLoopbackAddress) {
                                        ip = address.hostAddress
                                        break@outer
                                    }
                                }
                            }
                        }
                    }
                    catch (e: SocketException) {
                        // If the interfaces cannot be enumerated, no address is reported.
                        ip = null
                    }

                    ip
                }
                else -> {
                    null
                }
            }

            // A null or empty address leaves ipAddress unset.
            if (!ipAddress.isNullOrEmpty()) {
                event.ipAddress = ipAddress
            }

            val telephonyProvider = deviceProvider.tertiary as NetworkTypeProvider
            // The carrier name requires READ_PHONE_STATE. A missing permission or a missing
            // TelephonyManager yields "", which leaves carrierName unset.
            val carrierName = if (telephonyProvider.context.checkSelfPermission(
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                (telephonyProvider
                    .context
                    .getSystemService(Context.TELEPHONY_SERVICE)
                        as TelephonyManager?)
                    ?.getNetworkOperatorName() ?: ""
            } else {
                ""
            }

            if (carrierName.isNotEmpty()) event.carrierName = carrierName

            // The batch holder is reached through the component's cipher field, cast to
            // GateHolder.
            val holder = (batchEventComponent.cipher as GateHolder).holder as TaggedHolder

            // Adding the event and checking the size under holder.tertiary keeps the list and its
            // count consistent for every thread that locks the same object.
            synchronized(holder.tertiary) {
                (holder.secondary as ArrayList<AnalyticEvent>).add(event)

                // Sensitive events, or a batch of 10, trigger runWhenReady.
                if (event.type == "sensitive") {
                    // The size is checked after the add, so with 9 queued events the tenth
                    // triggers runWhenReady. If the list is not emptied, every later add triggers
                    // it as well.
                    holder.runWhenReady()
                } else if ((holder.secondary as ArrayList<AnalyticEvent>).size >= 10) {
                    holder.runWhenReady()
                }
            }

            // Message built for logging; it is not used further.
            val message = "Отправлен - ${model.getEventName()} ${model.serializeEvent()}"
        }

    }
}
