/*
 * Wraps an already open ByteChannelReader as a SourceFetcher whose accessors stop working after
 * close. A single lock guards the closed flag. A close that races with getFile or getFilePath
 * therefore lands either before the check, which makes the call throw, or after it.
 */
package image.decode

import app.compose.util.ErrorMapper
import app.io.ByteChannelReader
import app.io.FilePath
import app.io.FileSystem

class ImageSource(
    val source: ByteChannelReader,
    override val fileSystem: FileSystem,
    override val metadata: ErrorMapper?,
) : SourceFetcher {

    /**
     * Set only by close and never reset.
     */
    var closed = false

    val lock = Any()

    // No file is ever attached to this source.
    private val file: FilePath? = null

    override fun getFilePath(): FilePath? {
        synchronized(lock) {
            // error throws IllegalStateException, so every access after close fails.
            if (closed) error("closed")
        }
        return file
    }

    override fun getFile(): ByteChannelReader {
        synchronized(lock) {
            if (closed) error("closed")
            return source ?: fileSystem.write(file!!)
        }
    }

    override fun close() {
        synchronized(lock) {
            closed = true
            val source = source
            if (source != null) {
                // Close quietly, but let runtime exceptions through.
                try {
                    source.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
