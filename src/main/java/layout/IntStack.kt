/*
 * A growable int stack backed by an array that doubles whenever a push would overflow it. Besides
 * single values, it pushes groups of three or four ints. Triples can then be sorted in place by
 * their first and second entries.
 */
package layout

class IntStack(capacity: Int = 10) {
    var data: IntArray = IntArray(capacity)
    var size: Int = 0

    /**
     * Returns default when the stack is empty.
     */
    fun peekOrDefault(default: Int): Int =
        if (size - 1 >= 0) data[size - 1] else default

    fun pop(): Int = data[--size]

    fun push(value: Int) {
        if (size >= data.size) data = data.copyOf(data.size * 2)
        data[size++] = value
    }

    /**
     * The first two slots are stored offset by third. For example, (2, 5, 10) stores 12, 15, 10.
     */
    fun pushTriple(first: Int, second: Int, third: Int) {
        if (size + 3 >= data.size) data = data.copyOf(data.size * 2)
        data[size]     = first + third
        data[size + 1] = second + third
        data[size + 2] = third
        size += 3
    }

    fun pushQuad(first: Int, second: Int, third: Int, fourth: Int) {
        if (size + 4 >= data.size) data = data.copyOf(data.size * 2)
        data[size]     = first
        data[size + 1] = second
        data[size + 2] = third
        data[size + 3] = fourth
        size += 4
    }

    // Quicksorts the triples starting at from..to by their first, then second value.
    fun sortTriples(from: Int, to: Int) {
        if (from >= to) return
        // from and to are start indices of triples, and to is inclusive. The triple at to is the
        // pivot, and pivot marks the last triple found no greater than it.
        var pivot = from - 3
        for (walk in from until to step 3) {
            if (data[walk] < data[to] ||
                (data[walk] == data[to] && data[walk + 1] <= data[to + 1])) {
                pivot += 3
                swapTriples(pivot, walk)
            }
        }
        // Moves the pivot triple just after the smaller group. For example, keys 5 then 2 at
        // indices 0 and 3 give pivot -3, then swap 0 and 3.
        swapTriples(pivot + 3, to)
        sortTriples(from, pivot)
        sortTriples(pivot + 6, to)
    }

    fun swapTriples(i: Int, j: Int) {
        var tmp = data[i]; data[i] = data[j]; data[j] = tmp
        tmp = data[i + 1]; data[i + 1] = data[j + 1]; data[j + 1] = tmp
        tmp = data[i + 2]; data[i + 2] = data[j + 2]; data[j + 2] = tmp
    }
}
