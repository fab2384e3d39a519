package app.wire.parcel;

/** The client that BaseResultOperation's calls run against (the second type of its base). */
public class ApiClient {
}
