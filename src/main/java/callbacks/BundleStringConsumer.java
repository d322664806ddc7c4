/*
 * Callback that takes a Bundle together with a String key for it.
 */
package callbacks;

import android.os.Bundle;

public interface BundleStringConsumer {

    void acceptWithKey(Bundle bundle, String key);
}
