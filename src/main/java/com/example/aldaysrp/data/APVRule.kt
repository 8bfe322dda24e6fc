/*
 * Holds one rule; Gson matches JSON keys to these property names exactly, so rule_number must
 * match its key.
 */
package com.example.aldaysrp.data

data class APVRule(
    val id: Int,
    val rule_number: String,
    val description: String
)
