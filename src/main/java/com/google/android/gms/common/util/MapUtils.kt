/*
 * Stateless static helpers, exposed to Java through @JvmStatic: they derive a split name from an
 * APK file name, append a child to a qualified name, write a string map as a JSON object into a
 * caller-supplied builder, and build a stored-payment list model. JSON output relies on
 * escapeJson, and the model builder relies on someOrEmpty.
 */
package com.google.android.gms.common.util

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import com.adyen.checkout.dropin.ui.paymentmethods.GenericStoredModel
import com.adyen.checkout.dropin.ui.paymentmethods.StoredCardModel
import com.adyen.checkout.dropin.ui.paymentmethods.StoredPaymentMethodModel
import java.io.File
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

public class MapUtils {
    public companion object {

        @JvmStatic
        public fun getSplitName(file: File): String {
            // The optional group removes an underscore-and-digits suffix along with the extension,
            // so "feature-master_2.apk" becomes "feature-master".
            val regex = Regex("(_\\d+)?\\.apk")
            if (! file.name.endsWith(".apk")) {
                throw IllegalArgumentException("Non-apk found in splits directory.")
            }
            val fileName = file.name.replaceFirst(regex, "")
            // Base master or main splits map to an empty name. Other base splits become config
            // names, so "base-xxhdpi" gives "config.xxhdpi".
            if (fileName == "base-master" || fileName == "base-main") {
                return ""
            }
            if (fileName.startsWith("base-")) {
                return fileName.replace("base-", "config.")
            }
            // Each hyphen becomes ".config." and then a master or main suffix is dropped, so
            // "feature-master" gives "feature" and "feature-fr" gives "feature.config.fr".
            return fileName.replace("-", ".config.")
                .replace(".config.master", "")
                .replace(".config.main", "")
        }

        @JvmStatic
        public fun child(name: String, fqName: FqName): FqName {
            return fqName.child(Name.identifier(name))
        }

        @JvmStatic
        fun writeStringMapToJson(
            stringBuilder: StringBuilder,
            hashMap: HashMap<String, String?>
        ) {
            stringBuilder.append("{")
            // A comma goes before every entry except the first. Order follows HashMap iteration,
            // which is unspecified, and an empty map yields "{}". Null values are written as a
            // bare JSON null.
            var first = true
            for (key in hashMap.keys) {
                if (first) {
                    first = false
                } else {
                    stringBuilder.append(",")
                }
                val value = hashMap.get(key)
                stringBuilder.append("\"").append(escapeJson(key)).append("\":")
                if (value == null) {
                    stringBuilder.append("null")
                } else {
                    stringBuilder.append("\"").append(escapeJson(value)).append("\"")
                }
            }
            stringBuilder.append("}")
        }

        @JvmStatic
        public fun makeStoredModel(storedPaymentMethod: StoredPaymentMethod, preselected: Boolean): StoredPaymentMethodModel {
            // A null or unknown type falls through to the else branch. Only the cashapp branch
            // passes the cashtag; the else branch passes the name third and null fourth. Absent
            // fields become empty strings.
            return when (storedPaymentMethod.type) {
                "cashapp" -> GenericStoredModel(
                    storedPaymentMethod.id.someOrEmpty(),
                    storedPaymentMethod.type.someOrEmpty(),
                    storedPaymentMethod.cashtag.someOrEmpty(),
                    storedPaymentMethod.name.someOrEmpty(),
                    preselected
                )

                "scheme" -> StoredCardModel(
                    storedPaymentMethod.id.someOrEmpty(),
                    storedPaymentMethod.brand.someOrEmpty(),
                    storedPaymentMethod.lastFour.someOrEmpty(),
                    storedPaymentMethod.expiryMonth.someOrEmpty(),
                    storedPaymentMethod.expiryYear.someOrEmpty(),
                    preselected
                )

                else -> GenericStoredModel(
                    storedPaymentMethod.id.someOrEmpty(),
                    storedPaymentMethod.type.someOrEmpty(),
                    storedPaymentMethod.name.someOrEmpty(),
                    null,
                    preselected
                )
            }
        }

        private fun String?.someOrEmpty() = this.orEmpty()

        private fun escapeJson(s: String): String {
            val sb = StringBuilder()
            for (c in s) {
                when {
                    c == '"' -> sb.append("\\\"")
                    c == '\\' -> sb.append("\\\\")
                    c < ' ' -> sb.append("\\u%04x".format(c.code))
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }
    }
}
