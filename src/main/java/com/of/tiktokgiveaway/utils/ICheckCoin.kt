package com.of.tiktokgiveaway.utils

/** Asked by BeforeGiveAwayActivity, every 10 s while checkCoin is true, to look for pending coins. */
interface ICheckCoin {
    fun checkCoin()
}
