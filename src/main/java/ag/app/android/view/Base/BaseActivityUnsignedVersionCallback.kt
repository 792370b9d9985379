package ag.app.android.view.Base

/**
 * The unsigned-policies check's callback, under the name NavigationDrawerActivity gives it.
 */
typealias BaseActivityUnsignedVersionCallback = TermsOfServiceVersionCallback
