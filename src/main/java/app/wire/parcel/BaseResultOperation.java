/*
 * Abstract generic base whose constructor passes g6.e_2.a plus the caller's client upward.
 */
package app.wire.parcel;

public abstract class BaseResultOperation<R extends d5.i_2> extends com.google.android.gms.common.api.internal.a_2<R, ApiClient> {
  public BaseResultOperation(e5.g0_2 client) {
    super(g6.e_2.a, client);
  }
}
