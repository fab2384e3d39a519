// Stand-in for the no-op listener that the unregister task of the location client is given.
package a1;

import app.tasks.SuccessCallback;

public final class a_2 implements SuccessCallback {
    public static final a_2 z = new a_2();

    @Override
    public void onSuccess(Object result) {
    }
}
