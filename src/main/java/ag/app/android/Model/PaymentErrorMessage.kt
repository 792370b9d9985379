/*
 * Defines two sets of payment error codes, each with a readable message per code, and an internal
 * AG code set, and maps the first set onto the AG codes. Each ApexxErrorCodes and AdyenErrorCodes
 * constant holds its raw code string in `code` and overrides `returnErrorMessage()` with its text.
 * `convertToAgCode` in the companion object turns an ApexxErrorCodes constant into an AGErrorCode,
 * and every one of its 26 arms returns a different code from AG-01 to AG-26. AdyenErrorCodes has
 * no conversion to AGErrorCode here. Some raw strings appear in both gateway enums with different
 * meanings, so a code string alone does not say which enum it belongs to.
 */
package ag.app.android.Model

interface PaymentErrorMessage {

    /**
     * Codes come in two forms: "APC_"-prefixed strings and bare numeric or alphanumeric strings
     * such as "5" or "1A". Constant names follow neither form exactly (apc16 holds "APC_016"), so
     * look constants up by `code`, not by name.
     */
    enum class ApexxErrorCodes(val code: String) {
        /**
         * Each constant supplies its own body for the abstract `returnErrorMessage()` declared
         * after the last constant.
         */
        apc16("APC_016") {
            override fun returnErrorMessage(): String {
                return "Duplicate request"
            }
        },
        apc058("APC_058") {
            override fun returnErrorMessage(): String {
                return "3DS Authentication failed"
            }
        },
        apc054("APC_054") {
            override fun returnErrorMessage(): String {
                return "Data invalid or missing"
            }
        },
        apc011("APC_011") {
            override fun returnErrorMessage(): String {
                return "Gateway error"
            }
        },
        apc019("APC_019") {
            override fun returnErrorMessage(): String {
                return "Payment method not supported"
            }
        },
        apc046("APC_046") {
            override fun returnErrorMessage(): String {
                return "3DS details invalid or missing"
            }
        },
        apc005("APC_005") {
            override fun returnErrorMessage(): String {
                return "Function not supported by acquirer"
            }
        },
        apc029("APC_029") {
            override fun returnErrorMessage(): String {
                return "CVV invalid or missing"
            }
        },
        apc072("APC_072") {
            override fun returnErrorMessage(): String {
                return "Gateway Timeout"
            }
        },
        apc009("APC_009") {
            override fun returnErrorMessage(): String {
                return "Currency not supported"
            }
        },
        /**
         * "5", "14", "16" and "36" also exist in AdyenErrorCodes with other meanings ("Blocked
         * Card", "Acquirer Fraud", "Shopper Cancelled", "Mobile pin required"), so a raw "5" must
         * be resolved against the right enum.
         */
        error5("5") {
            override fun returnErrorMessage(): String {
                return "Do not honor"
            }
        },
        error14("14") {
            override fun returnErrorMessage(): String {
                return "Invalid account number (no such number)"
            }
        },
        error54("54") {
            override fun returnErrorMessage(): String {
                return "Expired card"
            }
        },
        /**
         * error51 and error16 return the same text, "Insufficient funds", yet convertToAgCode
         * keeps them apart (AG-07 and AG-14).
         */
        error51("51") {
            override fun returnErrorMessage(): String {
                return "Insufficient funds"
            }
        },
        error82("82") {
            override fun returnErrorMessage(): String {
                return "Negative CAM, dCVV, iCVV, or CVV results"
            }
        },
        error1A("1A") {
            override fun returnErrorMessage(): String {
                return "SCA (Strong Customer Authentication) Required by Issuer"
            }
        },
        error91("91") {
            override fun returnErrorMessage(): String {
                return "Issuer unavailable or switch inoperative (STIP not applicable or available for this transaction)"
            }
        },
        error16("16") {
            override fun returnErrorMessage(): String {
                return "Insufficient funds"
            }
        },
        error2("2") {
            override fun returnErrorMessage(): String {
                return "Refer to card issuer, special condition"
            }
        },
        error36("36") {
            override fun returnErrorMessage(): String {
                return "3DS Error"
            }
        },
        error43("43") {
            override fun returnErrorMessage(): String {
                return "Merchant should retain card (card reported stolen)"
            }
        },
        error57("57") {
            override fun returnErrorMessage(): String {
                return "Transaction not permitted to cardholder"
            }
        },
        error100("100") {
            override fun returnErrorMessage(): String {
                return "Unexpected error: if the error persists, please contact an administrator, quoting the code and timestamp of this error."
            }
        },
        error110("110") {
            override fun returnErrorMessage(): String {
                return "The submitted or requested resource is invalid. If you submitted a resource, please check for invalid fields, which will be listed in the details property. If you requested a resource, ensure the latter is valid, as well as its sub-resources."
            }
        },
        error1000("1000") {
            override fun returnErrorMessage(): String {
                return "Account configuration is invalid or missing"
            }
        },
        error125("125") {
            override fun returnErrorMessage(): String {
                return "The submission contains an invalid character. Some characters are forbidden for some inputs. The details property identifies the character causing the error, and, possibly, its source."
            }
        };
        /**
         * Abstract, so any constant added to this enum fails to compile until it gives its own
         * message.
         */
        abstract fun returnErrorMessage(): String
    }

