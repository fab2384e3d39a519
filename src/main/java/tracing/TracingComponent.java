/*
 * Wraps one b_2 so that each call to b runs inside an Android trace section named after the
 * component, passing the request on to that component's f and returning its result.
 */
package tracing;

import android.os.Trace;

import z7.b_2;
import z7.e_2;
import z7.x_2;

public final class TracingComponent implements e_2 {

    public final String sectionName;
    public final b_2 component;

    public TracingComponent(String sectionName, b_2 component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public final Object b(x_2 request) {
        try {
            Trace.beginSection(this.sectionName);
            return this.component.f.b(request);
        } finally {
            // endSection sits in finally, so the section closes even if the delegate throws, and
            // begin and end stay on the same thread.
            Trace.endSection();
        }
    }
}
