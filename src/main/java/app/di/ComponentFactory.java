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

/**
 * Builds an AppComponent from seven providers, each resolved at get() time.
 */
public final class ComponentFactory implements Provider {

  public final Provider<ServiceRegistry> cacheProvider;
  public final Provider<Provider2<AdLoadResult>> loggerProvider;
  public final Provider<ConfigStore> settingsProvider;
  public final Provider<Provider2<AdRequest>> remoteProvider;
  public final Provider<RemoteConfigManager> remoteConfigProvider;
  public final Provider<SessionKeeper> cryptoProvider;
  public final Provider<SessionManager> sessionProvider;

  public ComponentFactory(CacheSource cacheProvider, ViewModelSource loggerProvider,
                          pa_2 settingsProvider, kr remoteProvider,
                          fd remoteConfigProvider, RemoteSource cryptoProvider,
                          he0 sessionProvider) {
    this.cacheProvider = cacheProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
    this.remoteProvider = remoteProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.cryptoProvider = cryptoProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Object get() {
    // Every call resolves all seven providers and returns a new AppComponent, with the arguments
    // in the constructor's declared order.
    return 
    
    new AppComponent(
      cacheProvider.get(),
      loggerProvider.get(),
      settingsProvider.get(),
      remoteProvider.get(),
      remoteConfigProvider.get(),
      cryptoProvider.get(),
      sessionProvider.get()
    )
    ;
  }
}
