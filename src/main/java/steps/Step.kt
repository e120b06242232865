package steps

/** Gap filled for steps/IntroState.kt: one step of the intro's list (Step2, NextStep). */
interface Step
