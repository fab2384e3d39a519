// Stand-in for the Maps SDK's UiSettings: the wrapper around the UI settings delegate (z5.e_2).
package r1;

public final class u_2 {
    public final z5.e_2 p;

    public u_2(z5.e_2 p) {
        this.p = p;
    }
}
