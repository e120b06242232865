package usecases

import result.ResultScreen

// Gap filled for holders/TaggedHolder.kt: the request for a given result screen.
data class ScreenRequest(val screen: ResultScreen)
