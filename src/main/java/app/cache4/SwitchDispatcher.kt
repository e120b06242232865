/*
 * Runs one of several implementations per method, chosen by the kind fixed at construction, so a
 * single class can serve as many different interface implementations. Each method switches on kind
 * and sends every unmatched kind to its else branch. c and d return the same constant for every
 * kind, and a(throwable) does not read kind at all. kind is the only state, so calls can come in
 * any order and any number of times. Lookups that take a Context catch every Throwable and return
 * null, and the foreground check returns false on failure.
 */
package app.cache4

import app.dependencies.AddCardDependencies

import app.callback.ResultCallback
import app.callback.ValueProvider
import app.config.ConfigLoader
import app.dispatch.DispatchTarget
import app.lazyvalues.LazyDefaults
import app.packages.PackageFlags
import app.scope.ScopeAction

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.telephony.SubscriptionManager

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.B6_2
import io.appmetrica.analytics.impl.G2_2
import io.appmetrica.analytics.impl.Vd_2
import io.appmetrica.analytics.impl.Xk_2
import io.appmetrica.analytics.impl.cn_2
import io.appmetrica.analytics.impl.ee
import io.appmetrica.analytics.impl.ll_2
import io.appmetrica.analytics.impl.qo_2
import io.appmetrica.analytics.impl.ro_2
import io.appmetrica.analytics.impl.to_2
import io.sentry.A1_2
import io.sentry.DataCategory
import io.sentry.W_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.T_2
import io.sentry.clientreport.ClientReportKey
import io.sentry.clientreport.DiscardReason
import io.sentry.l1_2
import io.sentry.l2
import io.sentry.p1_2
import io.sentry.protocol.SentryId
import io.sentry.s0_2
import io.sentry.util.SentryRandom
import io.sentry.util.UUIDStringUtils
import io.sentry.v2_2
import io.sentry.x1_2

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicLong

import org.json.JSONObject

// Each kind selects which implementation the methods below run.
class SwitchDispatcher(val kind: Int): DispatchTarget, FunctionWithThrowable<Any?, Any?>, ee, B6_2, to_2, s0_2, l1_2, io.sentry.util.d_2, x1_2, p1_2, ConfigLoader, ResultCallback {
    /**
     * Kind 2 goes to Vd_2.a and every other kind goes to Vd_2.b, both with the same source.
     */
    override fun a(source: B0_2): Xk_2 {
        return when(kind) {
            2 -> {
                Vd_2.a(source)
            }
            else -> {
                Vd_2.b(source)
            }
        }
    }

    /**
     * The cast follows kind: 4 expects an Activity, 1 an ActivityManager, and every other kind a
     * SubscriptionManager. A value of another type throws ClassCastException instead of returning.
     */
    override fun apply(value: Any?): Any? {
        return when(kind) {
            4 -> {
                cn_2.b(value as Activity)
            }
            1 -> {
                G2_2.c(value as ActivityManager)
            }
            else -> {
                ll_2.b(value as SubscriptionManager)
            }
        }
    }

    override fun b(options: l2) {
        when(kind) {
            else -> {
                val sentryAndroidOptions = (options as SentryAndroidOptions)
                T_2.b
            }
        }
    }

    /**
     * Returns false for every kind, whatever the five arguments are.
     */
    override fun c(first: Int, second: Int, third: Int, fourth: Int, fifth: Int): Boolean {
        return when(kind) {
            else -> {
                false
            }
        }
    }

    /**
     * Returns null for every kind.
     */
    override fun d(): Any? {
        return when(kind) {
            else -> {
                null
            }
        }
    }

