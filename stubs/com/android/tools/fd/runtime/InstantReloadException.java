// Stand-in for the exception of Android Studio's old Instant Run runtime, which no registry serves:
// thrown by the app's Instant Run code for a signature that it does not know.
package com.android.tools.fd.runtime;

public class InstantReloadException extends Exception {
    public InstantReloadException(String message) {
        super(message);
    }
}
