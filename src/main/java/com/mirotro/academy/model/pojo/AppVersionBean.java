/*
 * Carries an app-version record one level down, inside a single data field, as plain fields with
 * getters and setters that store and return values unchanged; nothing is checked, so unset strings
 * stay null and version stays 0.
 */
package com.mirotro.academy.model.pojo;

public class AppVersionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Version details; the int version and the string version_name are separate fields and nothing
     * here keeps them in step.
     */
    public static class DataBean {

        /**
         * Kept as given; this class neither computes nor compares it.
         */
        private String hash;
        private String note;
        private String package_name;
        private String url;
        private int version;
        private String version_name;

        public String getHash() {
            return hash;
        }

        public String getNote() {
            return note;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getUrl() {
            return url;
        }

        public int getVersion() {
            return version;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
