/*
 * Builds a JFace viewer and serves its content and labels by asking the adapter factory for each
 * element's ItemAdapter. Subclasses supply the factory, the bare viewer and, optionally, the
 * column names. createViewer ties these together, and it must run before any other method, because
 * every one of them reads the viewer or adapterFactory field it sets. The content and label
 * providers go through getAdapter for every element. An element without an adapter gets no
 * children and no images, and its text comes from String.valueOf.
 */
package org.renterio.eclipse.ui.views;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableColorProvider;
import org.eclipse.jface.viewers.ITableFontProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Makes and runs a JFace viewer whose elements are shown through the item adapters of its
 * adapter factory. A double-click opens the selected element: a container with openContainer,
 * anything else with openInEditor.
 */
public abstract class ViewerManager {

    /**
     * Set by createViewer. It is null until then, so setInput, refresh, addFilter and
     * getSelectedResource must not be called earlier.
     */
    protected StructuredViewer viewer;

    /**
     * Set by createViewer before the viewer is made, because the providers and the double-click
     * listener look up adapters through it.
     */
    protected ItemAdapterFactory adapterFactory;

    protected abstract ItemAdapterFactory createAdapterFactory();

    /**
     * The viewer, without providers.
     */
    protected abstract StructuredViewer doCreateViewer(Composite parent);

    /**
     * The names of the columns the label provider is asked for; none for a viewer without columns.
     */
    protected String[] getColumns() {
        // An empty array gives a viewer with no named columns. Labels.column then maps every index
        // to null.
        return new String[0];
    }

    /**
     * The order matters. The factory comes first so the providers can use it, and providers are
     * set before filters and drag and drop are added by the subclass hooks.
     */
    public StructuredViewer createViewer(Composite parent) {
        adapterFactory = createAdapterFactory();
        viewer = doCreateViewer(parent);
        viewer.setContentProvider(new ContentProvider());
        // The resource manager is owned by the viewer's control, so images made through it are
        // released when that control is disposed.
        viewer.setLabelProvider(new Labels(new LocalResourceManager(JFaceResources.getResources(), viewer.getControl())));
        viewer.addDoubleClickListener(event -> {
            Object element = getSelectedResource();
            ItemAdapter adapter = getAdapter(element);
            // An element with no adapter cannot be a container, so it goes to openInEditor.
            if (adapter != null && adapter.isContainer(element)) {
                openContainer(element);
            } else if (element != null) {
                // An empty selection gives a null element, and the double-click then does nothing.
                openInEditor(element);
            }
        });
        initFilters();
        initDragAndDrop();
        return viewer;
    }

    public StructuredViewer getViewer() {
        return viewer;
    }

    public void setInput(Object input) {
        viewer.setInput(input);
    }

    public void refresh() {
        viewer.refresh();
    }

    public void addFilter(ViewerFilter filter) {
        viewer.addFilter(filter);
    }

    /**
     * The first selected element, or null.
     */
    public Object getSelectedResource() {
        // Assumes the viewer's selection is structured, which holds for the StructuredViewer that
        // doCreateViewer returns.
        return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
    }

    protected ItemAdapter getAdapter(Object element) {
        return adapterFactory.getAdapter(element);
    }

    protected void openInEditor(Object element) {
    }

    protected void openContainer(Object element) {
    }

    protected void initFilters() {
    }

    protected void initDragAndDrop() {
    }

    public void dispose() {
    }

    /**
     * Also serves flat viewers. A table only uses getElements, while a tree also walks
     * getChildren, getParent and hasChildren.
     */
    class ContentProvider implements ITreeContentProvider {

        public Object[] getElements(Object input) {
            // The top-level rows are the children of the input itself, so the input must have an
            // adapter or the viewer stays empty.
            return getChildren(input);
        }

        public Object[] getChildren(Object parent) {
            ItemAdapter adapter = getAdapter(parent);
            Object[] children = adapter == null ? null : adapter.getChildren(parent);
            // A null from the adapter is turned into an empty array, so the viewer always gets an
            // array.
            return children == null ? new Object[0] : children;
        }

        public Object getParent(Object element) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : adapter.getParent(element);
        }

        public boolean hasChildren(Object element) {
            ItemAdapter adapter = getAdapter(element);
            return adapter != null && adapter.hasChildren(element);
        }
    }

    /**
     * Serves both plain labels for trees and per-column text, images, colours and fonts for
     * tables. Each column index is turned into the column name given to the adapter.
     */
    class Labels extends LabelProvider implements ITableLabelProvider, ITableColorProvider, ITableFontProvider {

        private final LocalResourceManager resources;

        /**
         * Caches one image per descriptor, so each descriptor is created through the resource
         * manager only once. Equal descriptors share an image.
         */
        private final Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();

        Labels(LocalResourceManager resources) {
            this.resources = resources;
        }

        private Image image(ImageDescriptor descriptor) {
            return descriptor == null ? null : images.computeIfAbsent(descriptor, d -> resources.create(d));
        }

        private String column(int index) {
            String[] columns = getColumns();
            // Indices past the declared columns give null. For example, with columns
            // {"title","author"}, index 2 asks the adapter for column null.
            return index < columns.length ? columns[index] : null;
        }

        @Override
        public String getText(Object element) {
            ItemAdapter adapter = getAdapter(element);
            // Without an adapter the text falls back to String.valueOf, for example "null" for a
            // null element.
            return adapter == null ? String.valueOf(element) : adapter.getText(element);
        }

        @Override
        public Image getImage(Object element) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : image(adapter.getImageDescriptor(element));
        }

        public String getColumnText(Object element, int index) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : adapter.getText(element, column(index));
        }

        public Image getColumnImage(Object element, int index) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : image(adapter.getImageDescriptor(element, column(index)));
        }

        public Color getForeground(Object element, int index) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : adapter.getForeground(element, column(index));
        }

        public Color getBackground(Object element, int index) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : adapter.getBackground(element, column(index));
        }

        public Font getFont(Object element, int index) {
            ItemAdapter adapter = getAdapter(element);
            return adapter == null ? null : adapter.getFont(element, column(index));
        }
    }
}
