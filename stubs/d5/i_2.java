// Stand-in for Play services' Result: what an API method delivers.
package d5;

public interface i_2 {
}
