package steps

/** For steps/IntroState.kt: one step of the intro's list (Step2, NextStep). */
interface Step
