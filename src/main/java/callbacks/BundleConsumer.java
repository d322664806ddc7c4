/*
 * Callback that takes one Bundle; the interface gives its contents no meaning.
 */
package callbacks;

import android.os.Bundle;

public interface BundleConsumer {

    void accept(Bundle bundle);
}
