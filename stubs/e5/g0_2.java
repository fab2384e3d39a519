// Stand-in for Play services' GoogleApiClient: the client an API method runs through.
package e5;

public abstract class g0_2 {
}
