// Stand-in for Firebase's lazy Provider interface (com.google.firebase.inject.Provider).
package app.inject;

public interface Provider2<T> {
  T get();
}
