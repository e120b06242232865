/*
 * When the application is created, finds the current process name and attaches the SDK only if
 * that name equals the package name. On API 28 and later the name comes from the platform; on
 * older versions it is read from /proc/<pid>/cmdline and trimmed. In the main process it stores
 * the application context in the shared TrackingManager and registers ActivityTracker for
 * lifecycle callbacks. Errors in that setup are logged, counted in ThrottleState and posted to the
 * main handler as a ForwardingRunnable.
 */
package com.dradadex.sdk

import android.app.Application
import android.os.Build
import android.os.StrictMode
import android.util.Log
import io.sentry.instrumentation.file.SentryFileReader
import dispatch.ForwardingRunnable
import java.io.BufferedReader

class ApplicationWrapper : Application() {
    override fun onCreate() {
        super.onCreate()
        val processName: String?
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName()
        } else {
            val pid = android.os.Process.myPid()
            // A non-positive pid leaves the name null, so the setup below is skipped.
            if (pid <= 0) {
                processName = null
            } else {
                // Any failure while reading, including a null first line from an empty file, turns
                // into a null name through getOrNull.
                processName = runCatching {
                    val oldMask = StrictMode.allowThreadDiskReads()
                    // Disk reads are only allowed while opening the file
                    val bufferedReader = try {
                        BufferedReader(SentryFileReader("/proc/$pid/cmdline"))
                    } finally {
                        StrictMode.setThreadPolicy(oldMask)
                    }
                    val line = bufferedReader.readLine()
                    var startIndex: Int = 0
                    var endIndex: Int = line.length - 1
                    var startedWord = false
                    while (startIndex <= endIndex) {
                        val currentIndex = if (!startedWord) startIndex else endIndex
                        val isTrimmed = line[currentIndex] <= ' '
                        if (!startedWord) {
                            if (!isTrimmed) startedWord = true else startIndex++
                        } else {
                            if (!isTrimmed) break
                            endIndex--
                        }
                    }
                    val trimmed = line.subSequence(startIndex, endIndex + 1).toString()
                    runCatching { bufferedReader.close() }
                    trimmed
                }.getOrNull()
            }
        }

        // Secondary processes, whose names differ from the package name, skip registration.
        if (processName == packageName) {
            try {
                val applicationContextRef = applicationContext
                val tracker = TrackingManager.INSTANCE
                // Keeps any context already set, for example by Dradadex.setApplicationContext.
                if (tracker.context == null) {
                    tracker.context = applicationContextRef
                }
                registerActivityLifecycleCallbacks(ActivityTracker.INSTANCE)
            } catch (e: Exception) {
                Log.e("Dradadex", e.message, e)
                ThrottleState.INSTANCE.count++
                val message = "Error in ApplicationWrapper.onCreate()"
                Log.e("Dradadex", message, e)
                TrackingManager.INSTANCE.postToMain(ForwardingRunnable(4, e, message))
            }
        }
    }
}
