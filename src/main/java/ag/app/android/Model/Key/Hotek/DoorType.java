/*
 * Fixed set of door kinds, from guest room to garage.
 */
package ag.app.android.Model.Key.Hotek;

public enum DoorType {
    Room,
    Front,
    Main,
    Fitness,
    Spa,
    Garage
}
