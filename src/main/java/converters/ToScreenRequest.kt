package converters

import result.ResultScreen
import usecases.ScreenRequest

// Gap filled for holders/TaggedHolder.kt: the request for a given result screen.
fun toScreenRequest(screen: ResultScreen?): ScreenRequest? = screen?.let { ScreenRequest(it) }
