package app.textutil

import app.richtext.TransformParam

// For offline/dialog/StyledTextParser.kt: binds each short word of the param's set
// (prepositions, conjunctions) to the word after it, so a line never ends on it: the single space
// that follows such a word becomes the param's merge symbol. Words match exactly, case included.
fun String.applyTransform(param: TransformParam): String {
    val words = split(' ')
    val out = StringBuilder(words[0])
    for (i in 1 until words.size) {
        out.append(if (words[i - 1] in param.danglingWords) param.mergeSymbol else " ")
        out.append(words[i])
    }
    return out.toString()
}
