// Stand-in for the Maps SDK's UiSettings: the wrapper around the UI settings delegate (z5.e_2).
package r1;

public final class u_2 {
    public final Object p;

    public u_2(Object p) {
        this.p = p;
    }
}
