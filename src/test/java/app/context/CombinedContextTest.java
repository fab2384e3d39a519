/*
 * Checks that a CombinedContext acts as a set of coroutine context elements: lookup finds the
 * outermost element for a key, fold and toString run from the innermost element outward, minusKey
 * removes one key, and equality ignores nesting order. Named has no equals of its own, so elements
 * compare by identity.
 */
package app.context;

import static org.junit.Assert.*;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class CombinedContextTest {
  private static final class Named extends AbstractCoroutineContextElement {
    private final String name;

    Named(CoroutineContext.Key<?> key, String name) {
      super(key);
      this.name = name;
    }

    @Override
    public String toString() {
      return name;
    }
  }

  private static final CoroutineContext.Key<Named> A = new CoroutineContext.Key<Named>() {};
  private static final CoroutineContext.Key<Named> B = new CoroutineContext.Key<Named>() {};
  private static final CoroutineContext.Key<Named> C = new CoroutineContext.Key<Named>() {};

  @Test
  public void behavesAsTheSetOfItsElements() {
    Named a = new Named(A, "a");
    Named b = new Named(B, "b");
    Named c = new Named(C, "c");
    // The first constructor argument is the newest element: c wraps b, which wraps a, so fold
    // yields "abc".
    CombinedContext abc = new CombinedContext(c, new CombinedContext(b, a));

    assertSame(a, abc.get(A));
    Named outer = new Named(A, "a2");
    assertSame(outer, new CombinedContext(outer, abc).get(A));
    assertEquals("abc", abc.fold("", (acc, element) -> acc + element));
    assertEquals("[a, b, c]", abc.toString());

    CoroutineContext withoutB = abc.minusKey(B);
    assertEquals("[a, c]", withoutB.toString());
    // Removing a from a two-element context leaves b itself, not a wrapper around it.
    assertSame(b, new CombinedContext(b, a).minusKey(A));
    assertSame(abc, abc.minusKey(new CoroutineContext.Key<Named>() {}));

    CombinedContext cab = new CombinedContext(b, new CombinedContext(a, c));
    assertEquals(abc, cab);
    assertEquals(abc.hashCode(), cab.hashCode());
    assertNotEquals(abc, new CombinedContext(c, new CombinedContext(b, outer)));
  }
}
