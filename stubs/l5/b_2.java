// Stand-in for the Maps SDK's CameraUpdateFactory holder: the factory delegate, set when a map view
// is created (until then it is null).
package l5;

public final class b_2 {
    public static z5.a_2 u;
}
