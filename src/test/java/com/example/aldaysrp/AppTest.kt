/*
 * Runs MainActivity under Robolectric and checks the category list against stubs/apv.json, which
 * ApiServer serves to the app. Each test first waits for a given text to appear, so assertions run
 * only after the app has finished loading. The list test taps the second category twice and
 * expects its rule lines to appear and then vanish. The server is stopped in finally, since the
 * no-server test relies on nothing answering.
 */
package com.example.aldaysrp

import ApiServer
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.example.aldaysrp.data.APVCategory
import com.google.gson.Gson
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun launchAndWaitFor(text: String) = ActivityScenario.launch(MainActivity::class.java).also {
        // waitUntil throws after 10,000 ms without a matching node, which fails the test.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun listsTitlesAndTogglesRulesOnTap() {
        val data = File("stubs/apv.json")
        val categories = Gson().fromJson(data.readText(), Array<APVCategory>::class.java)
        // Indexing needs at least two categories in the file.
        val category = categories[1]
        val lines = category.rules.map { "${it.rule_number} - ${it.description}" }
        val server = ApiServer.start(data)
        try {
            launchAndWaitFor(categories[0].title).use {
                categories.forEach { compose.onNodeWithText(it.title).assertIsDisplayed() }
                lines.forEach { compose.onNodeWithText(it).assertDoesNotExist() }
                compose.onNodeWithText(category.title).performClick()
                lines.forEach { compose.onNodeWithText(it).assertExists() }
                compose.onNodeWithText(category.title).performClick()
                lines.forEach { compose.onNodeWithText(it).assertDoesNotExist() }
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun showsMessageWhenNoServerAnswers() {
        launchAndWaitFor("Geen APV data gevonden").close()
    }
}
