// Stand-in for Play services' ApiException: a failed call with its status.
package app.api;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(String.valueOf(status.code));
        this.status = status;
    }
}
