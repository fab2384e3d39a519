// Stand-in for Play services' OnSuccessListener: told the result of a task that succeeded.
package app.tasks;

public interface SuccessCallback {
    void onSuccess(Object result);
}
