/*
 * Renders a form Field as an SWT StyledText, single- or multi-line, and copies every edit back
 * into the field's value before firing the field's modify event. enableValidators reads the length
 * validators and turns them into line-style listeners that colour text past or short of a limit.
 * The widget's own line-style listener asks each registered listener in turn and merges their
 * ranges. When a maximum length is set, each edit also shows a countdown in the active editor's
 * status line and in a small tip shell under the widget; losing focus or disposing the widget
 * removes it. createContent must run before enableValidators, because the latter uses text and
 * visibleLines.
 */
package org.renterio.ecm.rcp.forms.swt;

import java.util.ArrayList;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineStyleEvent;
import org.eclipse.swt.custom.LineStyleListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.renterio.ecm.rcp.forms.api.Field;
import org.renterio.ecm.rcp.forms.api.Validator;
import org.renterio.ecm.rcp.forms.impl.RenderHelper;
import org.renterio.ecm.rcp.forms.validator.MaxLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MaxLineLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MinLenghtValidator;
import org.renterio.ecm.rcp.forms.validator.MinLineLenghtValidator;

public class TextFieldExt extends SWTField {
    /**
     * Extra style contributors asked by the widget's line-style listener; filled by
     * addLineStyleListener, including the handlers that enableValidators adds.
     */
    ArrayList<LineStyleListener> textFieldLineFieldlisteners;

    StyledText text;

    /**
     * Countdown tip shell, created on the first countdown and disposed on focus loss or widget
     * disposal, so it is null whenever no tip is shown.
     */
    Shell tip;

    Label tipLabel;

    /**
     * Set in createContent from RenderHelper.isMultiline, before the widget is built.
     */
    boolean multiline;

    /**
     * Stays 1 for single-line fields; for multi-line fields it comes from RenderHelper.getLines,
     * and it sizes both the height hint and the line limit in LineLenghtHandler.
     */
    int visibleLines = 1;

    public TextFieldExt(Field field) {
        super(field);
        textFieldLineFieldlisteners = new ArrayList<LineStyleListener>();
    }

