package io.sentry.hints

/**
 * For `app/screen2/WebViewSslVerifier.kt`, which keeps one (kind 22) in a field and never calls it: a
 * merged helper of the shrinker's whose roles are in no file of the tree; it holds its kind only.
 */
class CertificateHelper(val kind: Int)