    /**
     * Unlike the gateway enums, these constants carry only a code string and no message. "AG-0"
     * (ag0) and "AG-00" (ag00) are separate constants with different strings.
     */
    enum class AGErrorCode(val code: String) {
        /**
         * No branch of convertToAgCode returns ag0.
         */
        ag0("AG-0"),
        ag00("AG-00"),
        ag01("AG-01"),
        ag02("AG-02"),
        ag03("AG-03"),
        ag04("AG-04"),
        ag05("AG-05"),
        ag06("AG-06"),
        ag07("AG-07"),
        ag08("AG-08"),
        ag09("AG-09"),
        ag10("AG-10"),
        ag11("AG-11"),
        ag12("AG-12"),
        ag13("AG-13"),
        ag14("AG-14"),
        ag15("AG-15"),
        ag16("AG-16"),
        ag17("AG-17"),
        ag18("AG-18"),
        ag19("AG-19"),
        ag20("AG-20"),
        ag21("AG-21"),
        ag22("AG-22"),
        ag23("AG-23"),
        ag24("AG-24"),
        ag25("AG-25"),
        ag26("AG-26")
    }

    /**
     * Declared on the interface, so it is called as PaymentErrorMessage.convertToAgCode(...)
     * without an instance.
     */
    companion object{
        /**
         * Example: apc16 ("APC_016") maps to ag01, whose code is "AG-01", and error1A ("1A") maps
         * to ag09, giving "AG-09". A new ApexxErrorCodes constant that gets no arm here reaches
         * the else branch and becomes ag00.
         */
        fun convertToAgCode(apexxErrorCodes: ApexxErrorCodes): AGErrorCode {
            // The arms are grouped by gateway code family, not ordered by AG number. Each AG code
            // from AG-01 to AG-26 appears exactly once, so two different Apexx constants never
            // yield the same AG code.
            return when(apexxErrorCodes) {
                ApexxErrorCodes.apc16 -> AGErrorCode.ag01
                ApexxErrorCodes.apc058 -> AGErrorCode.ag03
                ApexxErrorCodes.apc054 -> AGErrorCode.ag05
                ApexxErrorCodes.apc011 -> AGErrorCode.ag11
                ApexxErrorCodes.apc019 -> AGErrorCode.ag12
                ApexxErrorCodes.apc046 -> AGErrorCode.ag13
                ApexxErrorCodes.apc005 -> AGErrorCode.ag16
                ApexxErrorCodes.apc029 -> AGErrorCode.ag20
                ApexxErrorCodes.apc072 -> AGErrorCode.ag21
                ApexxErrorCodes.apc009 -> AGErrorCode.ag26
                ApexxErrorCodes.error5 -> AGErrorCode.ag02
                ApexxErrorCodes.error14 -> AGErrorCode.ag04
                ApexxErrorCodes.error54 -> AGErrorCode.ag06
                ApexxErrorCodes.error51 -> AGErrorCode.ag07
                ApexxErrorCodes.error82 -> AGErrorCode.ag08
                ApexxErrorCodes.error1A -> AGErrorCode.ag09
                ApexxErrorCodes.error91 -> AGErrorCode.ag10
                // This shares its message with error51 but gets a different AG code, so callers
                // comparing AG codes see two outcomes where the text shows one.
                ApexxErrorCodes.error16 -> AGErrorCode.ag14
                ApexxErrorCodes.error2 -> AGErrorCode.ag15
                ApexxErrorCodes.error36 -> AGErrorCode.ag17
                ApexxErrorCodes.error43 -> AGErrorCode.ag18
                ApexxErrorCodes.error57 -> AGErrorCode.ag19
                ApexxErrorCodes.error100 -> AGErrorCode.ag22
                ApexxErrorCodes.error110 -> AGErrorCode.ag23
                ApexxErrorCodes.error1000 -> AGErrorCode.ag24
                ApexxErrorCodes.error125 -> AGErrorCode.ag25
                else -> AGErrorCode.ag00
            }
        }
    }

