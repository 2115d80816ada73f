/*
 * Holds one release offered for update: size, id, version name, a force flag, a type, the download
 * URL, release notes and an MD5 checksum. Values can only be set through the nested Builder, whose
 * setters write straight into the single Version it creates up front and return the builder for
 * chaining.
 */
package com.garbenor.download.entity;

public class Version {
    private long size;
    private int id;
    private String versionName;
    /**
     * Set by setForceUpdate; when true, VersionUpdateUtils shows the forced-update dialog instead
     * of running the optional flow.
     */
    private boolean force;
    private int type;
    private String url;
    private String content;
    /**
     * Hex digest expected of the downloaded APK; null or empty means VersionUpdateUtils accepts
     * the file without a check.
     */
    private String md5;

    public long getSize() {
        return this.size;
    }

    public int getId() {
        return this.id;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isForce() {
        return this.force;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public String getContent() {
        return this.content;
    }

    public String getMd5() {
        return this.md5;
    }

    public static class Builder {
        private final Version info = new Version();

        public Builder() {
        }

        public Builder setSize(long size) {
            this.info.size = size;
            return this;
        }

        public Builder setId(int id) {
            this.info.id = id;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.info.versionName = versionName;
            return this;
        }

        public Builder setForceUpdate(boolean force) {
            this.info.force = force;
            return this;
        }

        public Builder setType(int type) {
            this.info.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.info.url = url;
            return this;
        }

        public Builder setContent(String content) {
            this.info.content = content;
            return this;
        }

        public Builder setMd5(String md5) {
            this.info.md5 = md5;
            return this;
        }

        /**
         * Returns the same instance on every call, so setters called after build change a Version
         * already handed out; unset fields keep Java defaults (0, false, null).
         */
        public Version build() {
            return this.info;
        }
    }
}