    @Override
    protected Control createContent(final Composite composite,
            FormToolkit toolkit) {
        // The style bits are combined step by step, and the same value is checked again later to
        // choose the height hint.
        int style = SWT.BORDER;

        multiline = RenderHelper.isMultiline(field);
        if (multiline) {
            style |= SWT.MULTI;
            visibleLines = RenderHelper.getLines(field);

        } else {
            style |= SWT.SINGLE;
        }
        if (RenderHelper.isGrabbing(field)) {
            // Only grabbing fields get scroll bars; they also fill both directions in the layout
            // below.
            style |= SWT.H_SCROLL | SWT.V_SCROLL;
        }
        text = new StyledText(composite, style);
        if (multiline) {
            // A multi-line StyledText would take the Tab key for itself, so the key is cancelled
            // and focus moves to the next control instead.
            text.addKeyListener(new KeyListener() {

                public void keyPressed(KeyEvent e) {
                    if (e.character == '\t') {
                        e.doit = false;
                        text.traverse(SWT.TRAVERSE_TAB_NEXT);
                    }
                }

                public void keyReleased(KeyEvent e) {
                }
            });

        }
        // Merges the ranges of all registered listeners into one array for the line. If a listener
        // leaves styles that were already set, the earlier ranges come first and the new ones
        // follow: one earlier range plus one new range gives an array of two.
        text.addLineStyleListener(new LineStyleListener() {

            public void lineGetStyle(LineStyleEvent event) {

                // Walks the list backwards, so the listener added last is asked first.
                for (int i = textFieldLineFieldlisteners.size() - 1; i >= 0; i--) {
                    LineStyleListener listener = textFieldLineFieldlisteners.get(i);
                    StyleRange[] previous = event.styles;
                    listener.lineGetStyle(event);
                    if (event.styles != null) {
                        if (previous == null) {
                            continue;
                        }
                        StyleRange[] combined = new StyleRange[previous.length + event.styles.length];
                        int index = 0;
                        for (int j = 0; j < previous.length; j++) {
                            combined[index++] = previous[j];
                        }
                        for (int j = 0; j < event.styles.length; j++) {
                            combined[index++] = event.styles[j];
                        }
                        event.styles = combined;
                    }
                }
            }

        });

        Color bgColor, fgColor;

        bgColor = RenderHelper.getBgColor(field);
        fgColor = RenderHelper.getFgColor(field);
        if (bgColor != null) {
            text.setBackground(bgColor);
        }

        if (fgColor != null) {
            text.setForeground(fgColor);
        }
        // Single-line fields keep their natural height. Multi-line fields get room for
        // visibleLines text lines.
        int height = SWT.DEFAULT;
        if ((style & SWT.MULTI) != 0) {
            height = getHeight();
        }

        // Grabbing fields take all the space they are given. Other fields grab only horizontal
        // space and use the height hint: SWT.DEFAULT for single-line fields, getHeight() for
        // multi-line ones.
        if (RenderHelper.isGrabbing(field)) {
            GridDataFactory.fillDefaults().grab(true, true).applyTo(text);
        } else {
            GridDataFactory.fillDefaults().grab(true, false).hint(SWT.DEFAULT,
                    height).applyTo(text);
        }

        // The initial value is set before the modify listener is attached, so loading it neither
        // writes back into the field nor triggers a modify event.
        if (field.getValue() != null) {
            text.setText(field.getValue().toString());
        }

        text.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // Each keystroke stores the whole text as the field's value, then notifies the
                // field's own modify listeners.
                field.setValue(text.getText());
                triggerModifyEvent();
            }

        });
        return text;
    }

    /**
     * Listeners added here are asked before the ones added earlier, because the merge loop runs in
     * reverse.
     */
    public void addLineStyleListener(LineStyleListener listener) {
        textFieldLineFieldlisteners.add(listener);
    }

    public void removeLineStyleListener(LineStyleListener listener) {
        textFieldLineFieldlisteners.remove(listener);
    }

    /**
     * A limit of 0 means none. If several validators of one kind are present, the last one in the
     * list sets the limit. The line-length pair is tested with else-if, but the total-length
     * checks are independent.
     */
    @Override
    protected void enableValidators() {

        int min = 0;
        int max = 0;
        int lineLengthMin = 0;
        int lineLengthMax = 0;

        for (Validator validator : field.getValidators()) {
            if (validator instanceof MinLineLenghtValidator) {
                lineLengthMin = ((MinLineLenghtValidator) validator).getMinLineLength();
            } else if (validator instanceof MaxLineLenghtValidator) {
                lineLengthMax = ((MaxLineLenghtValidator) validator).getMaxLineLength();
            }
            if (validator instanceof MaxLenghtValidator) {
                max = ((MaxLenghtValidator) validator).getMaxLength();
            }
            if (validator instanceof MinLenghtValidator) {
                min = ((MinLenghtValidator) validator).getMinLength();
            }
        }

        // Total length is checked against document offsets, so this handler colours characters
        // past the max across the whole text.
        if (min > 0 || max > 0) {
            addLineStyleListener(new LenghtHandler(min, max));
        }

        // Per-line limits also get visibleLines, so lines past that count are marked as well.
        if (lineLengthMin > 0 || lineLengthMax > 0) {
            addLineStyleListener(new LineLenghtHandler(lineLengthMin,
                    lineLengthMax, visibleLines));
        }

        // An effectively final copy, so the anonymous listener below can read the max limit.
        final int maxLengthLimit = max;

        // countDown for Max Caracters at maximum
        final ModifyListener statusLineNumberOfCharacterListener = new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                // The message goes to the status line of the active editor, looked up again on
                // every edit.
                IStatusLineManager slm = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorSite().getActionBars().getStatusLineManager();
                String data = text.getText();
                if (data != null) {
                    // Shown only when a maximum exists. With a max of 10 and 12 characters typed,
                    // the message reads "Character count down : -2".
                    if (maxLengthLimit > 0) {
                        String message = "Character count down : "
                                + (maxLengthLimit - data.length());
                        slm.setMessage(message);
                        // showing a Tooltip
                        if (tip == null) {
                            // Built once and reused on later edits, until focus loss or disposal
                            // sets it back to null.
                            tip = new Shell(text.getShell(), SWT.ON_TOP
                                    | SWT.TOOL | SWT.NO_FOCUS);
                            tip.setBackground(text.getDisplay().getSystemColor(
                                    SWT.COLOR_INFO_BACKGROUND));
                            FillLayout layout = new FillLayout();
                            layout.marginWidth = 2;
                            tip.setLayout(layout);
                            tipLabel = new Label(tip, SWT.NONE);
                            tipLabel.setForeground(text.getDisplay().getSystemColor(
                                    SWT.COLOR_INFO_FOREGROUND));
                            tipLabel.setBackground(text.getDisplay().getSystemColor(
                                    SWT.COLOR_INFO_BACKGROUND));
                        }

                        tipLabel.setText(message);
                        // The tip is sized to its label and placed below the widget's top-left
                        // corner, at the tip's own height plus 2 pixels. A 15-pixel-high tip
                        // therefore sits 17 pixels below the widget's top edge.
                        Point size = tip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
                        Point location = text.toDisplay(0, 0);
                        tip.setBounds(location.x, location.y + size.y + 2,
                                size.x, size.y);
                        tip.setVisible(true);

                    }

                }
            }
        };
        // Clears the status line and disposes the tip, so the next edit builds a fresh one.
        FocusAdapter statusLineNumberOfCharacterFocusListener = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor().getEditorSite().getActionBars().getStatusLineManager().setMessage(
                        "");
                super.focusLost(e);
                if (tip != null) {
                    tip.close();
                    tipLabel.dispose();
                    tipLabel = null;
                    tip.dispose();
                    tip = null;
                }
            }
        };
        text.addModifyListener(statusLineNumberOfCharacterListener);
        text.addFocusListener(statusLineNumberOfCharacterFocusListener);
        // Both countdown listeners are detached, and a tip still shown is disposed, when the text
        // widget is disposed.
        text.addDisposeListener(new DisposeListener() {

            public void widgetDisposed(DisposeEvent e) {
                text.removeModifyListener(statusLineNumberOfCharacterListener);
                text.removeFocusListener(statusLineNumberOfCharacterFocusListener);
                if (tip != null) {
                    tip.dispose();
                    tip = null;
                }
            }
        });

    }

    /**
     * Colours violations of the total length limits. Start and length are document offsets, and
     * the same StyleRange objects are reused and changed on every call.
     */
    class LenghtHandler implements LineStyleListener {

        private Color maxBgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_RED);

        private Color maxFgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_BLACK);

        private Color minBgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_DARK_BLUE);

        private Color minFgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_YELLOW);

        private StyleRange[] mMaxStyles = new StyleRange[] { new StyleRange(0,
                0, maxFgcolor, maxBgcolor) };

        private StyleRange[] mMinStyles = new StyleRange[] { new StyleRange(0,
                0, minFgcolor, minBgcolor) };

        @SuppressWarnings("unused")
        private StyleRange[] mMinMaxStyles = new StyleRange[] {
                new StyleRange(0, 0, minFgcolor, minBgcolor),
                new StyleRange(0, 0, maxFgcolor, maxBgcolor) };

        /**
         * Placeholders; the constructor always replaces both values.
         */
        private int mMinTextLimit = -1;

        private int mMaxTextLimit = Integer.MAX_VALUE;

        public LenghtHandler(int min, int max) {
            mMaxTextLimit = max;
            mMinTextLimit = min;
        }

        public void lineGetStyle(LineStyleEvent event) {
            // lineEnd is the document offset just past this line. For example, a line of 5
            // characters at offset 8 ends at 13.
            int lineEnd = event.lineOffset + event.lineText.length();

            // With a max of 10, that line gets start 10 and length 3. A line of 4 characters
            // starting at offset 12, already past the limit, is coloured whole: start 12, length
            // 4.
            if (mMaxTextLimit > 0 && lineEnd > mMaxTextLimit) {
                mMaxStyles[0].start = event.lineOffset > mMaxTextLimit ? event.lineOffset
                        : mMaxTextLimit;
                mMaxStyles[0].length = event.lineOffset > mMaxTextLimit ? event.lineText.length()
                        : lineEnd - mMaxTextLimit;
                event.styles = mMaxStyles;

            }
            // When the text up to the end of this line is shorter than the minimum, this style
            // replaces any max style. It starts at offset 0 with a length equal to the minimum.
            if (lineEnd < mMinTextLimit) {
                mMinStyles[0].start = 0;
                mMinStyles[0].length = mMinTextLimit;
                event.styles = mMinStyles;
            }
        }

        public int getMaxTextLimit() {
            return mMaxTextLimit;
        }

        public void setMaxTextLimit(int maxTextLimit) {
            mMaxTextLimit = maxTextLimit;
        }

        public int getMinTextLimit() {
            return mMinTextLimit;
        }

        public void setMinTextLimit(int minTextLimit) {
            mMinTextLimit = minTextLimit;
        }

    }

    /**
     * Colours lines that are too long or too short, and any line past the allowed count, using one
     * reusable StyleRange per allowed line.
     */
    class LineLenghtHandler implements LineStyleListener {
        int lineLengthMin;

        int lineLengthMax;

        int lines;

        private StyleRange[] minStyles;

        private StyleRange[] maxStyles;

        private StyleRange[] extraLinesStyle;

        private Color maxBgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_RED);

        private Color maxFgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_BLACK);

        private Color minBgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_DARK_BLUE);

        private Color minFgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_YELLOW);

        private Color extraLinesBgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_BLACK);

        private Color extraLinesFgcolor = Display.getCurrent().getSystemColor(
                SWT.COLOR_YELLOW);

        /**
         * lineCount is the field's visibleLines, as passed in by enableValidators.
         */
        public LineLenghtHandler(int min, int max, int lineCount) {
            lineLengthMin = min;
            lineLengthMax = max;
            // lines holds the last allowed zero-based line index. The per-line style arrays have
            // lineCount entries, so they can be indexed by any line up to lines.
            lines = lineCount - 1;
            minStyles = new StyleRange[lineCount];
            maxStyles = new StyleRange[lineCount];

            for (int i = 0; i < lineCount; i++) {
                maxStyles[i] = new StyleRange(0, 0, maxFgcolor, maxBgcolor);
                minStyles[i] = new StyleRange(0, 0, minFgcolor, minBgcolor);
            }
            extraLinesStyle = new StyleRange[] { new StyleRange(0, 0,
                    extraLinesFgcolor, extraLinesBgcolor) };

        }

        public void lineGetStyle(LineStyleEvent event) {
            // Works out the zero-based line from the event's offset, which is needed to pick that
            // line's StyleRange.
            int line = text.getLineAtOffset(event.lineOffset);
            if (line > lines) {
                int offset = text.getOffsetAtLine(lines);
                int length = text.getText().length();
                extraLinesStyle[0].start = offset;
                extraLinesStyle[0].length = length;
                event.styles = extraLinesStyle;
            } else {

                int textLength = event.lineText.length();
                // With a max of 20, a 25-character line at offset 30 gets start 50 and length 5.
                if (lineLengthMax > 0 && textLength > lineLengthMax) {
                    maxStyles[line].start = event.lineOffset + lineLengthMax;
                    maxStyles[line].length = textLength - lineLengthMax;
                    event.styles = new StyleRange[] { maxStyles[line] };
                }
                // A line shorter than the minimum is coloured whole, and this replaces any max
                // style set just above.
                if (textLength < lineLengthMin) {
                    minStyles[line].start = event.lineOffset;
                    minStyles[line].length = textLength;
                    event.styles = new StyleRange[] { minStyles[line] };
                }
            }
        }
    }

    /**
     * Needs text to exist already, since the height comes from the widget's font metrics.
     */
    private int getHeight() {

        // visibleLines comes from RenderHelper.getLines for multi-line fields. A value of 0 or less
        // falls back to a fixed 100 pixels.
        if (visibleLines > 0) {

            // Converts visibleLines character rows into pixels using the widget's font.
            return Dialog.convertHeightInCharsToPixels(getFontMetric(text), visibleLines);
        } else {
            return 100;
        }
    }

    public static FontMetrics getFontMetric(Control control) {
        // A GC is created only to read the control's font metrics and is disposed before
        // returning, so the caller has nothing to release.
        GC gc = new GC(control);
        FontMetrics fontMetrics = gc.getFontMetrics();
        gc.dispose();
        return fontMetrics;
    }

}
