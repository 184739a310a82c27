/*
 * Stand-in for the HTML composer widget of org.eclipsian (not served; an editing widget is a
 * renderer, so this one only shows the plain text of the DOM): a StyledText showing the text of an
 * HTML DOM (Xerces HTMLDocumentImpl), each block on its own lines, bold, italic and underline shown
 * as such. Typing, the edit and formatting commands, undo and redo change the DOM through
 * transactions that listeners may cancel; the caret and the selection are DOM positions.
 */
package org.eclipsian.swt.composer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import org.apache.html.dom.HTMLDocumentImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLDocument;

public class HyperComposer extends Composite {

    /** Elements shown on lines of their own. */
    private static final Set<String> BLOCKS = Set.of("P", "DIV", "H1", "H2", "H3", "H4", "H5", "H6",
            "PRE", "BLOCKQUOTE", "UL", "OL", "LI", "TABLE", "TR", "HR");

    /** The elements that align, indent and list commands act on. */
    private static final Set<String> PARAGRAPHS = Set.of("P", "DIV", "H1", "H2", "H3", "H4", "H5",
            "H6", "PRE", "LI", "TD", "TH");

    /** Commands the StyledText does itself; its deletes and pastes come back as edits. */
    private static final Map<String, Integer> WIDGET_COMMANDS = Map.ofEntries(
            Map.entry("cut", ST.CUT), Map.entry("copy", ST.COPY), Map.entry("paste", ST.PASTE),
            Map.entry("delete", ST.DELETE_NEXT), Map.entry("selectAll", ST.SELECT_ALL),
            Map.entry("nextWord", ST.WORD_NEXT), Map.entry("previousWord", ST.WORD_PREVIOUS),
            Map.entry("selectNextWord", ST.SELECT_WORD_NEXT),
            Map.entry("selectPreviousWord", ST.SELECT_WORD_PREVIOUS),
            Map.entry("deleteWordBackward", ST.DELETE_WORD_PREVIOUS),
            Map.entry("deleteWordForward", ST.DELETE_WORD_NEXT), Map.entry("moveTop", ST.TEXT_START),
            Map.entry("moveBottom", ST.TEXT_END), Map.entry("selectTop", ST.SELECT_TEXT_START),
            Map.entry("selectBottom", ST.SELECT_TEXT_END), Map.entry("lineNext", ST.LINE_DOWN),
            Map.entry("linePrevious", ST.LINE_UP), Map.entry("selectLineNext", ST.SELECT_LINE_DOWN),
            Map.entry("selectLinePrevious", ST.SELECT_LINE_UP),
            Map.entry("moveToLineBeginning", ST.LINE_START), Map.entry("moveToLineEnd", ST.LINE_END),
            Map.entry("selectToLineBeginning", ST.SELECT_LINE_START),
            Map.entry("selectToLineEnd", ST.SELECT_LINE_END));

    private static final Map<String, String> INLINE = Map.of("bold", "B", "italic", "I", "underline",
            "U", "subscript", "SUB", "superscript", "SUP");

    private static final Map<String, String> ALIGN = Map.of("alignLeft", "left", "alignRight", "right",
            "alignCenter", "center", "alignWidth", "justify");

    private static final Map<String, String> LISTS = Map.of("bullets", "UL", "numbering", "OL");

    private final StyledText text;

    private final Selection selection = new Selection();

    private final TransactionManager transactions = new TransactionManager();

    private HTMLDocument dom;

    /** The text nodes shown, in order. */
    private final List<Text> texts = new ArrayList<Text>();

    /** Where each shown node starts and ends in the shown text; elements in document order. */
    private final Map<Node, int[]> spans = new IdentityHashMap<Node, int[]>();

    private final List<Element> elements = new ArrayList<Element>();

    private boolean updating;

    /** Set after a block while rendering: what follows starts a new line. */
    private boolean lineEnded;

