package api

// Gap filled for holders/TaggedHolder.kt: the remote API that the API client creates.
interface RemoteApi