    /**
     * Each matched kind builds a new value on every call, and unmatched kinds fall through to
     * LazyDefaults.create().
     */
    override fun e(): Any? {
        when(kind) {
            17 -> {
                // True when this process runs in the foreground
                return try {
                    val processInfo = ActivityManager.RunningAppProcessInfo()
                    // getMyMemoryState fills the passed object, so importance is only read after
                    // that call. Any Throwable from either step yields false rather than an
                    // exception.
                    ActivityManager.getMyMemoryState(processInfo)
                    processInfo.importance == 100
                } catch (_: Throwable) {
                    false
                }
            }
            22 -> {
                // Every DiscardReason and DataCategory pair gets its own counter starting at zero,
                // so each count exists before anything is recorded. With 3 reasons and 4
                // categories, for example, there would be 12 entries.
                val clientReportDiscardedEvents = ConcurrentHashMap<ClientReportKey, AtomicLong>();
                for (discardReason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        clientReportDiscardedEvents[ClientReportKey(discardReason.getReason(), category.getCategory())] = AtomicLong(0)
                    }
                }
                // The wrapper blocks adding or removing keys, but each AtomicLong stays mutable,
                // so the counts can still change.
                return Collections.unmodifiableMap(clientReportDiscardedEvents)
            }
            11 -> {
                return A1_2()
            }
            12 -> {
                // Random 8-byte id written out as 16 chars
                val randomUUID = SentryRandom.current()
                val uuidBytes = ByteArray(8)
                randomUUID.nextBytes(uuidBytes)
                // Keeps the low four bits of byte 6 and forces the high four bits to 4, so 0xAB
                // becomes 0x4B.
                uuidBytes[6] = ((uuidBytes[6].toInt() and 0x0F) or 0x40).toByte()
                // Packs the bytes big-endian into a Long, so bytes 01 through 08 give
                // 0x0102030405060708. Masking with 0xFF stops a negative byte such as 0xF0 from
                // sign-extending into the upper bits.
                val value = uuidBytes.fold(0L) { acc, byte -> (acc shl 8) or 
                            (byte.toLong() and 0xFFL) }
                val location = CharArray(0x10)
                UUIDStringUtils.a(location, value)
                return location.concatToString()
            }
            else -> {
                return LazyDefaults.create()
            }
        }
    }

    /**
     * Each kind reads one piece of the app's own package data. Every branch catches any Throwable,
     * such as a missing package, and returns null, so callers must handle null.
     */
    fun f(context: Context): Any? {
        when(kind) {
            16 -> {
                return try {
                    context.packageManager.getApplicationInfo(context.packageName, 0x00000080)
                } catch (_: Throwable) {
                    null
                }
            }
            15 -> {
                return try {
                    // Same lookup as kind 16 but with flags from PackageFlags; kind 18 does the
                    // same for PackageInfo.
                    context.packageManager.getApplicationInfo(context.packageName, PackageFlags.applicationInfoFlags())
                } catch (_: Throwable) {
                    null
                }
            }
            18 -> {
                return try {
                    context.packageManager.getPackageInfo(context.packageName, PackageFlags.packageInfoFlags())
                } catch (_: Throwable) {
                    null
                }
            }
            14 -> {
                 return try {
                    val applicationInfo = context.applicationInfo;
                    val labelRes = applicationInfo.labelRes;
                    // labelRes 0 means the label is not a resource, so the plain nonLocalizedLabel
                    // is used if set and the package manager's label otherwise. A nonzero id is
                    // resolved with getString, so the result follows the current locale.
                    if (labelRes == 0) { applicationInfo.nonLocalizedLabel?.toString() ?: context.packageManager.getApplicationLabel(applicationInfo).toString() } else { context.getString(labelRes) }
                } catch (t: Throwable) {
                    null
                }
            }
            else -> {
                 return try {
                    // Unmatched kinds fetch PackageInfo with no extra flags.
                    context.packageManager.getPackageInfo(context.packageName, 0)
                } catch (_: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Kinds 27, 28 and all unmatched kinds read from ExecutorsRegistrar and ignore dependencies.
     * Only kind 0 passes dependencies on.
     */
    override fun g(dependencies: AddCardDependencies): Any? {
        return when(kind) {
            27 -> {
                ExecutorsRegistrar.a.get()
            }
            28 -> {
                ExecutorsRegistrar.c.get()
            }
            0 -> {
                AbtRegistrar.a(dependencies)
            }
            else -> {
                ExecutorsRegistrar.b.get()
            }
        }
    }

    override fun h(provider: ValueProvider) {
        when(kind) {
            else -> {

            }
        }
    }

    /**
     * Kind 21 passes SentryId.EMPTY_ID to the scope. Every other kind gives the scope a
     * ScopeAction built from that same scope with kind 19.
     */
    override fun i(scope: W_2) {
        when(kind) {
            21 -> {
                scope.j(SentryId.EMPTY_ID)
            }
            else -> {
                scope.D(ScopeAction(scope, 19))
            }
        }
    }

    /**
     * Kind 7 hands both objects, either of which may be null, to qo_2.a, and every other kind
     * hands them to ro_2.a.
     */
    override fun a(first: JSONObject?, second: JSONObject?): JSONObject {
        return when(kind) {
            7 -> {
                qo_2.a(first, second)
            }
            else -> {
                ro_2.a(first, second)
            }
        }
    }

    /**
     * Gives the same result for every kind: the throwable goes straight to l2.a in the appmetrica
     * impl package.
     */
    override fun a(throwable: Throwable): Boolean {
        return io.appmetrica.analytics.impl.l2.a(throwable)
    }

    override fun a(value: v2_2) {
        when(kind) {
            else -> {

            }
        }
    }


}
