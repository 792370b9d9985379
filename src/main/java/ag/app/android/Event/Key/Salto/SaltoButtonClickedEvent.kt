/*
 * Empty class with no fields or methods, usable only as a type or a bare instance.
 */
package ag.app.android.Event.Key.Salto

class SaltoButtonClickedEvent
