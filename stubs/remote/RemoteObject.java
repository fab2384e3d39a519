// Stand-in for Play services' IObjectWrapper: an object handed across to the renderer.
package remote;

public final class RemoteObject {
    public final Object value;

    public RemoteObject(Object value) {
        this.value = value;
    }
}
