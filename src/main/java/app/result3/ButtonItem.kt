package app.result3

/** For `FirstButton`/`SecondButton`: a button row of a result dialog's footer. */
interface ButtonItem : ResultItem
