package app.flags

import javax.inject.Inject

/** The startup view model's feature-flag holder (app/startup/MainViewModel takes it; nothing reads it yet). */
class FlagHolder @Inject constructor()
