package com.garbenor.download.model;

public class DownloadInfo {
    private long size;
    private int id;
    private String versionName;
    private boolean force;
    private int type;
    private String url;
    private String description;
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

    public String getDescription() {
        return this.description;
    }

    public String getMd5() {
        return this.md5;
    }

    public static class DownloadInfoBuilder {
        private final DownloadInfo info = new DownloadInfo();

        public DownloadInfoBuilder() {
        }

        public DownloadInfoBuilder setSize(long size) {
            this.info.size = size;
            return this;
        }

        public DownloadInfoBuilder setId(int id) {
            this.info.id = id;
            return this;
        }

        public DownloadInfoBuilder setVersionName(String versionName) {
            this.info.versionName = versionName;
            return this;
        }

        public DownloadInfoBuilder setForce(boolean force) {
            this.info.force = force;
            return this;
        }

        public DownloadInfoBuilder setType(int type) {
            this.info.type = type;
            return this;
        }

        public DownloadInfoBuilder setUrl(String url) {
            this.info.url = url;
            return this;
        }

        public DownloadInfoBuilder setDescription(String description) {
            this.info.description = description;
            return this;
        }

        public DownloadInfoBuilder setMd5(String md5) {
            this.info.md5 = md5;
            return this;
        }

        public DownloadInfo build() {
            return this.info;
        }
    }
}
