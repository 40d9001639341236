/*
 * Holds the app's custom permission name strings as constants, grouped in the nested permission
 * class for lookup by code.
 */
package com.talvotia.tdtrade;

public final class Manifest {

  public static final class permission {
    public static final String C2D_MESSAGE = "com.talvotia.tdtrade.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.talvotia.tdtrade.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.talvotia.tdtrade.permission.MIPUSH_RECEIVE";
  }
}
