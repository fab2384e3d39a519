// Stand-in for Firebase's component factory: builds a component's instance from the container.
package z7;

public interface e_2<T> {
  T b(x_2 container);
}
