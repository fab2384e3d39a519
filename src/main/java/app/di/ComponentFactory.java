/*
 * Builds an AppComponent on demand from seven injected providers. The constructor only stores each
 * provider, so nothing is resolved until get runs. Each get call then asks every provider for its
 * value in field order and passes the results to a new AppComponent.
 */
package app.di;

import app.results.AdLoadResult;

import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.he0;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.pa_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import app.viewmodel.ViewModelSource;

import app.inject.Provider2;

import app.config.ConfigStore;

import javax.inject.Provider;

import app.remote.RemoteSource;

import app.cache.CacheSource;

import app.session.SessionKeeper;

import app.request.AdRequest;

import app.registry.ServiceRegistry;

public final class ComponentFactory implements Provider {

  public final Provider<ServiceRegistry> registryProvider;
  public final Provider<Provider2<AdLoadResult>> adLoadResultsProvider;
  public final Provider<ConfigStore> configStoreProvider;
  public final Provider<Provider2<AdRequest>> adRequestsProvider;
  public final Provider<RemoteConfigManager> remoteConfigProvider;
  public final Provider<SessionKeeper> sessionKeeperProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  /**
   * Each parameter is stored in the field with the same name, so its type must be a Provider of
   * that field's type. None of them is called here.
   */
  public ComponentFactory(CacheSource registryProvider, ViewModelSource adLoadResultsProvider,
                          pa_2 configStoreProvider, kr adRequestsProvider,
                          fd remoteConfigProvider, RemoteSource sessionKeeperProvider,
                          he0 sessionManagerProvider) {
    this.registryProvider = registryProvider;
    this.adLoadResultsProvider = adLoadResultsProvider;
    this.configStoreProvider = configStoreProvider;
    this.adRequestsProvider = adRequestsProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sessionKeeperProvider = sessionKeeperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // A new AppComponent is built on every call, with no caching. The arguments are positional, so
    // reordering the get calls changes which dependency lands in which constructor parameter.
    return 
    
    new AppComponent(
      registryProvider.get(),
      adLoadResultsProvider.get(),
      configStoreProvider.get(),
      adRequestsProvider.get(),
      remoteConfigProvider.get(),
      sessionKeeperProvider.get(),
      sessionManagerProvider.get()
    )
    ;
  }
}
