/*
 * Rebuilds the component list of a ComponentRegistrar so that each b_2 with a non-null a gets a
 * TracingComponent, named by that a, in place of its f, with all its other fields copied over.
 * Components with a null a pass through unchanged, and the list keeps the original order.
 */
package tracing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import z7.b_2;
import z7.f_2;

public final class TracingComponentRegistrar implements f_2 {
    @Override
    public final List<b_2<?>> a(ComponentRegistrar registrar) {
        List<b_2<?>> components = registrar.getComponents();
        List res = new ArrayList<>();

        for (b_2 component : components) {
            String componentName = component.a;
            if (componentName != null) {
                // same component, with its factory wrapped in a trace section
                component = new b_2<>(componentName, component.b, component.c, component.d, component.e,
                        new TracingComponent(componentName, component), component.g);
            }
            res.add(component);
        }

        return res;
    }
}
