// Stand-in for the Firebase Performance object that AppComponent holds statically (shared by
// every component).
package app.location3;

public final class ComponentBase {
  private static final ComponentBase INSTANCE = new ComponentBase();

  private ComponentBase() {}

  public static ComponentBase getInstance() {
    return INSTANCE;
  }
}
