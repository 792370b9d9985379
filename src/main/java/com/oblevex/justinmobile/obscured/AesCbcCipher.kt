package com.oblevex.justinmobile.obscured

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES in CBC mode, with the all-zero IV unless one is given.
 */
object AesCbcCipher {

    enum class CipherPadding(val transformation: String) {
        NoPadding("AES/CBC/NoPadding"),
        PKCS5Padding("AES/CBC/PKCS5Padding")
    }

    val iv: ByteArray
        get() = ByteArray(16)

    val operations: AesCbcCipher
        get() = this

    fun encrypt(data: ByteArray, key: ByteArray, iv: ByteArray, padding: CipherPadding = CipherPadding.NoPadding): ByteArray =
        run(Cipher.ENCRYPT_MODE, data, key, iv, padding)

    fun decrypt(data: ByteArray, key: ByteArray, iv: ByteArray, padding: CipherPadding = CipherPadding.NoPadding): ByteArray =
        run(Cipher.DECRYPT_MODE, data, key, iv, padding)

    private fun run(mode: Int, data: ByteArray, key: ByteArray, iv: ByteArray, padding: CipherPadding): ByteArray {
        val cipher = Cipher.getInstance(padding.transformation)
        cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
