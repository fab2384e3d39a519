/*
 * Groups the registry, the two providers, the config store, the remote-config and session managers
 * and the session keeper as final fields that are set once by the constructor. The class has no
 * behaviour of its own.
 */
package app.di;

import app.config.ConfigStore;
import app.inject.Provider2;
import app.location3.ComponentBase;
import app.registry.ServiceRegistry;
import app.request.AdRequest;
import app.results.AdLoadResult;
import app.session.SessionKeeper;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

/**
 * The component ComponentFactory builds: the seven values its providers resolve, in the
 * factory's order. The registry keeps it under AppComponent.class.
 */
public final class AppComponent {
  /**
   * Static, so it is fetched once, when the class is initialized, and every instance shares it.
   */
  public static final ComponentBase componentBase = ComponentBase.getInstance();

  public final ServiceRegistry registry;
  public final Provider2<AdLoadResult> adLoadResults;
  public final ConfigStore configStore;
  public final Provider2<AdRequest> adRequests;
  public final RemoteConfigManager remoteConfigManager;
  public final SessionKeeper sessionKeeper;
  public final SessionManager sessionManager;

  /**
   * The two Provider2 parameters differ only in their type argument, so each provider must be
   * passed in its own slot.
   */
  public AppComponent(ServiceRegistry registry, Provider2<AdLoadResult> adLoadResults,
                      ConfigStore configStore, Provider2<AdRequest> adRequests,
                      RemoteConfigManager remoteConfigManager, SessionKeeper sessionKeeper,
                      SessionManager sessionManager) {
    this.registry = registry;
    this.adLoadResults = adLoadResults;
    this.configStore = configStore;
    this.adRequests = adRequests;
    this.remoteConfigManager = remoteConfigManager;
    this.sessionKeeper = sessionKeeper;
    this.sessionManager = sessionManager;
  }
}
