package placeholder

// For the resolvers of this package: a placeholder's key in a text template, and what a
// resolver gives for it (any value, null, or NoPlaceholderValue.INSTANCE when it has none).
typealias PlaceholderKey = String

typealias PlaceholderValue = Any?
