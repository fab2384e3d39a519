// Stand-in for the SDK's provider of the lazy ad-request provider:
// a provider that hands out the value it was built with.
package com.google.android.gms.internal.ads;

import app.inject.Provider2;
import app.request.AdRequest;

import javax.inject.Provider;

public final class kr implements Provider<Provider2<AdRequest>> {
  private final Provider2<AdRequest> value;

  public kr(Provider2<AdRequest> value) {
    this.value = value;
  }

  @Override
  public Provider2<AdRequest> get() {
    return value;
  }
}
