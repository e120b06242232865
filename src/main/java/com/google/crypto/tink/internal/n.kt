package com.google.crypto.tink.internal

import java.security.GeneralSecurityException

// For holders/TaggedHolder.kt: parses serialized keys; a key with no type URL fails.
class n {
    fun a(serialization: t_2.Serialization): t_2.Serialization {
        if (serialization.typeUrl.isEmpty()) {
            throw GeneralSecurityException("no type URL in the key")
        }
        return serialization
    }

    companion object {
        @JvmField
        val b = n()
    }
}
