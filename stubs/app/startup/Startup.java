// Stand-in for Firebase Performance's start-up hook: components that are set up early.
package app.startup;

public final class Startup {
  private Startup() {}

  public interface ComponentInterface {
    void initialize();
  }
}
