// Stand-in for Play services' ListenerHolder; a_2 is its ListenerKey: a listener and its type name.
package e5;

public final class i_2 {
    private i_2() {
    }

    public static final class a_2<L> {
        public final L a;
        public final String b;

        public a_2(L listener, String listenerType) {
            this.a = listener;
            this.b = listenerType;
        }
    }
}
