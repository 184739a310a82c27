package org.renterio.ecm.usermanager.extensionpoints;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.renterio.ecm.usermanager.utils.UiPermission;

/**
 * Extension point management for uiPermissions.
 *
 */
public class UiPermissionsExtensionPoint {

    private static final Log log = LogFactory.getLog(UiPermissionsExtensionPoint.class);

    /**
     * Returns the list of UiPermissions registered in extension. One uiPermissions is defined by a reference to the
     * permission and the name given in the configuration file (if nothing defined in the extension point file the name
     * will be the reference).
     *
     */
    public static List<UiPermission> getUiPermissionsFromExt() {
        // Stays empty, rather than null, when the extension point is not registered.
        List<UiPermission> list = new ArrayList<UiPermission>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint expointUIPermissions = registry.getExtensionPoint("org.renterio.ecm.rcp.usermanager.uiPermissionList");
        if (expointUIPermissions != null) {
            IExtension[] extensions = expointUIPermissions.getExtensions();
            for (int j = 0; j < extensions.length; j++) {
                IConfigurationElement[] elements;
                elements = extensions[j].getConfigurationElements();
                // Every element is added; here no class is instantiated, only attributes are read.
                for (int i = 0; i < elements.length; i++) {
                    String ref = elements[i].getAttribute("refid");
                    String name = elements[i].getAttribute("name");
                    // A missing "name" falls back to the refid, so the label equals the reference.
                    // If "refid" is also absent, both values are null.
                    list.add(new UiPermission(ref, name == null ? ref : name));
                }
            }
            return list;
        } else {
            return list;
        }
    }

}
