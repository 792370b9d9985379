package ag.app.android.Event;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class CooldownMessage {

    /*
    |--------------------------------------------------------------------------
    | PROPERTIES
    |--------------------------------------------------------------------------
    */


    private int cooldownTime;

    /*
    |--------------------------------------------------------------------------
    | GETTERS & SETTERS
    |--------------------------------------------------------------------------
    */


    /**
     * The amount of time to wait
     *
     * @return Integer
     */
    public int getCooldownTime() { return cooldownTime; }

    /**
     * No range check; zero or negative values are passed on as given.
     */
    public void setCooldownTime(int cooldownTime) { this.cooldownTime = cooldownTime; }

    /*
    |--------------------------------------------------------------------------
    | METHODS
    |--------------------------------------------------------------------------
    */


    /**
     * The cooldown message
     *
     * @param cooldownTime The amount of time to wait
     */
    public CooldownMessage(int cooldownTime) {
        // Stored as given, with no validation and no unit conversion.
        this.cooldownTime = cooldownTime;
    }

    /**
     * Leaves cooldownTime at 0, so subscribers cannot tell an unset cooldown from a zero one.
     */
    public CooldownMessage() {}
}
