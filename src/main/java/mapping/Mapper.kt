package mapping

// Gap filled for holders/TaggedHolder.kt: maps remote data to the app's models.
interface Mapper
