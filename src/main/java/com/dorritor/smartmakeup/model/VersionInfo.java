package com.dorritor.smartmakeup.model;

/**
 * The update server's answer for the installed version.
 */
public class VersionInfo {
    /**
     * Gson fills these from keys of the same names; a missing hasUpdate reads as false.
     */
    private boolean hasUpdate;
    private String updateContent;
    private String url;

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getUrl() {
        return url;
    }
}
