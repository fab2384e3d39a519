package app.wire.parcel;

public final class StubBase extends w5.a_2 {
  // Construction always fails with a NullPointerException before the base class is set up.
  public StubBase() {
    super(fail(), null);
  }

  /**
   * Generic so it can stand in for any argument type; it never returns.
   */
  private static <T> T fail() {
    throw null;
  }
}
