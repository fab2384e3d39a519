// Stand-in for Firebase Performance's provider of the session keeper:
// a provider that hands out the value it was built with.
package app.remote;

import app.session.SessionKeeper;

import javax.inject.Provider;

public final class RemoteSource implements Provider<SessionKeeper> {
  private final SessionKeeper value;

  public RemoteSource(SessionKeeper value) {
    this.value = value;
  }

  @Override
  public SessionKeeper get() {
    return value;
  }
}
