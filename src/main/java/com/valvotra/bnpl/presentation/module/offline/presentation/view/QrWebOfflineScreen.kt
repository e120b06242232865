package com.valvotra.bnpl.presentation.module.offline.presentation.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import offline.viewmodel.QrWebOfflineViewModel

/** For `QrWebOfflineFragment`: what shows beneath the web QR page while it loads. */
@Composable
fun QrWebOfflineScreen(viewModel: QrWebOfflineViewModel) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
