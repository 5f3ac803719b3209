package com.zalrelia.podstool.view.intro.guide;

/**
 * The permission guide's record of refused permissions, stored as JSON by AppSettings.
 */
public class PermissionRefuseRecord {
}
