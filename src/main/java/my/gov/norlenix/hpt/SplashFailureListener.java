/*
 * Accepts the splash task's failure callback and does nothing with the exception.
 */
package my.gov.norlenix.hpt;

import g6.a_2;

public final class SplashFailureListener implements a_2 {
  @Override
  public void e(Exception e) {

  }
}
