package util;

/**
 * An OSM element remembered for later relations: its name, location and its nodes' locations.
 */
public final class ElementRecord<N, L, P> {
    public final N name;
    public final L location;
    public final P nodeLocations;

    public ElementRecord(N name, L location, P nodeLocations) {
        this.name = name;
        this.location = location;
        this.nodeLocations = nodeLocations;
    }
}
