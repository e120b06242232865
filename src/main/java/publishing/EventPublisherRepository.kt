package publishing

// Gap filled for holders/TaggedHolder.kt: publishes events.
interface EventPublisherRepository
