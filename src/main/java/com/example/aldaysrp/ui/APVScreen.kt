/*
 * Fetches APV categories once from the API on the IO dispatcher and shows them as a scrolling list
 * of cards that expand on tap to list their rules. APVScreen owns the loading flag and the fetched
 * list, and picks one of three views: a spinner while loading, a message when the list is empty,
 * or the list itself. Each APVCategoryCard keeps its own expanded flag and renders every rule
 * through APVRuleItem. All three composables share the private colour constants.
 */
package com.example.aldaysrp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.aldaysrp.data.APVCategory
import com.example.aldaysrp.data.APVRule
import com.example.aldaysrp.data.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// APV-kleuren
private val BackgroundColor = Color(0xFF1E1E1E)
private val CardColor = Color(0xFF2C3E50)
private val TextColor = Color.White

@Composable
fun APVScreen() {
    // Stays empty when the fetch throws, so a failed load shows the same message as an empty
    // result.
    var categories by remember { mutableStateOf<List<APVCategory>>(emptyList()) }
    // Starts true so the spinner appears on the first frame, before the effect has run.
    var isLoading by remember { mutableStateOf(true) }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        try {
            categories = withContext(Dispatchers.IO) {
                loadCategories()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Set in finally so the spinner is cleared after both success and failure.
            isLoading = false
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading is checked first because the list is also empty while the fetch is still
        // running.
        if (isLoading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = TextColor)
            }
        } else if (categories.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("Geen APV data gevonden", color = TextColor)
            }
        } else {
            // The 80dp top content padding scrolls with the items, so cards start lower but can
            // still move up into that space.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 0.dp),
                contentPadding = PaddingValues(
                    top = 80.dp,
                    bottom = 16.dp,
                    start = 0.dp,
                    end = 0.dp
                )
            ) {
                items(categories) { category ->
                    APVCategoryCard(category)
                }
            }
        }
    }
}

@Composable
fun APVCategoryCard(category: APVCategory, initiallyExpanded: Boolean = false) {
    // The parameter is only read on the first composition, so later changes to initiallyExpanded
    // do not affect a card that is already shown.
    var expanded by remember { mutableStateOf(initiallyExpanded) }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded },
        colors = CardDefaults.cardColors(containerColor = CardColor)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(
                text = category.title,
                color = TextColor,
                style = MaterialTheme.typography.titleMedium
            )
            if (expanded) {
                Spacer(Modifier.height(8.dp))
                // A category with no rules shows only the spacer when expanded.
                category.rules.forEach { rule ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 4.dp),
                        colors = CardDefaults.cardColors(containerColor = CardColor)
                    ) {
                        APVRuleItem(rule)
                    }
                }
            }
        }
    }
}

// Throws on network or HTTP failure; APVScreen catches it.
suspend fun loadCategories(): List<APVCategory> = ApiClient.instance.getAPVCategories()

@Composable
fun APVRuleItem(rule: APVRule) {
    // For example, rule_number 3 with description "x" renders as "3 - x".
    Text(
        text = "${rule.rule_number} - ${rule.description}",
        color = TextColor,
        modifier = Modifier.padding(12.dp)
    )
}
