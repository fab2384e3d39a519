// Stand-in for the SDK's provider of the config store:
// a provider that hands out the value it was built with.
package com.google.android.gms.internal.ads;

import app.config.ConfigStore;

import javax.inject.Provider;

public final class pa_2 implements Provider<ConfigStore> {
  private final ConfigStore value;

  public pa_2(ConfigStore value) {
    this.value = value;
  }

  @Override
  public ConfigStore get() {
    return value;
  }
}
