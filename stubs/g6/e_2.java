// Stand-in for the Play services API descriptor that the parcel operations hand to their base.
package g6;

public final class e_2 {
    public static final e_2 a = new e_2();

    private e_2() {
    }
}
