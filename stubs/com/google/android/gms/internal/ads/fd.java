// Stand-in for the SDK's provider of Firebase Performance's remote config manager:
// a provider that hands out the value it was built with.
package com.google.android.gms.internal.ads;

import com.google.firebase.perf.config.RemoteConfigManager;

import javax.inject.Provider;

public final class fd implements Provider<RemoteConfigManager> {
  private final RemoteConfigManager value;

  public fd(RemoteConfigManager value) {
    this.value = value;
  }

  @Override
  public RemoteConfigManager get() {
    return value;
  }
}
