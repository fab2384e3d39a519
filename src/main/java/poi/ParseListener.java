package poi;

/**
 * Told by the parsers after each element they read.
 */
public interface ParseListener {
    void reportRunning();
}
