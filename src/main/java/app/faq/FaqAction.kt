package app.faq

/*
 * For `faq.FaqViewModel` and its events (`faq.EventHandler`): the FAQ screen's actions ([Back],
 * [SelectQuestion] and [ScreenStarted]) and a question with its answer.
 */

/** What the FAQ screen hands its view model. */
interface FaqAction

/** The screen came to the front (each start): the impression is tracked once content has loaded. */
data object ScreenStarted : FaqAction

/** A question (first) and its answer (second), in the screen config's order. */
typealias Question = Pair<String, String>
