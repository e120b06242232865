/*
 * Builds, once at construction, an X509TrustManager whose key store holds only the certificates
 * bundled as the raw resources chain and root. The init block wraps createTrustManager, so any
 * failure is logged and leaves trustManager null instead of breaking construction.
 * WebViewSslVerifier reads this property and treats null as unable to verify.
 */
package app.screen2

import android.content.Context
import timber.log.Timber
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class X509TrustManagerHolder(
    appContext: Context
) {
    /**
     * Each resource must contain one X.509 certificate, because generateCertificate reads a single
     * one from the stream.
     */
    private val certificateResIds = listOf(R.raw.chain, R.raw.root)

    val trustManager: X509TrustManager?
    init {
        Timber.d("Initialize X509TrustManagerHolder")
        // Catches Throwable, so errors from resource loading, parsing or algorithm lookup all
        // yield null.
        trustManager = try {
            createTrustManager(appContext)
        } catch (cause: Throwable) {
            Timber.e(cause, "Cannot initialize x509TrustManager -> some web pages over ssl won't be loaded properly")
            null
        }
    }

    /**
     * Not cached: each call builds a new factory and key store.
     */
    fun createTrustManager(
        appContext: Context
    ) = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
            // Loading with a null stream creates an empty key store, which is then filled below.
            load(null, null)
        }
        certificateResIds.forEach { resId ->
            val certificate = appContext.resources.openRawResource(resId).use {
                certificateFactory.generateCertificate(it)
            }
            // The resource's full name is used as the alias, so the two entries get distinct
            // aliases.
            keyStore.setCertificateEntry(appContext.resources.getResourceName(resId), certificate)
        }
        init(keyStore)
    }.let { trustManagerFactory ->
        trustManagerFactory.trustManagers[0] as? X509TrustManager
    }
}
