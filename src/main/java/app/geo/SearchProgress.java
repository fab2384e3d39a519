package app.geo;

/**
 * Progress of a place load, as published by the load task.
 */
public enum SearchProgress
{
    eStarted,
    eRunning,
    eSwitchedServer
}
