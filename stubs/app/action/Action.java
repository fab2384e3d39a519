// Stand-in for the ads SDK's runnable task that NearestImageFinder.zza(target) performs.
package app.action;

public interface Action {
  void perform();
}
