/*
 * Callback interface for a token outcome: onSuccess receives the SettingsHolder and onError the
 * exception.
 */
package auth;

import app.config2.SettingsHolder;

public interface TokenCallback {

  boolean onSuccess(SettingsHolder token);

  boolean onError(Exception exception);

}
