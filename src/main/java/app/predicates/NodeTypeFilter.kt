/*
 * Tests the declaration of a TypeWrapper's owner: kind 0 accepts only a ParentNode whose child is
 * a TextNode; any other kind, such as 1, accepts any TextNode or ParentNode.
 */
package app.predicates

import app.nodes.ParentNode
import app.nodes.TextNode
import app.types.TypeWrapper

class NodeTypeFilter(val kind: Int) : (TypeWrapper) -> Boolean {

    override fun invoke(wrapper: TypeWrapper): Boolean {
        val type = wrapper.owner().declaration()
        return when (kind) {
            0 -> type is ParentNode && type.child() is TextNode
            else -> type is TextNode || type is ParentNode
        }
    }

    companion object {
        @JvmField
        val CONTAINER_OF_TEXT = NodeTypeFilter(0)
        @JvmField
        val TEXT_OR_CONTAINER = NodeTypeFilter(1)
    }
}
