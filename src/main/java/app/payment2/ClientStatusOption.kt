/*
 * An order action pairing a special option with the client's status, which may be null.
 */
package app.payment2

import com.valvotra.bnpl.data.local.entity.ClientStatus
import com.valvotra.bnpl.data.local.entity.option.OptionSpecialAlfa

class ClientStatusOption(val option : OptionSpecialAlfa, val clientStatus: ClientStatus?) : OrderAction
