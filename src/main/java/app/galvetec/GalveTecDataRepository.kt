/*
 * Looks up screen metadata by screen id in a map that GalveTecDataParser builds only once, on
 * first access.
 */
package app.galvetec

class GalveTecDataRepository(galveTecDataParser: GalveTecDataParser) {

    val metaDataMap: Lazy<Map<String, GalveTecData>> = lazy {
        galveTecDataParser.loadMetaDataMap()
    }

    fun findGalveTecData(screenId: String): GalveTecData? {
        val data = metaDataMap.value[screenId]
        // An exact id match wins. Otherwise an id like "pay.step2" is retried as "pay", while an
        // id with no dot or a leading dot returns null.
        if (data == null) {
            // Falls back to the part of the id before the first dot
            val screenIdDotIndex = screenId.indexOf(".")
            val prefix = if (screenIdDotIndex > 0) {
                screenId.substring(0, screenIdDotIndex)
            } else {
                null
            }
            if (prefix != null) {
                return metaDataMap.value[prefix]
            }
        }
        return data
    }

    /**
     * Returns templating screens that are not prefix entries and whose key is absent from
     * listedKeys.
     */
    fun getUnlistedScreens(listedKeys: Collection<String>): List<GalveTecData> {
        return metaDataMap.value.values.filter { galveTecData ->
            galveTecData.isUsingInTemplating &&
            !galveTecData.isDynamicScreenPrefix &&
            !listedKeys.contains(galveTecData.versionedKey.key)
        }
    }
}
