/*
 * Shows the navigator tree, rooted at the Application singleton and driven by a NavigatorManager.
 * The view registers with ApplicationRegistry in its constructor and unregisters in dispose, so it
 * receives session events for its whole lifetime. A session connect reloads the root input and a
 * session close empties the tree.
 */
package org.renterio.ecm.rcp.views.navigator;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;
import org.renterio.eclipse.ui.views.AbstractView;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.ApplicationListener;
import org.renterio.ecm.rcp.ApplicationRegistry;
import org.renterio.ecm.rcp.actions.DocumentActionGroupsExtensionPoint;

public class NavigatorView extends AbstractView implements ApplicationListener {

    public static final String ID = "org.renterio.ecm.views.ApplicationNavigator";

    private static final Log log = LogFactory.getLog(NavigatorView.class);

    public NavigatorView() {
        super(new NavigatorManager());
        // Registration happens at construction, before the view is initialised, so dispose must
        // run to remove it.
        ApplicationRegistry.getInstance().addListener(this);
    }

    @Override
    protected Object getInitialInput() {
        return Application.getInstance();
    }

    @Override
    protected Collection<ActionGroup> createActionGroups() {
        ArrayList<ActionGroup> list = new ArrayList<ActionGroup>();
        list.add(new MainActionGroup(this));
        // The main group goes first, and extension-contributed groups are appended after it for
        // the same viewer.
        DocumentActionGroupsExtensionPoint.addActionGroupsFromExt(list,
                getViewer());
        return list;
    }

    @Override
    public void dispose() {
        ApplicationRegistry.getInstance().removeListener(this);
        // Each group is disposed before the list is cleared and dropped, and only then does the
        // base class dispose.
        for (ActionGroup group : actionGroups) {
            group.dispose();
        }
        actionGroups.clear();
        actionGroups = null;
        super.dispose();
    }

    public void handleEvent(int event, Application application) {
        if (event == ApplicationRegistry.SESSION_CONNECTED) {
            // A connect reloads the Application root, a close clears the tree with null input, and
            // every other event code is ignored.
            getViewer().setInput(getInitialInput());
        } else if (event == ApplicationRegistry.SESSION_CLOSED) {
            getViewer().setInput(null);
        }
    }

    @Override
    public void init(IViewSite site) throws PartInitException {
        super.init(site);
        PlatformUI.getWorkbench().getProgressService();
    }

}
