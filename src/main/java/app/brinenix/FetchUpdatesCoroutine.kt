package app.brinenix

import app.util.loadRegistrationTexts

/**
 * Loads registration texts from the view model's screens config repository.
 */
suspend fun BrineNixViewModel.fetchUpdates() = loadRegistrationTexts(screensConfigRepository)
