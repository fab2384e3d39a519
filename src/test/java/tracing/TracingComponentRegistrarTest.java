/*
 * Checks TracingComponentRegistrar.a, which takes a supplier of components and returns them in the
 * same order. The component with a null first argument comes back as the same object. The named
 * one is replaced by a copy that keeps its name and other values but runs its factory inside a
 * trace section of that name. ShadowTrace records the sections open while the factory runs and
 * after it returns.
 */
package tracing;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTrace;

import z7.b_2;

@RunWith(RobolectricTestRunner.class)
public class TracingComponentRegistrarTest {
  @Test
  public void namedComponentsAreBuiltInsideTheirTraceSection() {
    List<String> sectionsSeen = new ArrayList<>();
    b_2<String> named = new b_2<>("perf", Collections.emptySet(), Collections.emptySet(), 1, 2,
        container -> {
          // Records which trace sections are open while the factory builds its value.
          sectionsSeen.addAll(ShadowTrace.getCurrentSections());
          return "built";
        }, Collections.emptySet());
    b_2<String> unnamed = new b_2<>(null, Collections.emptySet(), Collections.emptySet(), 0, 0,
        container -> "plain", Collections.emptySet());

    List<b_2<?>> components = new TracingComponentRegistrar().a(() -> Arrays.asList(named, unnamed));

    assertSame(unnamed, components.get(1));
    b_2<?> wrapped = components.get(0);
    assertNotSame(named, wrapped);
    assertEquals("perf", wrapped.a);
    assertEquals(2, wrapped.e);
    // Building through the copy yields "built" with only "perf" open during the build and no
    // section left open afterwards.
    assertEquals("built", wrapped.f.b(null));
    assertEquals(Collections.singletonList("perf"), sectionsSeen);
    assertTrue(ShadowTrace.getCurrentSections().isEmpty());
  }
}
