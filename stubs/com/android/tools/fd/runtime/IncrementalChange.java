// Stand-in for the interface of Android Studio's old Instant Run runtime, which no registry serves:
// only the member that the app's Instant Run code calls. Nothing in this build sets $change.
package com.android.tools.fd.runtime;

public interface IncrementalChange {
    Object _access$dispatch(String methodSignature, Object... args);
}
