/*
 * Decides whether a WebView may continue past an SSL error by checking the page certificate
 * against the app's own X509TrustManager. Verification is only tried for primary error code 3 and
 * only when the holder produced a trust manager. Every other case, and any failure while
 * extracting or checking the certificate, ends in cancel. The X509Certificate is read from the
 * SslCertificate by reflection and passed alone as the chain to checkServerTrusted.
 */
package app.screen2

import android.net.http.SslError
import android.webkit.SslErrorHandler
import timber.log.Timber
import java.security.cert.X509Certificate

class WebViewSslVerifier(
    private val x509TrustManagerHolder: X509TrustManagerHolder
) {
    private val certificateHelper = io.sentry.hints.CertificateHelper(22)

    /**
     * Both arguments may be null: a null error always leads to cancel, and a null handler means
     * neither proceed nor cancel is called.
     */
    fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        // Starts false, so only a checkServerTrusted call that returns normally can lead to
        // proceed.
        var verifyResult = false
        if (error != null && error.primaryError == 3) {
            val sslCertificate = error.certificate
            val mX509TrustManager = x509TrustManagerHolder.trustManager
            if (mX509TrustManager != null) {
                val subjectDN = sslCertificate.issuedTo.dName
                Timber.d("WEB_VIEW_SSL subjectDN: $subjectDN")
                try {
                    // The underlying X509Certificate is only reachable through a private field
                    val mX509Certificate = sslCertificate.javaClass.getDeclaredField("mX509Certificate")
                    mX509Certificate.setAccessible(true)
                    // The chain has one element, the page certificate only.
                    val x509Certificates = arrayOf(mX509Certificate.get(sslCertificate) as X509Certificate)
                    try {
                        // Throws when the certificate is rejected; reaching the next line means it
                        // was accepted.
                        mX509TrustManager.checkServerTrusted(x509Certificates, "generic")
                        verifyResult = true
                    } catch (exception: Exception) {
                        Timber.e(exception, "WEB_VIEW_SSL verify trustManager failed")
                    }
                } catch (exception2: Exception) {
                    Timber.e(exception2, "WEB_VIEW_SSL verify cert fail")
                }
                Timber.d("WEB_VIEW_SSL verifyResult=" + verifyResult + "\n web page cert: " + sslCertificate)
            } else {
                Timber.w("WEB_VIEW_SSL Cannot verify ssl certificate. x509TrustManager is null")
            }
        }
        // Exactly one of proceed or cancel is called whenever a handler is given.
        if (verifyResult) handler?.proceed() else handler?.cancel()
    }

    companion object
}
