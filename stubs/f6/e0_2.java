// Stand-in for Play services' main-thread executor: posts each runnable to the main looper.
package f6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e0_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        new Handler(Looper.getMainLooper()).post(command);
    }
}
