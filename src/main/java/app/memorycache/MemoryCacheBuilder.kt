/*
 * Builds an in-memory cache from a weigher and a sizing strategy chosen from the fields set before
 * buildCache is called. The init block lowers the memory share on low-RAM devices. buildCache
 * turns that share into a byte budget from the app's heap class, or falls back to fixedSize, and
 * picks a bounded strategy only when the budget is positive.
 */
package app.memorycache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.core.content.ContextCompat
import app.bitmap.BitmapPool
import app.core.SpanContext
import layout.AndroidViewHolder

/** A builder for in-memory caches. */
class MemoryCacheBuilder(val appContext: Context) {

    var usesSizeLimit = true
    var fixedSize = 0
    var memoryFraction = 0.2 // Allocate maximum 20% of memory to the cache

    val useCountLimit = true

    init {
        try {
            val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
            // Low-RAM devices get a smaller share
            if (activityManager.isLowRamDevice) {
                memoryFraction = 0.15
            }
        } catch (e: Exception) {
        }
    }

    fun buildCache(): BrandBannerType {
        val weigher: Feature = if (useCountLimit) {
            RedirectType(0)
        } else {
            BitmapPool(20)
        }

        val strategy = when {
            usesSizeLimit -> {
                // A positive memory fraction takes precedence over the fixed size.
                val size = if (memoryFraction > 0) {
                    // Stays 256 when the heap class can't be read; e.g. 0.2 × 256 × 1024 × 1024
                    // gives 53,687,091 bytes after truncation.
                    var memoryClass = 256
                    try {
                        val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
                        val largeHeap = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        // largeMemoryClass is used only when the app's FLAG_LARGE_HEAP bit is set.
                        memoryClass = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                    } catch (e: Exception) {
                    }
                    (memoryFraction * memoryClass * 1024.0 * 1024.0).toInt()
                } else {
                    fixedSize
                }
                // A size of zero or below, e.g. fraction 0 with fixedSize left at 0, takes the
                // same AndroidViewHolder path as usesSizeLimit being false.
                if (size > 0) {
                    val sizedStrategy = SpanContext()
                    sizedStrategy.feature = weigher
                    // The BoundedCache keeps a reference back to the strategy that owns it, so
                    // both are created and linked here.
                    sizedStrategy.boundedCache = BoundedCache(size, sizedStrategy)
                    sizedStrategy
                } else {
                    AndroidViewHolder(weigher, 17)
                }
            }
            else -> AndroidViewHolder(weigher, 17)
        }

        return BrandBannerType(strategy, weigher)
    }
}
