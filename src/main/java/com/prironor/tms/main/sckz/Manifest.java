/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.prironor.tms.main.sckz;

public final class Manifest {

  public static final class permission {

    public static final String JPUSH_MESSAGE =
        "com.prironor.tms.main.sckz.permission.JPUSH_MESSAGE";
  }
}
