package com.dradadex.sdk

// Gap filled for holders/TaggedHolder.kt: the SDK's settings holder passed to the timed events
// sender; nothing of it is read there.
class g_2
