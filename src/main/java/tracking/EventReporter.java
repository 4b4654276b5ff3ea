package tracking;

import android.util.Log;

/**
 * Click statistics: every event is a page type, an event id and, for list items, the 1-based
 * position. Events are written to the log under the tag "EventReporter".
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(int type, int eventId) {
        // Position 0 means no position and is left out of the log line.
        report(type, eventId, 0);
    }

    public void report(int type, int eventId, int position) {
        // Only positions above 0 are logged, in line with 1-based list positions.
        Log.d("EventReporter", "type=" + type + " event=" + eventId + (position > 0 ? " position=" + position : ""));
    }

    public void reportEvent(int type, int eventId) {
        report(type, eventId, 0);
    }

    public void reportPositionEvent(int type, int eventId, int position) {
        report(type, eventId, position);
    }
}
