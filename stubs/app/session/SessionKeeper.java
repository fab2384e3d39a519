// Stand-in for Firebase Performance's session keeper (only passed on, into AppComponent).
package app.session;

public class SessionKeeper {
}
