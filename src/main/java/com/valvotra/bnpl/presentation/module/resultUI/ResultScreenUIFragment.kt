/*
 * Result screen fragment that reads its ResultScreenUIConfig from navigation arguments, picks a
 * dialog style from the config's derivedState, and renders ResultScreenUI with Compose. Back and
 * close taps go to the fragment-scoped ResultScreenViewModel, which the base class reaches as
 * eventStore, alongside the injected analytics builder.
 */
package com.valvotra.bnpl.presentation.module.resultUI

import analytics.AnalyticsEventBuilder

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs

import app.resultscreen.ActionEvent
import app.resultscreen.ResultFragmentBase
import app.resultscreen.ResultScreenViewModel

import javax.inject.Inject

class ResultScreenUIFragment: ResultFragmentBase() {
    
    @Inject lateinit var analyticsEventBuilder: AnalyticsEventBuilder
    
    private val viewModel by viewModels<ResultScreenViewModel>()
    /**
     * The arguments are parsed lazily on first access, so nothing may read this before the
     * fragment has its arguments.
     */
    val uiConfigViewModel by navArgs<ActionEvent>()
    
    override val analyticsSource: AnalyticsEventBuilder
        get() = analyticsEventBuilder
    
    override val eventStore: ResultScreenViewModel
        get() = viewModel
    
    override fun getScreenConfig(): ResultScreenUIConfig = uiConfigViewModel.screenConfig
    
    override fun onCreate(savedInstanceState: Bundle?) {
        
        // Style resource ids
        val screenConfigTheme = if (uiConfigViewModel.screenConfig.derivedState)
            2132083083
        else
            2132082713
        
        ContextThemeWrapper(requireContext(), screenConfigTheme)
        // The style is set before super.onCreate runs, so it is in place before the base class's
        // own setup.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            screenConfigTheme
        )
        super.onCreate(savedInstanceState)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        
        setContent {
            
            // Both callbacks forward straight to the view model. The config is re-read through
            // getScreenConfig on each composition.
            ResultScreenUI(
                screenConfig = getScreenConfig(),
                onBackAction = {
                    eventStore.onBackAction()
                },
                closeScreen = {
                    eventStore.closeScreen()
                }
            )
            
            }
        }
    
}
