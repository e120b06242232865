/*
 * Writes bytes into a documents_cache folder under the app cache directory, refusing names that
 * resolve outside it, and returns the file.
 */
package app.documents

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun DocumentCache.writeDocumentToCache(fileName: String, data: ByteArray): File {
    val cacheLocation = File(context.cacheDir, "documents_cache")
    if (!cacheLocation.exists()) cacheLocation.mkdirs()
    val file = File(cacheLocation, fileName)
    // The trailing separator stops a sibling such as documents_cache2 from passing the prefix
    // check.
    val basePath = cacheLocation.canonicalFile.path + File.separator
    // Canonical paths resolve "..", so a name like "../x" lands here and throws.
    if (!file.canonicalFile.path.startsWith(basePath)) {
        throw IOException("Document path is outside the cache folder: $fileName")
    }
    // Overwrites any existing file with this name.
    FileOutputStream(file).use { it.write(data) }
    return file
}
