// Stand-in for the Firebase app registry (FirebaseApp): the default app and its table of
// components by type.
package app.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
  private static final ServiceRegistry DEFAULT = new ServiceRegistry();

  public final Map<Class<?>, Object> components = new ConcurrentHashMap<>();

  private ServiceRegistry() {}

  public static ServiceRegistry getInstance() {
    return DEFAULT;
  }

  /** The default app is never deleted here, so it is always active. */
  public void ensureActive() {
  }
}
