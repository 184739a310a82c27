package org.renterio.ecm.rcp.widgets;

/**
 * Makes the content of a custom permission tab; contributed through
 * org.renterio.ecm.rcp.usermanager.customPermissionTab.
 */
public interface ICustomPermissionTabFactory {
}
