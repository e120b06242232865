/*
 * Iterates the lines of a SourceSequence's BufferedReader, holding one read-ahead line between
 * hasNext and next.
 */
package app.storage

import app.sequence.SourceSequence
import java.io.BufferedReader

internal class LineIterator(val reader: SourceSequence) : Iterator<String> {

    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        // A null from readLine sets done, so later calls never read again.
        if(nextLine == null && !done) {
            nextLine = (reader.source as BufferedReader).readLine()
            if(nextLine == null) {
                done = true
            }
        }
        return nextLine != null
    }

    override fun next(): String {
        if(!hasNext()) {
            throw NoSuchElementException()
        }
        val answer = nextLine
        // Clearing it lets the next hasNext read a fresh line.
        nextLine = null
        return answer!!
    }
}
