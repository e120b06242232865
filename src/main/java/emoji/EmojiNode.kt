package emoji

import android.util.SparseArray

// For holders/TaggedHolder.kt: a node of the emoji lookup tree, keyed by codepoint.
class EmojiNode(capacity: Int) {
    private val children = SparseArray<EmojiNode>(capacity)
    var entry: EmojiEntry? = null
        private set

    fun get(codepoint: Int): EmojiNode? = children.get(codepoint)

    /** Adds [emoji] below this node along its codepoints [start]..[end]. */
    fun put(emoji: EmojiEntry, start: Int, end: Int) {
        val codepoint = emoji.codepointAt(start)
        var node = children.get(codepoint)
        if (node == null) {
            node = EmojiNode(1)
            children.put(codepoint, node)
        }
        if (end > start) {
            node.put(emoji, start + 1, end)
        } else {
            node.entry = emoji
        }
    }
}
