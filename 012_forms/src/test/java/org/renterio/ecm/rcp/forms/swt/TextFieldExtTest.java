/*
 * Checks pixel by pixel how a TextFieldExt colours characters against its validators. Each test
 * builds a field through the text helper, lays it out in a shell and lets SWT paint. It then
 * prints the StyledText into an image and reads the background colour at a chosen character. Text
 * past a maximum length shows red and a text short of its minimum shows dark blue. In a multi-line
 * field each line is judged on its own, and lines beyond the field's line count show black.
 */
package org.renterio.ecm.rcp.forms.swt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.rcp.forms.api.Validator;
import org.renterio.ecm.rcp.forms.validator.MaxLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MaxLineLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MinLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MinLineLenghtValidator;
import org.renterio.forms.utils.TextField;

/**
 * The colours a text field gives the characters past its limits, as it draws them.
 */
class TextFieldExtTest {

    Display display;

    Shell shell;

    @BeforeEach
    void open() {
        display = Display.getDefault();
        shell = new Shell(display);
        shell.setLayout(new GridLayout());
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * The text of a field holding the value, with the validators (its value is set before the
     * control exists: typing needs the workbench's status line).
     */
    StyledText text(int lines, String value, Validator... validators) {
        // Children from the previous call are disposed, so the shell holds one text at a time
        // while both halves of a test share it.
        for (org.eclipse.swt.widgets.Control child : shell.getChildren()) {
            child.dispose();
        }
        TextField field = new TextField("Text", lines);
        field.setValue(value);
        for (Validator validator : validators) {
            field.getValidators().add(validator);
        }
        // No toolkit is passed; the returned control is the StyledText that the tests paint.
        StyledText text = (StyledText) new TextFieldExt(field).createControl(shell, null);
        shell.setSize(400, 200);
        shell.layout();
        shell.open();
        flush();
        return text;
    }

    void flush() {
        // readAndDispatch returns false once no event is pending, so this loop runs the queued
        // layout and paint events until the display is idle.
        while (display.readAndDispatch()) {
            // paint
        }
    }

    /**
     * The background colour at the top left of a character, as the text draws itself.
     */
    static RGB background(StyledText text, int offset) {
        // The pixel one right of and one below the character's top-left corner lies inside its
        // cell, so the cell's background is sampled rather than its edge.
        Point at = text.getLocationAtOffset(offset);
        Image image = new Image(text.getDisplay(), text.getSize().x, text.getSize().y);
        GC gc = new GC(image);
        text.print(gc);
        gc.dispose();
        ImageData data = image.getImageData();
        image.dispose();
        // The palette turns the raw pixel value into an RGB, whatever the image depth.
        return data.palette.getRGB(data.getPixel(at.x + 1, at.y + 1));
    }

    RGB color(int swtColor) {
        return display.getSystemColor(swtColor).getRGB();
    }

    @Test
    void theTextPastTheMaximumIsRedAndAShortTextIsMarkedToTheMinimum() {
        // With at most 5 characters allowed, offset 6 (g) is past the limit, while offset 2 (c)
        // keeps the normal background.
        StyledText text = text(1, "abcdefgh", new MaxLenghtValidator(5));
        assertEquals(color(SWT.COLOR_RED), background(text, 6));
        assertEquals(text.getBackground().getRGB(), background(text, 2));

        // abc is 7 characters short of 10, and its character at offset 1 is marked dark blue.
        text = text(1, "abc", new MinLenghtValidator(10));
        assertEquals(color(SWT.COLOR_DARK_BLUE), background(text, 1));
    }

    @Test
    void eachLineIsMarkedPastItsLimitsAndTheLinesPastTheCountAreBlack() {
        // The lines start at offsets 0, 8, 13 and 16: offset 5 (f) is past 4 characters in
        // abcdefg, offset 9 (b) is within abcd, and offset 17 (x) lies on the fourth line of a
        // three-line field.
        StyledText text = text(3, "abcdefg\nabcd\nab\nextra", new MaxLineLenghtValidator(4));
        assertEquals(color(SWT.COLOR_RED), background(text, 5));
        assertEquals(text.getBackground().getRGB(), background(text, 9));
        // the field is three lines high: made higher, it shows the fourth
        text.setSize(text.getSize().x, 100);
        flush();
        assertEquals(color(SWT.COLOR_BLACK), background(text, 17));

        // abcd meets the minimum of 2, while the second line, a at offset 5, is one short and is
        // marked dark blue.
        text = text(3, "abcd\na", new MinLineLenghtValidator(2));
        assertEquals(text.getBackground().getRGB(), background(text, 1));
        assertEquals(color(SWT.COLOR_DARK_BLUE), background(text, 5));
    }
}
