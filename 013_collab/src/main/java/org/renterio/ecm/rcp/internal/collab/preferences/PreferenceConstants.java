/*
 * Holds the string keys under which collaboration settings are stored in and read from the plugin
 * preference store.
 */
package org.renterio.ecm.rcp.internal.collab.preferences;

/**
 * Constant definitions for plugin preferences
 */
public final class PreferenceConstants {

	/**
	 * Has a default but no editor on the page.
	 */
	public static final String P_CONTAINERTYPE = "containerType";

	public static final String P_USERID = "userID";

	public static final String P_PASSWORD = "password";

	public static final String P_GROUPCHANNEL = "groupChannel";

	public static final String P_JOINONSTART = "joinOnStart";

	public static final String P_PARTICIPATE = "participate";


}
