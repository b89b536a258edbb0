/*
 * Declares an empty class with no members, constructor parameters or behavior.
 */
package com.of.tiktokgiveaway.data.entity.status

class CheckMessageResponseExternalSyntheticBackport0
