// Stand-in for Firebase Performance's RemoteConfigManager (only passed on, into AppComponent).
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
