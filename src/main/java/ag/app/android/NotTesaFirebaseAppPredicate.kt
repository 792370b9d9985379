/*
 * Predicate that accepts every FirebaseApp whose name is not tesa, compared case-insensitively.
 * Values that are not a FirebaseApp throw ClassCastException.
 */
package ag.app.android

import com.google.firebase.FirebaseApp

import java.util.function.Predicate

class NotTesaFirebaseAppPredicate : Predicate<Object> {
    override fun test(value: Object): Boolean {
        var app: FirebaseApp = value as FirebaseApp
        return !app.name.equals("tesa", ignoreCase = true)
    }
}
