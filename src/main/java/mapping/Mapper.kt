package mapping

// For holders/TaggedHolder.kt: maps remote data to the app's models.
interface Mapper
