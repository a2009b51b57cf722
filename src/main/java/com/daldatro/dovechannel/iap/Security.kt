/*
 * verifyPurchase first refuses empty input, then builds the key with generatePublicKey and passes
 * it to verify. Key errors leave as IOException, signature errors end as false, and a missing
 * algorithm becomes RuntimeException. No state is kept, so one instance can check any number of
 * purchases.
 */
package com.daldatro.dovechannel.iap

import android.text.TextUtils
import android.util.Base64
import android.util.Log
import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Checks that a purchase JSON was signed by the store key: the app's base64 RSA public key
 * verifies the base64 SHA1withRSA signature over the exact purchase bytes. Any missing part, a bad
 * signature or a failed check gives false; a key that cannot be read throws IOException.
 */
class Security {

    @Throws(IOException::class)
    fun verifyPurchase(base64PublicKey: String, signedData: String, signature: String): Boolean {
        // Nothing to check against means no proof of purchase, so it is refused.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.w(TAG, "Purchase verification failed: missing data.")
            return false
        }
        // A malformed key throws here, before any signature work, so callers can tell a key fault
        // apart from a bad signature.
        val key = generatePublicKey(base64PublicKey)
        return verify(key, signedData, signature)
    }

    /**
     * Reads an X.509 encoded RSA public key from its base64 text.
     */
    @Throws(IOException::class)
    private fun generatePublicKey(encodedPublicKey: String): PublicKey {
        try {
            // Base64 throws IllegalArgumentException on bad text, and decoded bytes that are not
            // an X.509 SubjectPublicKeyInfo throw InvalidKeySpecException; both become
            // IOException.
            val decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT)
            val keyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)
            return keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))
        } catch (e: NoSuchAlgorithmException) {
            // RSA is present on every device, so this is not a state the app can recover from.
            throw RuntimeException(e)
        } catch (e: InvalidKeySpecException) {
            throw IOException("Invalid key specification: $e")
        } catch (e: IllegalArgumentException) {
            throw IOException("Invalid key encoding: $e")
        }
    }

    /**
     * True only when the signature verifies for these exact bytes under the key.
     */
    private fun verify(publicKey: PublicKey, signedData: String, signature: String): Boolean {
        val signatureBytes: ByteArray = try {
            // Unlike a bad key, a signature that is not valid base64 only returns false.
            Base64.decode(signature, Base64.DEFAULT)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "Base64 decoding failed.")
            return false
        }
        try {
            val signatureAlgorithm = Signature.getInstance(SIGNATURE_ALGORITHM)
            signatureAlgorithm.initVerify(publicKey)
            // The exact UTF-8 bytes of the JSON are checked, so any change, even in whitespace or
            // key order, fails verification.
            signatureAlgorithm.update(signedData.toByteArray(Charsets.UTF_8))
            if (!signatureAlgorithm.verify(signatureBytes)) {
                Log.w(TAG, "Signature verification failed.")
                return false
            }
            return true
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        } catch (e: InvalidKeyException) {
            // InvalidKeyException and SignatureException are only logged and fall through to the
            // final false.
            Log.w(TAG, "Invalid key specification.")
        } catch (e: SignatureException) {
            Log.w(TAG, "Signature exception.")
        }
        return false
    }

    companion object {
        private const val TAG = "IABUtil/Security"
        private const val KEY_FACTORY_ALGORITHM = "RSA"
        private const val SIGNATURE_ALGORITHM = "SHA1withRSA"
    }
}
