/*
 * Writes its argument into one MutableState through a single Function1. The integer kind, fixed at
 * construction, decides how the argument is cast or converted first. Dp kinds rebuild a Dp from
 * its value, layout kinds store derived values, and Environment kinds copy the current Environment
 * with one field replaced. A wrong argument type, or a state that does not hold the expected type,
 * throws ClassCastException. Unknown kinds store the argument as is.
 */
package app.expandable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import app.environment.CartMode
import app.environment.Environment
import app.environment.Environment2

/**
 * Записывает аргумент в [state]; [kind] выбирает вид обновления.
 */
class StateUpdater(val state: MutableState<Any?>, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // Kind 2 and the else branch store p1 as is. Kinds 11, 18 and 20 cast it to Boolean and
        // kind 14 to String, so their only added effect is the type check.
        when (kind) {
            1->state.value = Dp((p1 as Dp).value)
            2->state.value = p1
            3->state.value = Dp((p1 as Dp).value)
            4->state.value = Dp((p1 as Dp).value)
            5->state.value = true
            // Kind 0 stores a Boolean telling whether the text layout visually overflowed, not the
            // layout result itself.
            0->state.value = (p1 as TextLayoutResult).hasVisualOverflow
            6 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(envBrc = (state.value as Environment).envBrc.copy(apiUrl = environment))
            }
            7 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(remoteConfigSource = environment)
            }
            // Kinds 8, 13 and 19 choose by cartMode: under BRC they edit envBrc, otherwise envFrc.
            // For 13 and 19 the field differs between the two, for example clientId versus
            // partnersDirectoryFieldName.
            8 -> state.value = (p1 as String).let { environment ->
                if ((state.value as Environment).cartMode == CartMode.BRC) (state.value as Environment).copy(envBrc = (state.value as Environment).envBrc.copy(serverUrl = environment))
                else (state.value as Environment).copy(envFrc = (state.value as Environment).envFrc.copy(serverUrl = environment))
            }
            9 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(restAPIUrl=environment)
            }
            10 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(gwSiteApiUrl= environment)
            }
            11 ->state.value = p1 as Boolean
            12 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(restEcomAPIUrl= environment)
            }
            13 -> state.value = (p1 as String).let { environment ->
                if ((state.value as Environment).cartMode == CartMode.BRC) (state.value as Environment).copy(envBrc = (state.value as Environment).envBrc.copy(clientId= environment))
                else (state.value as Environment).copy(envFrc = (state.value as Environment).envFrc.copy(partnersDirectoryFieldName= environment))
            }
            14->state.value = p1 as String
            15 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(mrBinApiUrl= environment)
            }
            // Kind 16 ignores p1 and only sets the environment type to CUSTOM.
            16 -> state.value = (state.value as Environment).copy(type= Environment2.CUSTOM)
            17 -> state.value = (p1 as String).let { environment ->
                (state.value as Environment).copy(pciDssApiUrl= environment)
            }
            18 ->state.value = p1 as Boolean
            19 -> state.value = (p1 as String).let { environment ->
                    if ((state.value as Environment).cartMode == CartMode.BRC) (state.value as Environment).copy(envBrc = (state.value as Environment).envBrc.copy(appPropertiesFileName= environment))
                    else (state.value as Environment).copy(envFrc = (state.value as Environment).envFrc.copy(appPropertiesFieldName= environment))
                }
            20->state.value = p1 as Boolean
            21-> state.value = Dp((p1 as Dp).value)
            // Kind 22 replaces only the text and keeps the previous selection and composition.
            22->state.value = (state.value as TextFieldValue).let {screenTitle -> TextFieldValue((AnnotatedString(p1 as String)), screenTitle.selection, screenTitle.composition)}
            // Kind 23 stores the measured width in pixels as an Int. Kind 24 stores the bounds
            // rectangle in root coordinates.
            23->state.value = (p1 as LayoutCoordinates).size.width
            24->state.value = (p1 as LayoutCoordinates).boundsInRoot()
            else->state.value = p1
        }
        return Unit
    }
}
