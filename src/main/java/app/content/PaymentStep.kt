/*
 * Pairs an item string with its info string for one payment step.
 */
package app.content

data class PaymentStep(val item:String,val info:String){

}
