/*
 * Implements several callback interfaces in one class and routes each non-empty method through
 * `when (kind)`: parsing Tink AesCmacKey and HmacKey serializations, checking strings, loading
 * media3 extractor constructors by reflection, delegating to FirebaseSessionsRegistrar, and
 * logging through Timber. The only state is the immutable kind, so the methods can be called in
 * any order. Each `when` has an else branch, so every kind value gets some behaviour, not only the
 * values tested.
 */
package app.crypto.keys

import A6.W0_2
import J5.m_2
import W7.o_2
import Ze.x
import a8.Z0_2
import a8.o0_2
import com.dradadex.sdk.DradadexAlertsListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.internal.e_2
import com.google.crypto.tink.internal.t_2
import com.google.crypto.tink.shaded.protobuf.F_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.google.crypto.tink.shaded.protobuf.n
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import k8.d_2
import q9.S_2
import ru.mellelor.android.sdk.ProvidedAuthorizationTokenStateListener
import ru.mellelor.android.sdk.MellelorLog
import timber.log.Timber
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException

/**
 * Shared callback implementation; [kind] selects which behaviour an instance provides.
 */
class SdkCallbacks(@JvmField val kind: Int) : SuccessContinuation<Any?, Any?>, e_2,
    ProvidedAuthorizationTokenStateListener, MellelorLog, d_2, DradadexAlertsListener {

    @Throws(GeneralSecurityException::class)
    override fun a(serialization: t_2): P7.c_2 {
        // Kind 6 parses an AesCmacKey and every other kind parses an HmacKey; the type URL check
        // sits outside the try, so a mismatched URL escapes as IllegalArgumentException, not
        // GeneralSecurityException.
        return when (kind) {
            6 -> {
                if (serialization.a != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                try {
                    val aesCmacKey = a8.c_2.D(serialization.c as h_2, n.a())
                    // Any key version other than 0 is rejected before any parameters are built.
                    if (aesCmacKey.B() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
                    val parameters = m_2(29, false).apply {
                        b = null
                        c = null
                        d = W7.d_2.f
                        d0(aesCmacKey.z().size())
                        val tagSize = aesCmacKey.A().y()
                        // The tag size must lie in 10..16 inclusive: 10 and 16 pass, while 9 or 17
                        // throw.
                        if (tagSize < 10 || 16 < tagSize) {
                            throw GeneralSecurityException("Invalid tag size for AesCmacParameters: $tagSize")
                        }
                        c = tagSize
                        // This replaces the default assigned to d above with a value derived from
                        // the serialization's e field.
                        d = W7.g_2.a(serialization.e as Z0_2)
                    }.m()
                    // The built object is the result of the try block, and so the value returned
                    // from a() for kind 6.
                    S_2(27, false).apply {
                        c = null
                        d = null
                        b = parameters
                        c = x(c8.a_2.a(aesCmacKey.z().g()), 11)
                        d = serialization.f as Int?
                    }.n()
                } catch (e: F_2) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            else -> {
                if (serialization.a != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val hmacKey = o0_2.E(serialization.c as h_2, n.a())
                    // As in the AES-CMAC branch, only version 0 is accepted.
                    if (hmacKey.C() != 0) throw GeneralSecurityException("Only version 0 keys are accepted")
                    val parameters = J5.i_2().apply {
                        a = null
                        b = null
                        c = null
                        d = W7.d_2.o
                        // a takes the length of the same key bytes that are later copied into the
                        // key object.
                        a = hmacKey.A().size()
                        b = hmacKey.B().A()
                        c = o_2.a(hmacKey.B().z())
                        d = o_2.b(serialization.e as Z0_2)
                    }.t()
                    // The result of o() is what a() returns for every kind other than 6.
                    S_2(28, false).apply {
                        c = null
                        d = null
                        b = parameters
                        c = x(c8.a_2.a(hmacKey.A().g()), 11)
                        d = serialization.f as Int?
                    }.o()
                } catch (e: F_2) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Kinds 21, 22 and 23 apply a rule; any other kind accepts every string.
     */
    fun isValid(s: String): Boolean {
        return when (kind) {
            21 -> s == "enabled" || s == "disabled"
            22 -> try {
                // "2.5" passes, "-1" fails, "NaN" fails because NaN compares false, and unparsable
                // text such as "abc" is caught and fails.
                s.toDouble() >= 0.0
            } catch (e: Exception) {
                false
            }
            23 -> {
                val parsed = try {
                    s.toInt()
                } catch (e: Exception) {
                    return false
                }
                // Only positive values that fit in an Int pass: "7" is true, "0" fails the Long
                // check, and "3000000000" fails in toInt.
                parsed >= 0 && s.toLong() > 0L
            }
            else -> true
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Kind 3 returns the FLAC extractor's Int constructor, or null when the native library reports
     * it is unavailable; any other kind returns the MIDI extractor's no-arg constructor.
     * Reflection failures propagate as the declared exceptions.
     */
    fun loadExtractorConstructor(): Constructor<*>? {
        return when (kind) {
            // Comparing `true ==` with the boxed result of invoke makes a null or non-Boolean
            // result count as unavailable.
            3 -> if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
            ) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(W3.n::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            } else {
                null
            }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(W3.n::class.java)
                .getConstructor()
        }
    }

    override fun g(container: W0_2): Any? {
        return when (kind) {
            // Kind 17 delegates to b and every other kind to a.
            17 -> FirebaseSessionsRegistrar.b(container)
            else -> FirebaseSessionsRegistrar.a(container)
        }
    }

    /**
     * The input is ignored.
     */
    override fun handle(s: String?) {}

    override fun log(s: String?) {
        val forest = Timber.Forest
        // Timber applies a tag only to the next log call, so it must be set before e().
        forest.tag("MellelorLog")
        forest.e(s)
    }

    /**
     * The result is ignored; an already completed Task holding null is returned, so a continuation
     * chain moves on at once.
     */
    override fun then(result: Any?): Task<Any?> = Tasks.forResult(null)

    /**
     * The token is ignored.
     */
    override fun updateProvidedAuthorizationToken(it: String) {}
}
