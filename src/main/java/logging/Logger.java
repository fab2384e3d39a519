package logging;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The app's one logger, writing to Android's log.
 */
public final class Logger {
    public static final String TAG = "OsmLocator";
    public static final Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void warn(String message) {
        Log.w(TAG, message);
    }

    public void error(String message) {
        Log.e(TAG, message);
    }

    /** Logs what a failed request's error stream holds; a null stream is skipped. */
    public void logErrorStream(InputStream errorStream) {
        if (errorStream == null)
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream))) {
            String line;
            while ((line = reader.readLine()) != null)
                warn(line);
        } catch (IOException e) {
            warn(e.toString());
        }
    }
}
