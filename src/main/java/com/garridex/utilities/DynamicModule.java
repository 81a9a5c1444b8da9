/*
 * Each constant pairs a module name with the fully qualified class name of an activity, and the
 * two getters read them back.
 */
package com.garridex.utilities;

public enum DynamicModule {
    ArkSigner("arksigner", "tr.gov.garridex.arksigner.android.activities.InitialActivity"),
    Editor("editor", "tr.gov.uyap.editor.MainActivity"),
    EvrakDogrulama("evrakdogrulama", "tr.gov.uyap.evrakdogrulama.activities.ScanActivity");

    private final String className;
    private final String moduleName;

    /**
     * The module name comes first here, the reverse of the order in which the fields are declared.
     */
    DynamicModule(String moduleName, String className) {
        this.moduleName = moduleName;
        this.className = className;
    }

    public final String getClassName() {
        return this.className;
    }

    public final String getModuleName() {
        return this.moduleName;
    }
}
