package emoji

import emojimeta.MetadataTable
import holders.TaggedHolder

// For holders/TaggedHolder.kt: the emoji at [index] of a metadata list.
class EmojiEntry(private val owner: TaggedHolder, private val index: Int) {
    /** This emoji's metadata item. */
    fun item(): MetadataTable {
        val list = owner.primary as MetadataTable
        val vector = list.offset(6) + list.position
        val element = vector + list.buffer.getInt(vector) + 4 + index * 4
        return MetadataTable(list.buffer, element + list.buffer.getInt(element))
    }

    /** The [at]-th codepoint of this emoji. */
    fun codepointAt(at: Int): Int {
        val item = item()
        val vector = item.offset(16) + item.position
        return item.buffer.getInt(vector + item.buffer.getInt(vector) + 4 + at * 4)
    }
}
