/*
 * Keeps a few app settings (coin balance, first-run and review flags, plus arbitrary strings) in
 * encrypted shared preferences. The constructor builds a 256-bit AES-GCM keystore master key and
 * opens the encrypted preference file with it, so each getter and setter below only reads or
 * writes one key.
 */
package com.of.tiktokgiveaway.data.local

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class SharedPrefHelper(context: Context) {
    private lateinit var spec: KeyGenParameterSpec
    private lateinit var masterKeyAlias: MasterKey
    private lateinit var sharedPreferences: SharedPreferences

    init {
        // MasterKey rejects a custom spec unless its alias matches the builder's alias and it uses
        // GCM, no padding and a 256-bit key, so these settings must stay in step with the builder
        // below.
        spec = KeyGenParameterSpec.Builder(
            "TiktokGiveAwaySecurePref",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .build()

        masterKeyAlias = MasterKey.Builder(context, "TiktokGiveAwaySecurePref")
            .setKeyGenParameterSpec(spec)
            .build()

        // Preference names are encrypted deterministically with AES256-SIV, so the same name
        // always maps to the same stored entry and lookups still work; values use AES256-GCM.
        sharedPreferences = EncryptedSharedPreferences.create(
            context,
            "GiveAwayPicker",
            masterKeyAlias,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }


    fun saveCoin(value: Int) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // following getCoin already sees the new value.
        sharedPreferences.edit().putInt("coin", value).apply()
    }
    /**
     * Returns 1 when no coin value has been stored yet.
     */
    fun getCoin() = sharedPreferences.getInt("coin", 1)

    fun saveIsFirstRun(value: Boolean) {
        sharedPreferences.edit().putBoolean("isFirstRun", value).apply()
    }

    fun getIsFirstRun() = sharedPreferences.getBoolean("isFirstRun", true)

    fun saveShowReview(value: Boolean) {
        sharedPreferences.edit().putBoolean("showReview", value).apply()
    }

    fun getShowReview() = sharedPreferences.getBoolean("showReview", true)

    /**
     * A null value removes the key, because that is how SharedPreferences.Editor treats putString
     * with null.
     */
    fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }

    /**
     * Returns null when the key has never been stored or was removed.
     */
    fun getString(key: String) = sharedPreferences.getString(key,null)
}
