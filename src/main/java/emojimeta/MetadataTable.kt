package emojimeta

import java.nio.ByteBuffer

// For holders/TaggedHolder.kt: a flatbuffer table of emoji metadata.
open class MetadataTable(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    /** The offset of field [vtableOffset] in this table, or 0 when absent. */
    fun offset(vtableOffset: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (vtableOffset < buffer.getShort(vtable)) buffer.getShort(vtable + vtableOffset).toInt() else 0
    }
}
