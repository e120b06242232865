package constants

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

// Gap filled for holders/TaggedHolder.kt: an enum entry constant.
data class EnumConstant(val classId: ClassId, val name: Name)
