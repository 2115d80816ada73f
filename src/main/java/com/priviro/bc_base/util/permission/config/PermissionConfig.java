/*
 * Holds the permission arrays that callers pass to a run-time permission request. Static arrays
 * cover the camera, storage and all media features, and static methods return some of them or
 * build new arrays. An instance getter returns the full set, and the Group enum bundles the two
 * storage permissions.
 */
package com.priviro.bc_base.util.permission.config;

import android.Manifest;

/**
 * The run-time permissions each feature asks for.
 */
public class PermissionConfig {

    public static final String[] CAMERA = {Manifest.permission.CAMERA};

    public static final String[] WRITE_EXTERNAL_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] WRITE_SD_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] allPermission = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final PermissionConfig instance = new PermissionConfig();

    public static final Group SD_CARD = Group.SD_CARD;

    /** Camera and storage, for taking or picking a picture. */
    public static String[] photoPermissions() {
        // Returns the same array object as WRITE_SD_PERMISSIONS on every call, whereas
        // permissions() creates a new array each time it is called.
        return WRITE_SD_PERMISSIONS;
    }

    /** Storage, for saving a picture to the album. */
    public static String[] permissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    public static String[] getCallPhonePermissions() {
        return new String[]{Manifest.permission.CALL_PHONE};
    }

    /** Camera, microphone and storage, for pictures and short videos. */
    public String[] getPermissions() {
        return allPermission;
    }

    public enum Group {
        SD_CARD(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        private final String[] permissions;

        /**
         * The varargs keep the listed permissions in declaration order, and subPermissions returns
         * this same array.
         */
        Group(String... permissions) {
            this.permissions = permissions;
        }

        public String[] subPermissions() {
            return permissions;
        }
    }
}
