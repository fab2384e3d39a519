/*
 * Builds a ComponentFactory from seven sources, each constructed around one dependency, and checks
 * that the AppComponent it makes holds those very instances. The component is then placed in the
 * ServiceRegistry returned by getInstance, so that ComponentInitializer can run against it. It is
 * removed afterwards so later code does not find it.
 */
package app.di;

import static org.junit.Assert.*;

import app.cache.CacheSource;
import app.config.ConfigStore;
import app.inject.Provider2;
import app.registry.ServiceRegistry;
import app.remote.RemoteSource;
import app.request.AdRequest;
import app.results.AdLoadResult;
import app.session.SessionKeeper;
import app.viewmodel.ViewModelSource;

import com.google.android.gms.internal.ads.fd;
import com.google.android.gms.internal.ads.he0;
import com.google.android.gms.internal.ads.kr;
import com.google.android.gms.internal.ads.pa_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import org.junit.Test;

public class ComponentFactoryTest {
  @Test
  public void factoryBuildsAComponentThatTheInitializerFinds() {
    ServiceRegistry registry = ServiceRegistry.getInstance();
    // The providers return null; only their identity matters, since the test compares references
    // and never calls them.
    Provider2<AdLoadResult> loads = () -> null;
    Provider2<AdRequest> requests = () -> null;
    ConfigStore store = new ConfigStore();
    RemoteConfigManager remoteConfig = new RemoteConfigManager();
    SessionKeeper keeper = new SessionKeeper();
    SessionManager sessions = new SessionManager();
    ComponentFactory factory = new ComponentFactory(new CacheSource(registry), new ViewModelSource(loads),
        new pa_2(store), new kr(requests), new fd(remoteConfig), new RemoteSource(keeper), new he0(sessions));

    AppComponent component = (AppComponent) factory.get();
    assertSame(registry, component.registry);
    assertSame(loads, component.adLoadResults);
    assertSame(store, component.configStore);
    assertSame(requests, component.adRequests);
    assertSame(remoteConfig, component.remoteConfigManager);
    assertSame(keeper, component.sessionKeeper);
    assertSame(sessions, component.sessionManager);
    // Each call to get makes a new component rather than returning the earlier one.
    assertNotSame(component, factory.get());

    registry.components.put(AppComponent.class, component);
    new ComponentInitializer().initialize();
    registry.components.remove(AppComponent.class);
  }
}
