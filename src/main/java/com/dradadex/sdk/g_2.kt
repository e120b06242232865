package com.dradadex.sdk

// For holders/TaggedHolder.kt: the SDK's settings holder passed to the timed events
// sender; nothing of it is read there.
class g_2
