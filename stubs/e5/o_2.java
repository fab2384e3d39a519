// Stand-in for Play services' TaskApiCall: a remote call with its method key; a_2 is its builder.
package e5;

public final class o_2<A, T> {
    public final m_2 a;
    public final int d;

    o_2(m_2 call, int methodKey) {
        this.a = call;
        this.d = methodKey;
    }

    public static final class a_2<A, T> {
        public m_2 a;
        public int d;

        public o_2<A, T> a() {
            return new o_2<>(a, d);
        }
    }
}
