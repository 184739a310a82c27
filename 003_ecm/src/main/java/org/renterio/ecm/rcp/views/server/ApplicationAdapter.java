/*
 * Presents the Application singleton as the navigator's root node. While it is connected, it has
 * one child, the repository, and its label is the server name. Otherwise it has no children and
 * reads "Not connected". Every call reads isConnected again, so a viewer refresh after connecting
 * or disconnecting updates both the label and the children.
 */
package org.renterio.ecm.rcp.views.server;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.renterio.eclipse.ui.views.ItemAdapter;
import org.renterio.ecm.rcp.Application;

/**
 * The application as the navigator's root: its child is the repository of the connected server,
 * none when it is not connected.
 */
public class ApplicationAdapter implements ItemAdapter {

    public Object[] getChildren(Object object) {
        Application application = (Application) object;
        // Disconnected, this returns a fresh empty array rather than null, so the viewer receives
        // a valid, empty child list for the root.
        return application.isConnected() ? new Object[] { application.getRepository() } : new Object[0];
    }

    public Object getParent(Object object) {
        return null;
    }

    public boolean hasChildren(Object object) {
        // Must agree with getChildren: both test isConnected, so the root offers expansion only
        // when there is a repository child to show.
        return ((Application) object).isConnected();
    }

    public boolean isContainer(Object object) {
        return true;
    }

    public String getText(Object object) {
        Application application = (Application) object;
        // The label switches on the same flag as the children, so a connected root never shows
        // "Not connected" with a repository beneath it.
        return application.isConnected() ? application.getServerName() : "Not connected";
    }

    public String getText(Object object, String column) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object) {
        return null;
    }

    public ImageDescriptor getImageDescriptor(Object object, String column) {
        return null;
    }

    public Color getColor(Object object) {
        return null;
    }

    public Font getFont(Object object) {
        return null;
    }

    public Font getFont(Object object, String column) {
        return null;
    }

    public Color getBackground(Object object, String column) {
        return null;
    }

    public Color getForeground(Object object, String column) {
        return null;
    }
}
