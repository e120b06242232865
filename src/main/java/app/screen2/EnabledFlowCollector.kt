/*
 * Takes each enabled value it is given and calls the owner's checkEnabled only when that value and
 * owner.enabled are both true; otherwise it does nothing.
 */
package app.screen2

import app.descriptor.DescriptorBase

class EnabledFlowCollector(private val owner: DescriptorBase) {
    suspend operator fun invoke(enabled: Boolean) {
        if (enabled && owner.enabled) {
            owner.checkEnabled()
        }
    }
}
