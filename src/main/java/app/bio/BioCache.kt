/*
 * Groups an optional Bio, an insertion-ordered screen map and a read-write lock; the class itself
 * never takes the lock, so any guarding is left to its users.
 */
package app.bio

import app.galvetec.GalveTecDataRepository
import java.util.LinkedHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

internal class BioCache(val screensMetaDataHolder: GalveTecDataRepository) {
    var bio: Bio? = null
    val screensMap = LinkedHashMap<String, Any>()

    val lock = ReentrantReadWriteLock()
}
