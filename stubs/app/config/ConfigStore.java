// Stand-in for Firebase Performance's config store (only passed on, into AppComponent).
package app.config;

public class ConfigStore {
}
