// SealedClassSerializer's constructor with class annotations is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package data.model

import java.time.ZonedDateTime
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.SealedClassSerializer
import okio.FileSystem
import kotlinx.serialization.internal.ArrayListSerializer
import app.notifications.PaymentStatus2
import app.validation.EmailValidator
import coil.disk.DiskCache
import java.lang.reflect.Method

/**
 * Picks what to build from the index fixed at construction; each invoke() builds a fresh object,
 * so two calls with the same index return two separate instances, and nothing is cached here.
 */
class LazyProvider(
    val index: Int
) : Function0<Any?> {
    /**
     * The result is typed Any?, so callers must cast it to what their index yields. Indexes 18, 20
     * and 22 throw IllegalStateException instead of returning, and 25 and 26 can return null.
     */
    override fun invoke(): Any? {
        return when (index) {
            // This list serializer wraps one element serializer. The same shape recurs at 3, 5, 6,
            // 8, 10, 12, 15, 16, 17 and 27, differing only in element type.
            0 -> ArrayListSerializer(
                OrderItemDtoSerializer
            )

            // Indexes 1, 2, 4, 7, 9, 11, 13 and 14 all build this same ZonedDateTime serializer.
            // With no fallback, it resolves its real serializer from the format's
            // SerializersModule at each use and fails if the module registers none for
            // ZonedDateTime.
            1 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            2 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            3 -> ArrayListSerializer(
                PaymentSbpDtoSerializer
            )

            4 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            5 -> ArrayListSerializer(
                Notification3.serializer()
            )

            6 -> ArrayListSerializer(
                Payment2.serializer()
            )

            7 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            8 -> ArrayListSerializer(
                Payment3.serializer()
            )

            9 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            10 -> ArrayListSerializer(
                PurchaseOptionPaymentSerializer
            )

            11 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            12 -> ArrayListSerializer(
                PurchaseOptionResponsePaymentSerializer
            )

            13 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            14 -> ContextualSerializer(
                serializableClass = ZonedDateTime::class,
                fallbackSerializer = null,
                typeArgumentsSerializers = emptyArray()
            )

            15 -> ArrayListSerializer(
                UrlDtoSerializer
            )

            16 -> ArrayListSerializer(
                AdditionalParam.serializer()
            )

            // The element type is Any, so elements are serialized by whatever the module registers
            // contextually for Any::class, not by each element's runtime class.
            17 -> ArrayListSerializer(
                ContextualSerializer(Any::class)
            )

            18 -> error("CompositionLocal LocalSavedStateRegistryOwner not present")

            19 -> {
                val fileSystem = FileSystem.SYSTEM
                val cacheDir = FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve("coil3_disk_cache")

                // 2% of the volume, kept between 10 MiB and 250 MiB; 10 MiB if the volume can't be read
                val diskCacheSize = try {
                    // mkdir() creates only the final directory, and its result is ignored. If the
                    // directory still does not exist, StatFs throws and the catch falls back to 10
                    // MiB.
                    val cacheDirFile = cacheDir.toFile()
                    cacheDirFile.mkdir()

                    // StatFs reports the whole volume holding the directory, not its free space. A
                    // 64 GiB volume gives 0.02 × 68,719,476,736 ≈ 1,374,389,534 bytes, coerced
                    // down to 262,144,000. A 1 GiB volume gives 21,474,836 bytes, which is kept.
                    val fs = android.os.StatFs(cacheDirFile.absolutePath)
                    (0.02 * (fs.blockCountLong * fs.blockSizeLong)).toLong()
                        .coerceIn(10485760L, 262144000L)
                } catch (e: Exception) {
                    10485760L
                }

                DiskCache.Builder()
                    .maxSizeBytes(diskCacheSize)
                    .fileSystem(fileSystem)
                    .directory(cacheDir)
                    .build()
            }

            // No caller reads this index; the image loader's memory cache needs a context it lacks.
            20 -> error("No memory cache factory without a context")
            // The tree holds no list of top-level domains: null lets any domain pass.
            21 -> EmailValidator(null)
            22 -> error("No LocalMedia3DataSourceFactory provided")
            // Indexes 23 and 24 build the same validator as 21, a new instance on each call.
            23 -> EmailValidator(null)
            24 -> EmailValidator(null)
            25 -> runCatching {
                // Reflects on a non-public SQLiteDatabase method and makes it accessible. Any
                // throw, such as the method being absent on this platform version, is caught by
                // runCatching and turns the result into null.
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    .apply { isAccessible = true }
            }.getOrNull()

            26 -> runCatching {
                // Runs index 25 again through a new provider, repeating its reflection. A null
                // Method there ends this branch with null.
                val getThreadSessionMethod = LazyProvider(25)() as Method?
                    ?: return@runCatching null

                // The session class is taken from getThreadSession's declared return type, and
                // beginTransaction is looked up on it by its exact parameter list. A missing
                // overload throws NoSuchMethodException, which runCatching turns into null.
                val sessionClass = getThreadSessionMethod.returnType ?: return@runCatching null
                val int = Int::class.javaPrimitiveType!!
                sessionClass.getDeclaredMethod(
                    "beginTransaction",
                    int,
                    SQLiteTransactionListener::class.java,
                    int,
                    CancellationSignal::class.java
                )
            }.getOrNull()

            27 -> ArrayListSerializer(
                ContextualSerializer(Any::class)
            )

            // Any other index, including negative ones, gives the sealed serializer.
            28 -> PaymentStatus2.serializer()
            // The sealed PaymentStatus has no subclasses in the tree: its plugin serializer.
            else -> PaymentStatus2.serializer()
        }
    }
}
