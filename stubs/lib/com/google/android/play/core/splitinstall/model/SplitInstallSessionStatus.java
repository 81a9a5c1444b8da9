// Stand-in for Play Core split install (com.google.android.play:feature-delivery): SplitInstallSessionStatus.
package com.google.android.play.core.splitinstall.model;

/** The statuses that a SplitInstallSessionState reports. */
public final class SplitInstallSessionStatus {
    public static final int UNKNOWN = 0;
    public static final int PENDING = 1;
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 3;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;
    public static final int FAILED = 6;
    public static final int CANCELED = 7;

    private SplitInstallSessionStatus() {
    }
}
