/*
 * Holds the list of promoted-app entries from the status reply. It is a plain ArrayList of
 * AppPromoteItem whose overridden methods only forward to the parent.
 */
package com.of.tiktokgiveaway.data.entity.status

class AppPromote : ArrayList<AppPromoteItem>() {
    /**
     * Each override just calls ArrayList, so matching relies on the data-class equals of
     * AppPromoteItem, which compares all four fields.
     */
    override fun contains(element: AppPromoteItem): Boolean {
        return super.contains(element)
    }
    override fun indexOf(element: AppPromoteItem): Int {
        return super.indexOf(element)
    }
    override fun lastIndexOf(element: AppPromoteItem): Int {
        return super.lastIndexOf(element)
    }
    override fun remove(element: AppPromoteItem): Boolean {
        return super.remove(element)
    }
    override fun removeAt(index: Int): AppPromoteItem {
        return super.removeAt(index)
    }
}
