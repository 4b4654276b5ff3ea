package errorhandling;

import com.orhanobut.logger.Logger;

/** Last stop for request errors nobody else handles: logged, not rethrown. */
public class ErrorHandler {

    public static void handle(Throwable throwable) {
        // The error is only logged, so callers carry on as if the request had ended.
        Logger.e(throwable, "request failed");
    }
}
