package com.tygrm.sdk.constan;

/**
 * Stand-in for the outside channel SDK's role-report kinds.
 */
public enum UserUploadType {
    UPGRADE
}
