package javaresolve

// For holders/TaggedHolder.kt: the parts shared by Java class resolution.
class ResolverComponents
