/*
 * Callback for a permission request; both methods default to doing nothing.
 */
package com.talvotia.tdtrade.permission;

public interface AndPermissionAction {
    default void onDenied() {

    }

    default void onGranted() {

    }
}
