package subtitles

import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming

// For holders/TaggedHolder.kt: parses one subtitle packet into timed cues.
interface CueParser {
    fun parse(data: ByteArray, offset: Int, length: Int, output: Consumer<CuesWithTiming>)
}
