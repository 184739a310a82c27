/*
 * Writes four 400×300 images (three PNG and one BMP, with mixed-case extensions) and a text file
 * into a temporary directory. It then opens the View in a plain shell over that directory, with
 * the plug-in's preferences replaced by reflection. Two tests pump the display's event loop until
 * background loading shows thumbnails, then check the item count, thumbnail sizes, the stored
 * directory, selection between viewer and grid, range selection by keyboard, and reloading after a
 * resize. A third test drives a non-virtual PhotoGrid directly. Each test ends by pumping events
 * for 600 ms before the shell is disposed.
 */
package org.renterio.imagegrid.testapp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.renterio.apogee.swt.photogrid.PhotoGrid;
import org.renterio.apogee.swt.photogrid.PhotoGridItem;
import org.renterio.apogee.ui.viewers.photogrid.PhotoGridViewer;

/**
 * The image grid view over a directory of generated images, in a plain JVM (no workbench).
 */
class ImageGridTest {

    @TempDir
    Path dir;

    Display display;

    Shell shell;

    Preferences preferences = new Preferences();

    View view;

    @BeforeEach
    void openView() throws Exception {
        for (String name : new String[] { "a.png", "b.PNG", "c.bmp", "d.png" }) {
            // The data is 24-bit direct colour, given by red, green and blue masks.
            ImageData data = new ImageData(400, 300, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
            ImageLoader loader = new ImageLoader();
            loader.data = new ImageData[] { data };
            loader.save(dir.resolve(name).toString(), name.endsWith("bmp") ? SWT.IMAGE_BMP : SWT.IMAGE_PNG);
        }
        // This file is not an image, so it must not be listed: four items are expected below.
        Files.writeString(dir.resolve("notes.txt"), "not an image");
        // without OSGi the plug-in has no preferences of its own: it gets plain ones
        Field field = Plugin.class.getDeclaredField("preferences");
        field.setAccessible(true);
        // The field is set on a fresh Activator, whose constructor also makes it the instance that
        // getDefault returns.
        field.set(new Activator(), preferences);
        display = Display.getDefault();
        shell = new Shell(display);
        shell.setLayout(new FillLayout());
        shell.setSize(600, 400);
        view = new View();
        view.createPartControl(shell);
        shell.open();
        view.openDirectory(dir.toFile());
    }

    @AfterEach
    void close() throws InterruptedException {
        // the grid re-requests images 500 ms after a size change: let that run before disposing
        long end = System.currentTimeMillis() + 600;
        // readAndDispatch returns false when no event is waiting; the loop then sleeps instead of
        // spinning.
        while (System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                Thread.sleep(20);
            }
        }
        shell.dispose();
    }

    /**
     * Reads the view's private viewer field by reflection.
     */
    PhotoGridViewer viewer() throws Exception {
        Field viewer = View.class.getDeclaredField("viewer");
        viewer.setAccessible(true);
        return (PhotoGridViewer) viewer.get(view);
    }

