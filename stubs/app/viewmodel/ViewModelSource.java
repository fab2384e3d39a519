// Stand-in for Firebase Performance's provider of the lazy ad-load result provider:
// a provider that hands out the value it was built with.
package app.viewmodel;

import app.inject.Provider2;
import app.results.AdLoadResult;

import javax.inject.Provider;

public final class ViewModelSource implements Provider<Provider2<AdLoadResult>> {
  private final Provider2<AdLoadResult> value;

  public ViewModelSource(Provider2<AdLoadResult> value) {
    this.value = value;
  }

  @Override
  public Provider2<AdLoadResult> get() {
    return value;
  }
}
