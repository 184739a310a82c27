package org.renterio.ecm.rcp.editors;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.renterio.ecm.core.api.DocumentModel;

/**
 * A page of the document editor contributed through the extension point
 * org.renterio.ecm.rcp.documentPages: an element page with a class (a DocumentPage) or a factory
 * (a DocumentPageFactory), for the documents of its type (every document without one).
 */
public class PageDescriptor {

    public static final String XPOINT = "org.renterio.ecm.rcp.documentPages";

    protected final IConfigurationElement element;

    public PageDescriptor(IConfigurationElement element) {
        this.element = element;
    }

    /**
     * The contributions, in the order of the registry.
     */
    public static List<PageDescriptor> getDescriptors() {
        List<PageDescriptor> descriptors = new ArrayList<PageDescriptor>();
        for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(XPOINT)) {
            descriptors.add(new PageDescriptor(element));
        }
        return descriptors;
    }

    public String getId() {
        return element.getAttribute("id");
    }

    /**
     * A new page for the document, null when the contribution is not for its type; the page
     * itself still decides whether it accepts the document.
     */
    public DocumentPage createPage(DocumentModel doc) throws CoreException {
        String type = element.getAttribute("type");
        if (type != null && !type.equals(doc.getType())) {
            return null;
        }
        if (element.getAttribute("factory") != null) {
            return ((DocumentPageFactory) element.createExecutableExtension("factory")).getPage(this, doc);
        }
        return (DocumentPage) element.createExecutableExtension("class");
    }
}
