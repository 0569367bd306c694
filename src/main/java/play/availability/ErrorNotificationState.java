package play.availability;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shared state of the availability error notification. */
final class ErrorNotificationState {
    /** Whether an error notification is active; cleared when one for code 1, 2 or 3 is posted. */
    static final AtomicBoolean active = new AtomicBoolean();
}
