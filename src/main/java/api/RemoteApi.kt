package api

// For holders/TaggedHolder.kt: the remote API that the API client creates.
interface RemoteApi
