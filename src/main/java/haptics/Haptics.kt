package haptics

import android.os.VibrationEffect

/** Gap filled for `DatePickerRecyclerView`: the short tick when the wheel's selection changes. */
fun createVibrationEffect(): VibrationEffect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
