package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valvotra.bnpl.R
import com.valvotra.bnpl.presentation.module.intro.mvi.IntroAction
import steps.IntroState
import steps.Step2

/**
 * For app/intro/IntroScreenLambda.java: the onboarding intro, one page a step of [state] with
 * the close button above it; the page's button goes on (OnOtherPage) or, on the last step, ends the intro
 * (OnLastPage).
 */
@Composable
fun IntroScreen(state: IntroState, onAction: (IntroAction) -> Unit) {
    val index = state.steps.indexOf(state.currentStep)
    val last = index == state.steps.lastIndex
    val texts = when (state.currentStep) {
        Step2.STEP_TWO -> listOf(R.string.intro_step_two_title, R.string.intro_step_two_subtitle, R.string.intro_step_two_body)
        else -> listOf(R.string.intro_step_one_title, R.string.intro_step_one_subtitle, R.string.intro_step_one_body)
    }
    Scaffold(
        topBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onAction(OnCloseClick) }) { Text(stringResource(R.string.intro_close)) }
            }
        },
    ) { padding ->
        StepIndicatorContent(
            index,
            stringResource(texts[0]),
            stringResource(texts[1]),
            stringResource(texts[2]),
            {
                Button(onClick = { onAction(if (last) OnLastPage else OnOtherPage) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(if (last) R.string.intro_start else R.string.intro_next))
                }
            },
            state,
        )(padding)
    }
}

/**
 * For app/intro/StepIndicatorContent.kt and IntroScreenWrapper.java: one intro page, the dots of
 * [totalSteps] with [currentStepIndex] marked, the page's texts and, at the bottom, its [content].
 */
@Composable
fun StepPage(
    index: Int,
    padding: PaddingValues,
    title: String,
    subtitle: String,
    body: String,
    content: @Composable () -> Unit,
    totalSteps: Int,
    currentStepIndex: Int,
) {
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(totalSteps) { step ->
                val color = if (step == currentStepIndex) MaterialTheme.colorScheme.primary else Color.LightGray
                Box(Modifier.size(8.dp).background(color, CircleShape))
            }
        }
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Text(subtitle, style = MaterialTheme.typography.titleMedium)
        Text(body, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.weight(1f))
        content()
    }
}
