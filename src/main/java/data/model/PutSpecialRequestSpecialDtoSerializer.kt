package data.model

import kotlinx.serialization.KSerializer

/** The special of a PutSpecialRequest ("id", "status", "option"), read by PutSpecialRequestSerializer. */
val PutSpecialRequestSpecialDtoSerializer: KSerializer<SpecialDto2> = SpecialDto2.serializer()
