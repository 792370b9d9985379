package ag.app.android

import com.google.firebase.FirebaseApp

import java.util.function.Predicate

/**
 * Filters out the Firebase app named "tesa", ignoring case.
 */
class AeroGuestApplicationSyntheticLambda2 : Predicate<Object> {
    override fun test(value: Object): Boolean {
        var name: FirebaseApp = value as FirebaseApp
        return !name.name.equals("tesa", ignoreCase = true)
    }
}
