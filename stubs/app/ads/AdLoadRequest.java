// Stand-in for the ads SDK's ad request and its builder: carries nothing, since no ad server is asked.
package app.ads;

public class AdLoadRequest {
  public AdLoadRequest(Builder builder) {
  }

  public static class Builder {
  }
}
