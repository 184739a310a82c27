/*
 * Collects directory-name filters contributed through the Eclipse extension registry and combines
 * them with a logical AND. Until initialize runs, the filter list is empty and select accepts
 * everything. initialize reads every extension of the point and takes each element named "filter".
 * It then instantiates the class named by that element's class attribute in the contributing
 * bundle. One shared instance holds the list, and select accepts a name only when every loaded
 * filter accepts it.
 */
package org.renterio.ecm.rcp.wizards.directories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.IFilter;
import org.renterio.eclipse.ui.BundleObjectRef;
import org.renterio.eclipse.ui.ObjectRef;

public class DirectoryNameFiltersManager {

    public final static String XPOINT_DIRECTORY_NAME_FILTERS = "org.renterio.ecm.rcp.directoryNameFilters";
    public final static String E_FILTER = "filter";
    public final static String A_ID = "id";
    public final static String A_CLASS= "class";

    private static DirectoryNameFiltersManager instance = new DirectoryNameFiltersManager();
    /**
     * The list is never cleared, so each call to initialize appends the contributed filters again.
     * With an empty list, select returns true.
     */
    List<IFilter> filters = new ArrayList<IFilter>();

    public void initialize() {
        loadAdapterExtensionPoints();
    }

    public static DirectoryNameFiltersManager getInstance() {
        return instance;
    }

    public void loadAdapterExtensionPoints() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry
                .getExtensionPoint(XPOINT_DIRECTORY_NAME_FILTERS);

        // When no such extension point is registered, no filters are loaded and every name passes.
        if (point == null) {
            return;
        }

        IExtension[] extensions = point.getExtensions();
        for (int ie = 0; ie < extensions.length; ie++) {
            IExtension extension = extensions[ie];
            loadAdapterExtension(extension);
        }
    }

    private void loadAdapterExtension(IExtension extension) {
        IConfigurationElement[] elements = extension
                .getConfigurationElements();
        for (int i = 0; i < elements.length; i++) {
            IConfigurationElement element = elements[i];
            String elementName = element.getName();
            // Configuration elements with any other name are ignored.
            if (elementName.equals(E_FILTER)) {
                loadFilter(element);
            }
        }
    }

    private void loadFilter(IConfigurationElement element) {
        String pluginId = element.getNamespaceIdentifier();
        element.getAttribute(A_ID);
        String clazz = element.getAttribute(A_CLASS);
        ObjectRef ref = new ObjectRef(new BundleObjectRef(pluginId, clazz));
        // A contributed class that does not implement IFilter fails at this cast with
        // ClassCastException, and the rest of the elements are not loaded.
        filters.add((IFilter) ref.newInstance());
    }

    public boolean select(Object toTest) {
        // Stops at the first filter that rejects the name. For example, filters that answer true,
        // false and true give false without asking the third.
        for (IFilter filter : filters) {
            if (!filter.select(toTest)) {
                return false;
            }
        }
        return true;
    }

}
