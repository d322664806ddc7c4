/*
 * Decides, from a token's issue time and lifetime in seconds, whether the token is missing or
 * close to expiry.
 */
package auth;

import android.text.TextUtils;

import app.config2.SettingsHolder;
import util.ViewFinder;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {

  /**
   * Matches exactly 39 characters: an A followed by 38 word characters or hyphens, anchored at
   * both ends.
   */
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
  public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1L);

  public static TokenValidator instance;

  public final ViewFinder clock;

  public TokenValidator(ViewFinder clock) {
    this.clock = clock;
  }

  // True when there is no token or it expires within the next hour.
  public final boolean isFresh(SettingsHolder token) {
    if (TextUtils.isEmpty(token.token)) {
      return true;
    } else {
      // Example: issuedAt 1000 and lifetime 3600 end at 4600. At now 1500, 1500 + 3600 = 5100
      // exceeds 4600, so the method returns true.
      return token.issuedAt + token.lifetime < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + EXPIRY_SECONDS;
    }
  }

}
