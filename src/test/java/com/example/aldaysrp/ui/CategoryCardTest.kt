/*
 * Checks CategoryCard alone, with no activity or server: one category with two rules is set as
 * content, and taps on its title must show each rule as "number - description" and then hide it
 * again.
 */
package com.example.aldaysrp.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.aldaysrp.data.APVCategory
import com.example.aldaysrp.data.APVRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tapTogglesRuleLines() {
        // Only the second and third arguments appear in the shown lines, e.g. "2.1 - Eerste
        // regel".
        val rules = listOf(APVRule(1, "2.1", "Eerste regel"), APVRule(2, "2.2", "Tweede regel"))
        compose.setContent { CategoryCard(APVCategory(1, "Openbare orde", rules)) }
        compose.onNodeWithText("2.1 - Eerste regel").assertDoesNotExist()
        compose.onNodeWithText("Openbare orde").performClick()
        compose.onNodeWithText("2.1 - Eerste regel").assertExists()
        compose.onNodeWithText("2.2 - Tweede regel").assertExists()
        compose.onNodeWithText("Openbare orde").performClick()
        compose.onNodeWithText("2.1 - Eerste regel").assertDoesNotExist()
    }
}
