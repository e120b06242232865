package com.valvotra.bnpl.presentation.module.webview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.valvotra.bnpl.R

/**
 * For `BaseWebViewFragment`: what shows under the page's web view, which the screen hides while the page
 * loads: the loading notice.
 */
@Composable
fun WebViewCompose() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.web_page_loading))
    }
}
