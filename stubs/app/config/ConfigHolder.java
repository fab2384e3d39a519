// Stand-in for the ads SDK's static table of configuration values.
package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigHolder {
  public static final Map<String, Object> configs = new ConcurrentHashMap<>();

  private ConfigHolder() {}
}
