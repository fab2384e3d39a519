/*
 * Initialization hook that reads AppComponent's static componentBase and fetches the
 * ServiceRegistry singleton. It activates the registry and only then looks up the component stored
 * under AppComponent.class.
 */
package app.di;

import app.location3.ComponentBase;

import app.startup.Startup.ComponentInterface;

import app.registry.ServiceRegistry;

public final class ComponentInitializer implements ComponentInterface {
  @Override
  public void initialize() {
    ComponentBase componentBase = AppComponent.componentBase;
    ServiceRegistry registry = ServiceRegistry.getInstance();
    registry.ensureActive();
    AppComponent component = (AppComponent) registry.components.get(AppComponent.class);
  }
}
