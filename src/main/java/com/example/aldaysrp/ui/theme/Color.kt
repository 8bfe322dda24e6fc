/*
 * Shared color constants in ARGB form; the leading 0xFF alpha makes each one fully opaque.
 */
package com.example.aldaysrp.ui.theme

import androidx.compose.ui.graphics.Color

val DarkBackground = Color(0xFF101010)
val DarkCard = Color(0xFF1E1E1E)
val GoldAccent = Color(0xFFFFD700)
val TextPrimary = Color(0xFFFFFFFF)
val TextSecondary = Color(0xFFAAAAAA)
