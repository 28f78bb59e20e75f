// Stand-in for l3.o_2, an outside type of the first commit that can't be named: the receiver to
// which MultiRunnable (kind 1) hands an Intent.
package l3;

import android.content.Intent;

public interface o_2 {
    void a(Intent intent);
}
