package ag.app.android.Event;

/*
|--------------------------------------------------------------------------
| USED TO BROADCAST EVENTS
|--------------------------------------------------------------------------

| Classes used to notify the app about events.
|
*/

public class InternetConnectionChangedEvent {

}
