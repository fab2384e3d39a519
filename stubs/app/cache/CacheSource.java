// Stand-in for Firebase Performance's provider of the app registry:
// a provider that hands out the value it was built with.
package app.cache;

import app.registry.ServiceRegistry;

import javax.inject.Provider;

public final class CacheSource implements Provider<ServiceRegistry> {
  private final ServiceRegistry value;

  public CacheSource(ServiceRegistry value) {
    this.value = value;
  }

  @Override
  public ServiceRegistry get() {
    return value;
  }
}
