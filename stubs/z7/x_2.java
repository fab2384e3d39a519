// Stand-in for Firebase's component container, handed to component factories.
package z7;

public interface x_2 {
}