    /**
     * These codes are purely numeric strings from "2" to "42", with no constants for "13" or "30".
     * An AdyenErrorCodes value has only its message and cannot be passed to convertToAgCode.
     */
    enum class AdyenErrorCodes(val code: String) {
        Adyen2("2") {
            override fun returnErrorMessage(): String {
                return "Refused"
            }
        },
        Adyen3("3") {
            override fun returnErrorMessage(): String {
                return "Referral"
            }
        },
        Adyen4("4") {
            override fun returnErrorMessage(): String {
                return "Acquirer Error"
            }
        },
        Adyen5("5") {
            override fun returnErrorMessage(): String {
                return "Blocked Card"
            }
        },
        /**
         * Adyen5 and Adyen6 return the same "Blocked Card" text, as do Adyen17 and Adyen18 with
         * "Invalid Pin", so the message alone cannot recover the code.
         */
        Adyen6("6") {
            override fun returnErrorMessage(): String {
                return "Blocked Card"
            }
        },
        Adyen7("7") {
            override fun returnErrorMessage(): String {
                return "Invalid Amount"
            }
        },
        Adyen8("8") {
            override fun returnErrorMessage(): String {
                return "Invalid Card Number"
            }
        },
        Adyen9("9") {
            override fun returnErrorMessage(): String {
                return "Issuer Unavailable"
            }
        },
        Adyen10("10") {
            override fun returnErrorMessage(): String {
                return "Not supported"
            }
        },
        Adyen11("11") {
            override fun returnErrorMessage(): String {
                return "3D Not Authenticated"
            }
        },
        Adyen12("12") {
            override fun returnErrorMessage(): String {
                return "Not enough balance"
            }
        },
        Adyen14("14") {
            override fun returnErrorMessage(): String {
                return "Acquirer Fraud"
            }
        },
        Adyen15("15") {
            override fun returnErrorMessage(): String {
                return "Cancelled"
            }
        },
        Adyen16("16") {
            override fun returnErrorMessage(): String {
                return "Shopper Cancelled"
            }
        },
        Adyen17("17") {
            override fun returnErrorMessage(): String {
                return "Invalid Pin"
            }
        },
        Adyen18("18") {
            override fun returnErrorMessage(): String {
                return "Invalid Pin"
            }
        },
        Adyen19("19") {
            override fun returnErrorMessage(): String {
                return "Pin validation not possible"
            }
        },
        Adyen20("20") {
            override fun returnErrorMessage(): String {
                return "FRAUD"
            }
        },
        Adyen21("21") {
            override fun returnErrorMessage(): String {
                return "Not Submitted"
            }
        },
        Adyen22("22") {
            override fun returnErrorMessage(): String {
                return "FRAUD-CANCELLED"
            }
        },
        /**
         * This message ends in a newline character, as do the ones for "25" and "26", so exact
         * string matches or single-line displays of these texts include that character.
         */
        Adyen23("23") {
            override fun returnErrorMessage(): String {
                return "Transaction Not Permitted\n"
            }
        },
        Adyen24("24") {
            override fun returnErrorMessage(): String {
                return "CVC Declined"
            }
        },
        Adyen25("25") {
            override fun returnErrorMessage(): String {
                return "Restricted Card\n"
            }
        },
        Adyen26("26") {
            override fun returnErrorMessage(): String {
                return "Revocation Of Auth\n"
            }
        },
        Adyen27("27") {
            override fun returnErrorMessage(): String {
                return "Declined Non Generic"
            }
        },
        Adyen28("28") {
            override fun returnErrorMessage(): String {
                return "Withdrawal amount exceeded"
            }
        },
        Adyen29("29") {
            override fun returnErrorMessage(): String {
                return "Withdrawal count exceeded"
            }
        },
        Adyen31("31") {
            override fun returnErrorMessage(): String {
                return "Issuer Suspected Fraud"
            }
        },
        Adyen32("32") {
            override fun returnErrorMessage(): String {
                return "AVS Declined"
            }
        },
        Adyen33("33") {
            override fun returnErrorMessage(): String {
                return "Card requires online pin"
            }
        },
        Adyen34("34") {
            override fun returnErrorMessage(): String {
                return "No checking account available on Card"
            }
        },
        Adyen35("35") {
            override fun returnErrorMessage(): String {
                return "No savings account available on Card"
            }
        },
        Adyen36("36") {
            override fun returnErrorMessage(): String {
                return "Mobile pin required"
            }
        },
        Adyen37("37") {
            override fun returnErrorMessage(): String {
                return "Contactless fallback"
            }
        },
        Adyen38("38") {
            override fun returnErrorMessage(): String {
                return "Authentication required"
            }
        },
        Adyen39("39") {
            override fun returnErrorMessage(): String {
                return "RReq not received from DS"
            }
        },
        Adyen40("40") {
            override fun returnErrorMessage(): String {
                return "Current AID is in Penalty Box."
            }
        },
        Adyen41("41") {
            override fun returnErrorMessage(): String {
                return "CVM Required Restart Payment"
            }
        },
        Adyen42("42") {
            override fun returnErrorMessage(): String {
                return "3DS Authentication Error"
            }
        };

        /**
         * Every constant above overrides this, so calling it on any AdyenErrorCodes value returns
         * a non-null string.
         */
        abstract fun returnErrorMessage(): String
    }
}
