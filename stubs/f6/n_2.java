// Stand-in for Play services' TaskExecutors: a is the main-thread executor.
package f6;

public final class n_2 {
    public static final e0_2 a = new e0_2();

    private n_2() {
    }
}
