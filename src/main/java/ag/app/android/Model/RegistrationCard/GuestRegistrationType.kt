/*
 * Tells whether a registration is for the primary or a secondary guest.
 */
package ag.app.android.Model.RegistrationCard

enum class GuestRegistrationType {
    Primary, Secondary
}
