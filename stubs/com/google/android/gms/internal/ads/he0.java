// Stand-in for the SDK's provider of Firebase Performance's session manager:
// a provider that hands out the value it was built with.
package com.google.android.gms.internal.ads;

import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

public final class he0 implements Provider<SessionManager> {
  private final SessionManager value;

  public he0(SessionManager value) {
    this.value = value;
  }

  @Override
  public SessionManager get() {
    return value;
  }
}
