package usecases

import result.ResultScreen

// For holders/TaggedHolder.kt: the request for a given result screen.
data class ScreenRequest(val screen: ResultScreen)
