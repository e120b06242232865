package javaresolve

// For holders/TaggedHolder.kt: resolves type parameters of Java declarations.
interface TypeParamResolver