    public HyperComposer(Composite parent, int style) {
        super(parent, style);
        setLayout(new FillLayout());
        text = new StyledText(this, SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
        text.addVerifyListener(e -> {
            if (!updating) {
                e.doit = false;
                replace(e.start, e.end, e.text);
            }
        });
        text.addCaretListener(e -> {
            if (!updating) {
                selectFromWidget();
            }
        });
        // a click moves the caret before the widget collapses its selection
        text.addListener(SWT.MouseDown, e -> selectFromWidget());
        setDOM(new HTMLDocumentImpl());
    }

    public HTMLDocument getDOM() {
        return dom;
    }

    /**
     * Shows another DOM, with empty undo and redo stacks and the caret at its start.
     */
    public void setDOM(HTMLDocument dom) {
        this.dom = dom;
        transactions.undo.clear();
        transactions.redo.clear();
        show(0, 0);
    }

    public Selection getSelection() {
        return selection;
    }

    public ITransactionManager getTransactionManager() {
        return transactions;
    }

    @Override
    public void setMenu(Menu menu) {
        super.setMenu(menu);
        text.setMenu(menu);
    }

    @Override
    public void addFocusListener(FocusListener listener) {
        text.addFocusListener(listener);
    }

    @Override
    public void removeFocusListener(FocusListener listener) {
        text.removeFocusListener(listener);
    }

    public void print() {
        if (Printer.getDefaultPrinterData() != null) {
            text.print();
        }
    }

    public void execCommand(String command) {
        execCommand(command, null);
    }

    /**
     * Runs a command; the color commands (foreColor, hiliteColor, backColor) take the color as value.
     */
    public void execCommand(String command, String value) {
        Integer action = WIDGET_COMMANDS.get(command);
        if (action != null) {
            text.invokeAction(action);
            selectFromWidget();
        } else if ("undo".equals(command)) {
            transactions.undo();
        } else if ("redo".equals(command)) {
            transactions.redo();
        } else if ("deleteToLineBeginning".equals(command) || "deleteToLineEnd".equals(command)) {
            text.invokeAction("deleteToLineEnd".equals(command) ? ST.SELECT_LINE_END : ST.SELECT_LINE_START);
            if (text.getSelectionCount() > 0) {
                text.invokeAction(ST.DELETE_NEXT);
            }
            selectFromWidget();
        } else if (INLINE.containsKey(command)) {
            String tag = INLINE.get(command);
            boolean on = queryCommandState(command);
            changeTexts(t -> {
                Element element = ancestor(t, tag);
                if (on && element != null) {
                    unwrap(element);
                } else if (!on && element == null) {
                    wrap(t, tag);
                }
            });
        } else if (ALIGN.containsKey(command)) {
            boolean on = queryCommandState(command);
            changeParagraphs(p -> {
                if (on) {
                    p.removeAttribute("align");
                } else {
                    p.setAttribute("align", ALIGN.get(command));
                }
            });
        } else if ("indent".equals(command)) {
            changeParagraphs(p -> wrap(p, "BLOCKQUOTE"));
        } else if ("outdent".equals(command)) {
            changeParagraphs(p -> {
                Element quote = ancestor(p, "BLOCKQUOTE");
                if (quote != null) {
                    unwrap(quote);
                }
            });
        } else if (LISTS.containsKey(command)) {
            boolean on = queryCommandState(command);
            changeParagraphs(p -> {
                Element item = ancestor(p, "LI");
                if (on && item != null) {
                    Node list = item.getParentNode();
                    while (item.getFirstChild() != null) {
                        list.getParentNode().insertBefore(item.getFirstChild(), list);
                    }
                    list.removeChild(item);
                    if (((Element) list).getElementsByTagName("LI").getLength() == 0) {
                        list.getParentNode().removeChild(list);
                    }
                } else if (!on && item == null) {
                    wrap(wrap(p, "LI"), LISTS.get(command));
                }
            });
        } else if ("fontIncrease".equals(command) || "fontDecrease".equals(command)) {
            int step = "fontIncrease".equals(command) ? 1 : -1;
            changeTexts(t -> {
                Element font = ancestor(t, "FONT");
                if (font == null || !font.hasAttribute("size")) {
                    font = wrap(t, "FONT");
                    font.setAttribute("size", "3");
                }
                int size = Integer.parseInt(font.getAttribute("size").trim()) + step;
                font.setAttribute("size", Integer.toString(Math.max(1, Math.min(7, size))));
            });
        } else if ("foreColor".equals(command)) {
            changeTexts(t -> wrap(t, "FONT").setAttribute("color", value));
        } else if ("hiliteColor".equals(command)) {
            changeTexts(t -> wrap(t, "SPAN").setAttribute("style", "background-color: " + value));
        } else if ("backColor".equals(command)) {
            perform(() -> dom.getBody().setAttribute("bgcolor", value), selection.anchor(), selection.focus());
        }
    }

    /**
     * Whether the checked state of a command holds at the caret (bold text, a centered paragraph…).
     */
    public boolean queryCommandState(String command) {
        Element container = selection.getContainer();
        if (container == null) {
            return false;
        }
        if (INLINE.containsKey(command)) {
            return ancestor(container, INLINE.get(command)) != null;
        }
        Element paragraph = paragraph(container);
        if (ALIGN.containsKey(command)) {
            return paragraph != null && ALIGN.get(command).equalsIgnoreCase(paragraph.getAttribute("align"));
        }
        if (LISTS.containsKey(command)) {
            Element item = ancestor(container, "LI");
            return item != null && LISTS.get(command).equals(item.getParentNode().getNodeName());
        }
        return false;
    }

    public boolean queryCommandEnabled(String command) {
        if ("undo".equals(command)) {
            return transactions.canUndo();
        } else if ("redo".equals(command)) {
            return transactions.canRedo();
        } else if ("cut".equals(command) || "copy".equals(command)) {
            return text.getSelectionCount() > 0;
        }
        return true;
    }

    /**
     * Inserts an element after the paragraph holding the caret (at the caret in the body itself).
     */
    public void insert(Element element) {
        Node at = selection.focusNode;
        int offset = selection.focusOffset;
        perform(() -> {
            Element body = dom.getBody();
            if (at == body) {
                body.insertBefore(element, body.getChildNodes().item(offset));
            } else {
                Node top = at;
                while (top.getParentNode() != body) {
                    top = top.getParentNode();
                }
                body.insertBefore(element, top.getNextSibling());
            }
        }, selection.anchor(), selection.focus());
        if (element.getParentNode() != null) {
            int[] span = spans.get(element);
            select(span[1], span[1]);
            showSelection();
        }
    }

    /**
     * The word at the caret, null when there is none.
     */
    public String getWord() {
        int[] range = word(selection.focus(), selection.focus());
        return range[0] < range[1] ? text.getText(range[0], range[1] - 1) : null;
    }

    public void replaceWord(String replacement) {
        int[] range = word(selection.focus(), selection.focus());
        replace(range[0], range[1], replacement);
    }

    /**
     * Replaces the shown text between two offsets; typed at the caret, the text goes where the
     * caret is in the DOM (a caret set at the start of an element stays in it).
     */
    private void replace(int start, int end, String replacement) {
        perform(() -> {
            Position at = start == end && start == selection.focus()
                    ? new Position(selection.focusNode, selection.focusOffset) : position(start);
            for (Text t : texts) {
                int[] span = spans.get(t);
                int from = Math.max(start, span[0]) - span[0];
                int to = Math.min(end, span[1]) - span[0];
                if (from < to) {
                    t.deleteData(from, to - from);
                }
            }
            if (replacement.isEmpty()) {
                return;
            }
            if (at.node instanceof Text) {
                ((Text) at.node).insertData(at.offset, replacement);
            } else {
                at.node.insertBefore(dom.createTextNode(replacement), at.node.getChildNodes().item(at.offset));
            }
        }, start + replacement.length(), start + replacement.length());
    }

    /**
     * Applies a change to each text node within the selection, split at its ends (the word at the
     * caret when nothing is selected).
     */
    private void changeTexts(Consumer<Text> change) {
        int[] range = word(selection.anchor(), selection.focus());
        perform(() -> {
            List<Text> found = new ArrayList<Text>();
            for (Text t : texts) {
                int[] span = spans.get(t);
                int from = Math.max(range[0], span[0]) - span[0];
                int to = Math.min(range[1], span[1]) - span[0];
                if (from < to) {
                    if (to < t.getLength()) {
                        t.splitText(to);
                    }
                    found.add(from > 0 ? t.splitText(from) : t);
                }
            }
            found.forEach(change);
        }, selection.anchor(), selection.focus());
    }

    /**
     * Applies a change to each paragraph within the selection; text right in the body becomes a
     * paragraph first, white space between blocks stays as it is.
     */
    private void changeParagraphs(Consumer<Element> change) {
        int start = Math.min(selection.anchor(), selection.focus());
        int end = Math.max(selection.anchor(), selection.focus());
        perform(() -> {
            Set<Element> found = new LinkedHashSet<Element>();
            Element body = dom.getBody();
            for (Text t : texts) {
                int[] span = spans.get(t);
                Element paragraph = paragraph(t);
                if (span[0] <= end && start <= span[1] && (paragraph != null || !t.getData().isBlank())) {
                    if (paragraph == null) {
                        Node top = t;
                        while (top.getParentNode() != body) {
                            top = top.getParentNode();
                        }
                        paragraph = BLOCKS.contains(top.getNodeName()) ? (Element) top : wrap(top, "P");
                    }
                    found.add(paragraph);
                }
            }
            found.forEach(change);
        }, selection.anchor(), selection.focus());
    }

    private int[] word(int anchor, int focus) {
        int[] range = { Math.min(anchor, focus), Math.max(anchor, focus) };
        if (range[0] == range[1]) {
            String shown = text.getText();
            while (range[0] > 0 && Character.isLetterOrDigit(shown.charAt(range[0] - 1))) {
                range[0]--;
            }
            while (range[1] < shown.length() && Character.isLetterOrDigit(shown.charAt(range[1]))) {
                range[1]++;
            }
        }
        return range;
    }

    private static Element ancestor(Node node, String name) {
        for (Node n = node; n != null; n = n.getParentNode()) {
            if (name.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element paragraph(Node node) {
        for (Node n = node; n != null; n = n.getParentNode()) {
            if (PARAGRAPHS.contains(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private Element wrap(Node node, String name) {
        Element element = dom.createElement(name);
        node.getParentNode().replaceChild(element, node);
        element.appendChild(node);
        return element;
    }

    private static void unwrap(Element element) {
        while (element.getFirstChild() != null) {
            element.getParentNode().insertBefore(element.getFirstChild(), element);
        }
        element.getParentNode().removeChild(element);
    }

    /**
     * Performs a change as a transaction, unless a listener cancels it, then shows the DOM with the
     * given selection.
     */
    private void perform(Runnable change, int anchor, int focus) {
        Transaction transaction = new Transaction();
        if (transactions.about(transaction, true)) {
            transaction.before = dom.getDocumentElement().cloneNode(true);
            change.run();
            dom.getBody().normalize();
            removeEmptyInlines();
            transaction.after = dom.getDocumentElement().cloneNode(true);
            transactions.undo.push(transaction);
            transactions.redo.clear();
            show(anchor, focus);
            transactions.done(transaction, true);
        }
    }

    /**
     * Drops the formatting elements whose text was deleted.
     */
    private void removeEmptyInlines() {
        for (String tag : List.of("B", "I", "U", "SUB", "SUP", "FONT", "SPAN")) {
            NodeList found = dom.getBody().getElementsByTagName(tag);
            for (int i = found.getLength() - 1; i >= 0; i--) {
                if (found.item(i).getFirstChild() == null) {
                    found.item(i).getParentNode().removeChild(found.item(i));
                }
            }
        }
    }

    private void restore(Node snapshot) {
        int anchor = selection.anchor();
        int focus = selection.focus();
        dom.replaceChild(snapshot.cloneNode(true), dom.getDocumentElement());
        show(anchor, focus);
    }

    private void show(int anchor, int focus) {
        texts.clear();
        spans.clear();
        elements.clear();
        StringBuilder out = new StringBuilder();
        List<StyleRange> styles = new ArrayList<StyleRange>();
        lineEnded = false;
        render(dom.getBody(), out, styles);
        updating = true;
        text.setText(out.toString());
        text.setStyleRanges(styles.toArray(new StyleRange[0]));
        updating = false;
        select(Math.min(anchor, out.length()), Math.min(focus, out.length()));
        showSelection();
    }

    private void render(Node node, StringBuilder out, List<StyleRange> styles) {
        String name = node.getNodeName();
        boolean block = BLOCKS.contains(name);
        if (block || (lineEnded && node instanceof Text && ((Text) node).getLength() > 0)) {
            newLine(out);
            lineEnded = false;
        }
        int start = out.length();
        if (node instanceof Text) {
            texts.add((Text) node);
            out.append(((Text) node).getData());
            StyleRange style = new StyleRange(start, out.length() - start, null, null,
                    (ancestor(node, "B") != null ? SWT.BOLD : 0) | (ancestor(node, "I") != null ? SWT.ITALIC : 0));
            style.underline = ancestor(node, "U") != null;
            if (style.length > 0 && (style.fontStyle != 0 || style.underline)) {
                styles.add(style);
            }
        } else if (node instanceof Element) {
            elements.add((Element) node);
            if ("BR".equals(name)) {
                out.append('\n');
            } else if ("HR".equals(name)) {
                out.append("----------");
            }
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            render(child, out, styles);
        }
        spans.put(node, new int[] { start, out.length() });
        if (block) {
            lineEnded = true;
        } else if ("TD".equals(name) || "TH".equals(name)) {
            out.append('\t');
        }
    }

    private static void newLine(StringBuilder out) {
        if (out.length() > 0 && out.charAt(out.length() - 1) != '\n') {
            out.append('\n');
        }
    }

    private record Position(Node node, int offset) {
    }

    /**
     * The DOM position of an offset in the shown text: in a text node when one is there, else in
     * the innermost element there. Where white space between blocks ends and a block's text
     * starts, the position is in the block.
     */
    private Position position(int offset) {
        Text in = null;
        for (Text t : texts) {
            int[] span = spans.get(t);
            if (span[0] <= offset && offset <= span[1]
                    && (in == null || in.getData().isBlank() && paragraph(in) == null)) {
                in = t;
            }
        }
        if (in != null) {
            return new Position(in, offset - spans.get(in)[0]);
        }
        Node found = dom.getBody();
        for (Element element : elements) {
            int[] span = spans.get(element);
            if (span[0] <= offset && offset <= span[1]) {
                found = element;
            }
        }
        int index = 0;
        for (Node child = found.getFirstChild(); child != null; child = child.getNextSibling()) {
            int[] span = spans.get(child);
            if (span != null && span[1] <= offset) {
                index++;
            }
        }
        return new Position(found, index);
    }

    private int offset(Node node, int offset) {
        int[] span = spans.get(node);
        if (span == null) {
            return 0;
        }
        if (node instanceof Text) {
            return Math.min(span[0] + offset, span[1]);
        }
        Node child = node.getChildNodes().item(offset);
        return child != null && spans.containsKey(child) ? spans.get(child)[0] : span[1];
    }

    private void select(int anchor, int focus) {
        Position a = position(anchor);
        Position f = position(focus);
        selection.anchorNode = a.node;
        selection.anchorOffset = a.offset;
        selection.focusNode = f.node;
        selection.focusOffset = f.offset;
    }

    private void selectFromWidget() {
        Point range = text.getSelection();
        int caret = text.getCaretOffset();
        select(caret == range.x ? range.y : range.x, caret);
        notifyListeners(SWT.Selection, new Event());
    }

    private void showSelection() {
        updating = true;
        text.setSelection(selection.anchor(), selection.focus());
        updating = false;
        notifyListeners(SWT.Selection, new Event());
    }

    /**
     * The selection: from its anchor to its focus, where the caret is.
     */
    public class Selection {

        private Node anchorNode;

        private int anchorOffset;

        private Node focusNode;

        private int focusOffset;

        public void collapse(Node node, int offset) {
            anchorNode = node;
            focusNode = node;
            anchorOffset = offset;
            focusOffset = offset;
            showSelection();
        }

        public Node getFocusNode() {
            return focusNode;
        }

        public int getFocusOffset() {
            return focusOffset;
        }

        /**
         * The element holding the focus.
         */
        public Element getContainer() {
            Node node = focusNode;
            return (Element) (node instanceof Element ? node : node == null ? null : node.getParentNode());
        }

        int anchor() {
            return offset(anchorNode, anchorOffset);
        }

        int focus() {
            return offset(focusNode, focusOffset);
        }
    }

    private static class Transaction implements ITransaction {

        private boolean cancelled;

        private Node before;

        private Node after;

        public void cancel() {
            cancelled = true;
        }
    }

    private class TransactionManager implements ITransactionManager {

        private final Deque<Transaction> undo = new ArrayDeque<Transaction>();

        private final Deque<Transaction> redo = new ArrayDeque<Transaction>();

        private final List<ITransactionListener> listeners = new CopyOnWriteArrayList<ITransactionListener>();

        private final List<IUndoStackListener> stackListeners = new CopyOnWriteArrayList<IUndoStackListener>();

        public boolean canUndo() {
            return !undo.isEmpty();
        }

        public boolean canRedo() {
            return !redo.isEmpty();
        }

        public void addUndoStackListener(IUndoStackListener listener) {
            stackListeners.add(listener);
        }

        public void addTransactionListener(ITransactionListener listener) {
            listeners.add(listener);
        }

        public void removeTransactionListener(ITransactionListener listener) {
            listeners.remove(listener);
        }

        void undo() {
            Transaction transaction = undo.peek();
            if (transaction != null && about(transaction, false)) {
                redo.push(undo.pop());
                restore(transaction.before);
                done(transaction, false);
            }
        }

        void redo() {
            Transaction transaction = redo.peek();
            if (transaction != null && about(transaction, true)) {
                undo.push(redo.pop());
                restore(transaction.after);
                done(transaction, true);
            }
        }

        /**
         * Tells the listeners a transaction is about to be performed or revoked; false when one of
         * them cancelled it.
         */
        boolean about(Transaction transaction, boolean perform) {
            transaction.cancelled = false;
            for (ITransactionListener listener : listeners) {
                if (perform) {
                    listener.aboutToPerformTransaction(this, transaction);
                } else {
                    listener.aboutToRevokeTransaction(this, transaction);
                }
            }
            return !transaction.cancelled;
        }

        void done(Transaction transaction, boolean performed) {
            for (ITransactionListener listener : listeners) {
                if (performed) {
                    listener.transactionPerformed(this, transaction);
                } else {
                    listener.transactionRevoked(this, transaction);
                }
            }
            for (IUndoStackListener listener : stackListeners) {
                listener.undoStackChanged(this);
                listener.redoStackChanged(this);
            }
        }
    }
}
