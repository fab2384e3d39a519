// Stand-in for Firebase Performance's SessionManager (only passed on, into AppComponent).
package com.google.firebase.perf.session;

public class SessionManager {
}
