/*
 * Draws one category as a dark card that shows its title and, once tapped, lists its rules below
 * it. A tap flips a remembered expanded flag, and Compose redraws the card to add or remove the
 * rule rows.
 */
package com.example.aldaysrp.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.aldaysrp.data.APVCategory
import com.example.aldaysrp.ui.theme.GoldAccent

@Composable
fun CategoryCard(category: APVCategory) {
    // Each card keeps its own flag, which starts collapsed. remember keeps it across redraws, but
    // it resets once the card leaves the screen's composition.
    var expanded by remember { mutableStateOf(false) }

    // The whole card is the click target, so a tap anywhere on it, rule text included, flips
    // expanded.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .background(Color(0xFF1C1C1C)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFF1C1C1C))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = category.title,
                color = GoldAccent,
                fontSize = 20.sp
            )

            // If the rules list is empty, the card still expands but shows only the spacer.
            if (expanded) {
                Spacer(modifier = Modifier.height(8.dp))
                category.rules.forEach { rule ->
                    Column(modifier = Modifier.padding(start = 12.dp, top = 4.dp)) {
                        // Each row joins rule_number and description with " - ", one line per
                        // rule.
                        Text(text = "${rule.rule_number} - ${rule.description}", color = Color.White, fontSize = 16.sp)
                    }
                }
            }
        }
    }
}
