/*
 * Lists the image files of a directory in a PhotoGridViewer and resizes the grid items from a
 * scale. openDirectory sets the filtered File array as input and stores the path in plugin
 * preferences, which createPartControl reads to reopen it on the next start. createPartControl
 * must run before openDirectory, because the viewer is built there.
 */
package org.renterio.imagegrid.testapp;

import java.io.File;
import java.io.FilenameFilter;

import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scale;
import org.eclipse.ui.part.ViewPart;
import org.renterio.apogee.swt.photogrid.PhotoGrid;
import org.renterio.apogee.ui.viewers.photogrid.PhotoGridViewer;

/**
 * Workbench view that shows the image files of a directory in a photo grid,
 * with a slider to change the item size.
 */

public class View extends ViewPart {

    public static final String ID = "org.renterio.imagegrid.view";

    private StructuredViewer viewer;

    public void openDirectory(File dir) {
        // Matching uses the lower-cased name, so IMG.JPG passes; listFiles returns null for a path
        // that cannot be listed, and that null becomes the input.
        File[] children = dir.listFiles(new FilenameFilter() {
            public boolean accept(File dir, String name) {
                String s = name.toLowerCase();
                if (s.endsWith(".jpg") || s.endsWith(".jpeg")
                        || s.endsWith(".gif") || s.endsWith(".png")
                        || s.endsWith(".bmp")) {
                    return true;
                }
                return false;
            }
        });
        viewer.setInput(children);
        // createPartControl reads this same key to reopen the directory.
        Activator.getDefault().getPluginPreferences().setValue(
                "lastOpenedDirectory", dir.getAbsolutePath());
    }

    public View() {
    }

    /**
     * This is a callback that will allow us to create the viewer and initialize
     * it.
     */
    public void createPartControl(Composite parent) {
        Composite control = new Composite(parent, SWT.NONE);
        control.setLayout(new GridLayout());

        viewer = new PhotoGridViewer(control, SWT.MULTI | SWT.V_SCROLL
                | SWT.VIRTUAL);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(
                viewer.getControl());
        // Because this provider is lazy, the viewer loads images through it and
        // ViewLabelProvider's null image is never used.
        viewer.setContentProvider(new SimpleLazyImageProvider());
        viewer.setLabelProvider(new ViewLabelProvider());

        // Providers are set first so the stored directory can be shown straight away; an empty,
        // missing or non-directory path is skipped.
        String lastDir = Activator.getDefault().getPluginPreferences().getString(
                "lastOpenedDirectory");
        if (lastDir != null && lastDir.length() > 0) {
            File dir = new File(lastDir);
            if (dir.exists() && dir.isDirectory()) {
                openDirectory(dir);
            }
        }

        viewer.addSelectionChangedListener(new ISelectionChangedListener() {

            public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection iss = (IStructuredSelection) event.getSelection();
                // Prints the selected File elements to standard output.
                System.out.println(iss.toList());
            }
        });

        Scale slider = new Scale(control, SWT.HORIZONTAL);
        GridDataFactory.swtDefaults().align(SWT.END, SWT.CENTER).hint(200, SWT.DEFAULT).applyTo(
                slider);
        // Item sizes run from 60 to 1600 in steps of 20; the start value of 100 is applied to the
        // grid directly because setSelection does not fire the selection listener.
        slider.setMinimum(60);
        slider.setMaximum(1600);
        slider.setIncrement(20);
        int initialValue = 100;
        slider.setSelection(initialValue);
        setItemSize(initialValue);
        slider.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                setItemSize(((Scale) e.widget).getSelection());
            }

        });

    }

    /**
     * The same value is used for width and height, so items are square; nothing happens if the
     * control is not a PhotoGrid.
     */
    private void setItemSize(int size) {
        Control control = viewer.getControl();
        if (control instanceof PhotoGrid) {
            ((PhotoGrid) control).setPreferredItemSize(size, size);
        }
    }

    /**
     * Passing the focus request to the viewer's control.
     */
    public void setFocus() {
        viewer.getControl().setFocus();
    }

    /**
     * Labels a File with its name and any other element with an empty string; it supplies no
     * image.
     */
    class ViewLabelProvider extends LabelProvider {

        @Override
        public Image getImage(Object obj) {
            return null;
        }

        @Override
        public String getText(Object obj) {
            if (obj instanceof File) {
                return ((File) obj).getName();
            }
            return "";
        }

    }
}
