/*
 * Lazily loads and caches the user form contributors declared on the user forms contributor
 * extension point. getInstance hands out one shared object. Its first getContributions call
 * instantiates the class named by each element's contributionClass attribute, and later calls
 * return that same cached list.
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
import org.renterio.ecm.usermanager.utils.IUserFormContributor;

/**
 * Singleton for managing IUserFormContributor.
 *
 */
public class UserFormContributionExtensionPoint {

    private static final Log log = LogFactory.getLog(UserFormContributionExtensionPoint.class);

    private static UserFormContributionExtensionPoint singleton;

    /**
     * Stays null until the first getContributions call, so it doubles as the loaded flag; after
     * that it holds the cached contributors and is never reset.
     */
    private List<IUserFormContributor> contributorList;

    /**
     * Gets the singleton. Creates it if needed.
     *
     */
    public static UserFormContributionExtensionPoint getInstance() {
        if (singleton == null) {
            singleton = new UserFormContributionExtensionPoint();
        }
        return singleton;
    }

    /**
     * Singleton.
     */
    private UserFormContributionExtensionPoint() {

    }

    /**
     * Gets the registered IUserFormContributor. Loads them from extension point if it is the first call.
     *
     */
    public List<IUserFormContributor> getContributions() {
        // The list is assigned before loading starts. Even when the extension point is missing or
        // every element fails, later calls reuse that empty or partial list instead of reading the
        // registry again.
        if (contributorList == null) {
            contributorList = new ArrayList<IUserFormContributor>();
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint expointContributor = registry.getExtensionPoint("org.renterio.ecm.rcp.usermanager.userFormsContributor");
            if (expointContributor != null) {
                IExtension[] extensions = expointContributor.getExtensions();
                for (int j = 0; j < extensions.length; j++) {
                    IConfigurationElement[] elements;
                    elements = extensions[j].getConfigurationElements();
                    for (int i = 0; i < elements.length; i++) {
                        try {
                            IUserFormContributor contributor = (IUserFormContributor) elements[i].createExecutableExtension("contributionClass");
                            contributorList.add(contributor);
                        } catch (InvalidRegistryObjectException e) {
                            // Each failure is logged and that element is skipped; the rest of the
                            // contributors are still added.
                            log.error("Error while using the extention point org.renterio.ecm.rcp.usermanager.userFormsContributor");
                        } catch (CoreException e) {
                            log.error("Error while using the extention point org.renterio.ecm.rcp.usermanager.userFormsContributor");
                        }
                    }
                }
            }
        }
        // Callers receive the cached list itself, so any change one caller makes to it is seen by
        // every later caller.
        return contributorList;
    }

}
