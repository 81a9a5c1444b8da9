// Stand-in for Play Core split install (com.google.android.play:feature-delivery): SplitInstallSessionState.
package com.google.android.play.core.splitinstall;

import java.util.List;

/** One step of an install session; status() is a SplitInstallSessionStatus value. */
public class SplitInstallSessionState {
    private final int sessionId;
    private final int status;
    private final List<String> moduleNames;

    public SplitInstallSessionState(int sessionId, int status, List<String> moduleNames) {
        this.sessionId = sessionId;
        this.status = status;
        this.moduleNames = moduleNames;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }

    public List<String> moduleNames() {
        return moduleNames;
    }
}
