package app.di

import app.screens.ScreensLoader

/**
 * For app/login/sms/SmsInputViewModel: what the code step's view model takes: the screens' loader for
 * its config, and whether the code is read by the SMS retriever (else the phone's numbers are asked for).
 */
class SmsInputDependencies(val screensLoader: ScreensLoader, val isLoginEnabled: Boolean)
