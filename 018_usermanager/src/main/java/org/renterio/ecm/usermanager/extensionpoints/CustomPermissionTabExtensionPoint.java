/*
 * Reads every contribution to the custom permission tab extension point from the Eclipse extension
 * registry. Each configuration element becomes a CustomPermissionTab that pairs its name attribute
 * with a factory instantiated from its page attribute. A fresh list is built on every call, with
 * nothing cached between calls.
 */
package org.renterio.ecm.usermanager.extensionpoints;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.InvalidRegistryObjectException;
import org.eclipse.core.runtime.Platform;
import org.renterio.ecm.rcp.widgets.ICustomPermissionTabFactory;
import org.renterio.ecm.usermanager.utils.CustomPermissionTab;

/**
 * Extension point management for CustomPermissionTab.
 *
 */
public class CustomPermissionTabExtensionPoint {

    private static final Log log = LogFactory.getLog(CustomPermissionTabExtensionPoint.class);

    /**
     * Returns the list of CustomPermissionTab registered in extension. One CustomPermissionTab is defined by the class
     * contributed in extensionPoint and the name given to the reference.
     *
     */
    public static List<CustomPermissionTab> getPermissionTabFromExt() {
        List<CustomPermissionTab> list = new ArrayList<CustomPermissionTab>();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        // The registry returns null when no plug-in declares this extension point, and that case
        // yields an empty list rather than null.
        IExtensionPoint expointCustomPermission = registry.getExtensionPoint("org.renterio.ecm.rcp.usermanager.customPermissionTab");
        if (expointCustomPermission != null) {
            IExtension[] extensions = expointCustomPermission.getExtensions();
            for (int j = 0; j < extensions.length; j++) {
                IConfigurationElement[] elements = extensions[j].getConfigurationElements();
                for (int i = 0; i < elements.length; i++) {
                    try {
                        String name = elements[i].getAttribute("name");
                        // createExecutableExtension loads and instantiates the class named in the
                        // element's page attribute through the contributing plug-in's class
                        // loader, so each call creates new factory objects.
                        ICustomPermissionTabFactory contribCustomPermissionTab = (ICustomPermissionTabFactory) elements[i].createExecutableExtension("page");
                        list.add(new CustomPermissionTab(name, contribCustomPermissionTab));
                    } catch (InvalidRegistryObjectException e) {
                        // A failing element is logged and skipped, so the remaining elements still
                        // load; the exception itself is not passed to the log.
                        log.error("Error when using the extention point org.renterio.ecm.rcp.usermanager.customPermissionTab");
                    } catch (CoreException e) {
                        log.error("Error when using the extention point org.renterio.ecm.rcp.usermanager.customPermissionTab");
                    }
                }
            }
            return list;
        } else {
            return list;
        }
    }

}
