package app.webview3

/** The captcha page's state (captcha/CaptchaScreen, CaptchaJsBridge) is the web pages' load state. */
typealias WebViewState = LoadState
