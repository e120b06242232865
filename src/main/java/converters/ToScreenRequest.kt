package converters

import result.ResultScreen
import usecases.ScreenRequest

// For holders/TaggedHolder.kt: the request for a given result screen.
fun toScreenRequest(screen: ResultScreen?): ScreenRequest? = screen?.let { ScreenRequest(it) }
