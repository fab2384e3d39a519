package app.di;

import app.location3.ComponentBase;

import app.startup.Startup.ComponentInterface;

import app.registry.ServiceRegistry;

public final class ComponentInitializer implements ComponentInterface {
  @Override
  public void initialize() {
    // The local values are not used further; the call matters for ensureActive(), which runs
    // before the component table is read.
    ComponentBase c = AppComponent.componentBase;
    ServiceRegistry serviceCache = ServiceRegistry.getInstance();
    // Must run before the lookup below, which reads the registry's component table.
    serviceCache.ensureActive();
    AppComponent container = (AppComponent) serviceCache.components.get(AppComponent.class);
  }
}
