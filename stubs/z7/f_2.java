// Stand-in for Firebase's registrar processor: turns a registrar into the components it offers.
package z7;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface f_2 {
  List<b_2<?>> a(ComponentRegistrar registrar);
}
