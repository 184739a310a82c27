/*
 * Content provider for the test view that turns the viewer input into elements and, through the
 * inherited lazy base, builds an SWT image for each File by loading it from its absolute path.
 */
package org.renterio.imagegrid.testapp;

import java.io.File;
import java.util.Collection;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.renterio.apogee.ui.viewers.AbstractLazyImageProvider;

public class SimpleLazyImageProvider extends AbstractLazyImageProvider
        implements IStructuredContentProvider {

    @Override
    protected Image getImage(Object element) {
        if (element instanceof File) {
            return new Image(Display.getDefault(),
                    ((File) element).getAbsolutePath());
        } else {
            return null;
        }
    }

    public Object[] getElements(Object inputElement) {
        // Arrays are returned as they are and collections are copied into an array; any other
        // input, including null, yields no elements.
        if (inputElement instanceof Object[]) {
            return (Object[]) inputElement;
        } else if (inputElement instanceof Collection) {
            return ((Collection<?>) inputElement).toArray();
        } else {
            return new Object[0];
        }

    }
}
