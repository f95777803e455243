package my.gov.norlenix.hpt;

import g6.b_2;

public final class SplashSuccessListener implements b_2 {
  @Override
  public void b(Object object) {
      // An empty passcode makes the splash screen route to login.
      x5.a_2 result = (x5.a_2) object;
      // A status of 2 clears the stored passcode
      if (result.b == 2) {
        SYSTEM_Global.setEncryptedPasscode("");
      }
  };
}
