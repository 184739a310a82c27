/*
 * Builds a view's control from a ViewerManager: the manager makes the viewer, which becomes the
 * site's selection provider and gets the subclass's initial input. With no initial input, the view
 * follows the page's post-selection and takes the first element selected in other parts as its
 * input. The subclass's action groups fill the view's action bars once, refill the context menu
 * each time it shows, and get the new selection as their context whenever it changes. Disposing
 * the view removes the listener and disposes the manager.
 */
package org.renterio.eclipse.ui.views;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.part.ViewPart;

/**
 * A view over the viewer of its viewer manager. Its action groups fill the view's tool bar, menu
 * and context menu, and act on the viewer's selection, which the view also provides to the
 * workbench. A view without an initial input shows what is selected in the other views.
 */
public abstract class AbstractView extends ViewPart {

    protected final ViewerManager manager;

    protected Collection<ActionGroup> actionGroups;

    private ISelectionListener selectionListener;

    public AbstractView(ViewerManager manager) {
        this.manager = manager;
    }

    protected abstract Object getInitialInput();

    protected abstract Collection<ActionGroup> createActionGroups();

    public StructuredViewer getViewer() {
        return manager.getViewer();
    }

    @Override
    public void createPartControl(Composite parent) {
        StructuredViewer viewer = manager.createViewer(parent);
        getSite().setSelectionProvider(viewer);
        Object input = getInitialInput();
        // A null input is passed on as well, which leaves the viewer empty until another part's
        // selection arrives.
        viewer.setInput(input);
        if (input == null) {
            selectionListener = (part, selection) -> {
                // The view's own selection, and empty or non-structured selections, are ignored,
                // so selecting inside this view never replaces its input.
                if (part != this && selection instanceof IStructuredSelection && !selection.isEmpty()) {
                    viewer.setInput(((IStructuredSelection) selection).getFirstElement());
                }
            };
            getSite().getPage().addPostSelectionListener(selectionListener);
        }
        Collection<ActionGroup> groups = createActionGroups();
        // A null result counts as no groups, so the loops below and fillContextMenu need no null
        // check.
        actionGroups = groups == null ? new ArrayList<ActionGroup>() : groups;
        MenuManager contextMenu = new MenuManager();
        // The menu is emptied before each showing, so fillContextMenu rebuilds it for the current
        // selection.
        contextMenu.setRemoveAllWhenShown(true);
        contextMenu.addMenuListener(this::fillContextMenu);
        viewer.getControl().setMenu(contextMenu.createContextMenu(viewer.getControl()));
        for (ActionGroup group : actionGroups) {
            group.fillActionBars(getViewSite().getActionBars());
        }
        viewer.addSelectionChangedListener(event -> {
            for (ActionGroup group : actionGroups) {
                group.setContext(new ActionContext(event.getSelection()));
                group.updateActionBars();
            }
        });
    }

    protected void fillContextMenu(IMenuManager menu) {
        for (ActionGroup group : actionGroups) {
            group.setContext(new ActionContext(getViewer().getSelection()));
            group.fillContextMenu(menu);
        }
    }

    @Override
    public void setFocus() {
        getViewer().getControl().setFocus();
    }

    @Override
    public void dispose() {
        if (selectionListener != null) {
            getSite().getPage().removePostSelectionListener(selectionListener);
        }
        manager.dispose();
        super.dispose();
    }
}
