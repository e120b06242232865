package constants

import names.ClassKey
import names.Identifier

// Gap filled for holders/TaggedHolder.kt: an enum entry constant.
data class EnumConstant(val classId: ClassKey, val name: Identifier)
