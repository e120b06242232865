package javaresolve

// Gap filled for holders/TaggedHolder.kt: resolves type parameters of Java declarations.
interface TypeParamResolver
