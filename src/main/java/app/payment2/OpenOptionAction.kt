/*
 * Order action naming an option to open with title and source; subtitle and date default to null.
 */
package app.payment2

import com.valvotra.bnpl.presentation.module.orderdetails.viewmodel.ZonedDateTimeWrapper

class OpenOptionAction(
        val title: String,
        val subtitle: String? = null,
        val optionId: String,
        val date: ZonedDateTimeWrapper? = null,
        val source: String?,
        ) : OrderAction
