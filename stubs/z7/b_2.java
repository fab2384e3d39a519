// Stand-in for Firebase's component description: a name (null for unnamed ones), what it
// provides, what it depends on, how and when it is built, the factory that builds it, and the
// events it publishes.
package z7;

import java.util.Set;

public final class b_2<T> {
  public final String a;
  public final Set<Class<? super T>> b;
  public final Set<Object> c;
  public final int d;
  public final int e;
  public final e_2<T> f;
  public final Set<Class<?>> g;

  public b_2(String name, Set<Class<? super T>> providedTypes, Set<Object> dependencies, int instantiation, int type,
             e_2<T> factory, Set<Class<?>> publishedEvents) {
    this.a = name;
    this.b = providedTypes;
    this.c = dependencies;
    this.d = instantiation;
    this.e = type;
    this.f = factory;
    this.g = publishedEvents;
  }
}