    /**
     * Pumps events for up to 10 seconds until the condition holds, then asserts it, so a timeout
     * fails the test instead of hanging it.
     */
    void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            if (!display.readAndDispatch()) {
                Thread.sleep(20);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * True only when each item has an undisposed image wider than the given width, so
     * allImagesWider(grid, 0) waits until every item has an image.
     */
    boolean allImagesWider(PhotoGrid grid, int width) {
        for (PhotoGridItem item : grid.getItems()) {
            if (item.getImage() == null || item.getImage().isDisposed() || item.getImage().getBounds().width <= width) {
                return false;
            }
        }
        return true;
    }

    @Test
    void theImageFilesOfTheDirectoryShowWithTheirThumbnails() throws Exception {
        PhotoGrid grid = viewer().getPhotoGrid();
        // Four of the five files count (a.png, b.PNG, c.bmp, d.png); notes.txt does not.
        assertEquals(4, grid.getItemCount());
        assertEquals(dir.toFile().getAbsolutePath(), preferences.getString("lastOpenedDirectory"));
        runUntil(() -> allImagesWider(grid, 0));
        for (PhotoGridItem item : grid.getItems()) {
            // A 400×300 image scaled into the default 100×100 hint uses scale = min(100/400,
            // 100/300) = 0.25, which gives 100×75.
            assertEquals(100, item.getImage().getBounds().width);
            assertEquals(75, item.getImage().getBounds().height);
            assertTrue(item.getText().matches("[abcd]\\.(png|PNG|bmp)"), item.getText());
        }
    }

    @Test
    void selectionAndItemSize() throws Exception {
        PhotoGridViewer viewer = viewer();
        File c = dir.resolve("c.bmp").toFile();
        runUntil(() -> allImagesWider(viewer.getPhotoGrid(), 0));
        // Setting the selection on the viewer must select the grid item whose data is that file.
        viewer.setSelection(new StructuredSelection(c));
        int index = viewer.getPhotoGrid().getSelectionIndices()[0];
        assertEquals(c, viewer.getPhotoGrid().getItem(index).getData());
        PhotoGrid grid = viewer.getPhotoGrid();
        grid.setSelection(new PhotoGridItem[] { grid.getItem(0), grid.getItem(2) });
        assertArrayEquals(new int[] { 0, 2 }, IntStream.of(grid.getSelectionIndices()).sorted().toArray());
        // A selection set on the grid reads back through the viewer as elements, in the order of
        // the indices.
        viewer.getPhotoGrid().setSelection(new int[] { 0, 3 });
        assertEquals(List.of(viewer.getPhotoGrid().getItem(0).getData(), viewer.getPhotoGrid().getItem(3).getData()),
                viewer.getStructuredSelection().toList());
        // select adds to the selection
        grid.select(1);
        assertArrayEquals(new int[] { 0, 1, 3 }, IntStream.of(grid.getSelectionIndices()).sorted().toArray());
        // Shift+Down on the last item keeps the range within the items
        grid.deselectAll();
        grid.select(3);
        Event down = new Event();
        down.keyCode = SWT.ARROW_DOWN;
        down.stateMask = SWT.SHIFT;
        // The key event goes straight to the grid's listeners; with only item 3 selected and no
        // item below it, the selection stays [3].
        grid.notifyListeners(SWT.KeyDown, down);
        assertArrayEquals(new int[] { 3 }, grid.getSelectionIndices());

        // The 100×75 thumbnails no longer fit once the size grows. The expected width of 300
        // matches 400×300 scaled by min(300/400, 300/300) = 0.75, which gives 300×225.
        viewer.getPhotoGrid().setPreferredItemSize(300, 300);
        // the visible items are loaded again at the new size
        PhotoGridItem first = viewer.getPhotoGrid().getItem(0);
        // The replaced image is disposed later on the UI thread, so the item can briefly hold a
        // disposed image; the check guards against that.
        runUntil(() -> !first.getImage().isDisposed() && first.getImage().getBounds().width == 300);
        assertEquals(300, viewer.getPhotoGrid().getPreferredItemWidth());
    }

    /**
     * Appends an item through the two-argument constructor, which uses index -1.
     */
    PhotoGridItem item(PhotoGrid grid, String text) {
        PhotoGridItem item = new PhotoGridItem(grid, SWT.NONE);
        item.setText(text);
        return item;
    }

    @Test
    void aPlainGridRemovesSelectsAndPaintsItsItems() throws Exception {
        Shell other = new Shell(display);
        other.setLayout(new FillLayout());
        // Without the VIRTUAL style, the grid has only the items made by item().
        PhotoGrid grid = new PhotoGrid(other, SWT.MULTI | SWT.V_SCROLL);
        for (String text : new String[] { "a", "b", "c", "d" }) {
            item(grid, text);
        }
        // not laid out yet
        grid.setSelection(new int[] { 0 });
        grid.clear(3);
        grid.remove(new int[] { 2, 1, 7 });
        // Only "a" is expected to remain, once null entries are filtered out of getItems.
        assertEquals(List.of("a"), Stream.of(grid.getItems()).filter(i -> i != null).map(PhotoGridItem::getText).toList());
        grid.removeAll();
        item(grid, "e");
        // removeAll also drops the earlier selection, so the new item "e" is not selected.
        assertEquals(0, grid.getSelectionIndices().length);

        // a long label on a small item is cut
        grid.getItem(0).setText("a long label that does not fit");
        // A 2×2 item size gives the long label far too little room; print only has to paint it
        // without failing.
        grid.setPreferredItemSize(2, 2);
        other.setSize(300, 300);
        other.open();
        Image image = new Image(display, 300, 300);
        GC gc = new GC(image);
        grid.print(gc);
        gc.dispose();
        image.dispose();
        // a click on a cell without an item
        grid.setItemCount(40);
        Event click = new Event();
        click.button = 1;
        click.x = grid.getClientArea().width / 2;
        click.y = 2;
        // The event goes to the grid's mouse listeners at y = 2 in the middle of the client area,
        // and exactly one index must end up selected.
        grid.notifyListeners(SWT.MouseDown, click);
        assertEquals(1, grid.getSelectionIndices().length);

        other.dispose();
    }
}
