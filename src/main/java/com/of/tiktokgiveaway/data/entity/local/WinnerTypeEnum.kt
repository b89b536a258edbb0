/*
 * Marks a drawn comment as a main winner or a substitute.
 */
package com.of.tiktokgiveaway.data.entity.local

enum class WinnerTypeEnum {
    Winner,
    Substitute
}
