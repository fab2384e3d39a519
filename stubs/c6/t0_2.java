// Stand-in for Play services' priority check of a location request.
package c6;

public final class t0_2 {
    private t0_2() {
    }

    public static int e(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("priority " + priority + " is not valid");
        }
        return priority;
    }
}
