package steps

/** For steps/IntroState.kt: a step the intro shows and finds in its list (Step2). */
interface IntroStep : Step
