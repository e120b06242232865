package haptics

import android.os.VibrationEffect

/** For `DatePickerRecyclerView`: the short tick when the wheel's selection changes. */
fun createVibrationEffect(): VibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
