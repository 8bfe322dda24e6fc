/*
 * Holds one category with its nested rules, as decoded from the api/apv JSON reply.
 */
package com.example.aldaysrp.data

data class APVCategory(
    val id: Int,
    val title: String,
    val rules: List<APVRule>
)
