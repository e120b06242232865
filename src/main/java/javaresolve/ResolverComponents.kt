package javaresolve

// Gap filled for holders/TaggedHolder.kt: the parts shared by Java class resolution.
class ResolverComponents
