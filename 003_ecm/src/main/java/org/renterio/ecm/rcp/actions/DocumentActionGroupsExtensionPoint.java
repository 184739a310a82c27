package org.renterio.ecm.rcp.actions;

import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.actions.ActionGroup;
import org.renterio.eclipse.ui.BundleObjectRef;

/**
 * Reads the action groups contributed to the document views through the extension point
 * org.renterio.ecm.rcp.documentActionGroups: elements actionGroup, whose class is an ActionGroup
 * with a public constructor taking the view's viewer.
 */
public final class DocumentActionGroupsExtensionPoint {

    public static final String XPOINT = "org.renterio.ecm.rcp.documentActionGroups";

    private DocumentActionGroupsExtensionPoint() {
    }

    /**
     * Adds one new group per contribution; a contribution that cannot be made is printed and left
     * out.
     */
    public static void addActionGroupsFromExt(List<ActionGroup> groups, StructuredViewer viewer) {
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(XPOINT)) {
            try {
                Class<?> type = new BundleObjectRef(element.getNamespaceIdentifier(), element.getAttribute("class"))
                        .loadClass();
                groups.add((ActionGroup) type.getConstructor(StructuredViewer.class).newInstance(viewer));
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
