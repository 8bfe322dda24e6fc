/*
 * Root composable of the app; it draws APVScreen and nothing else.
 */
package com.example.aldaysrp

import androidx.compose.runtime.Composable
import com.example.aldaysrp.ui.APVScreen

@Composable
fun MainScreen() {
    APVScreen()
}
