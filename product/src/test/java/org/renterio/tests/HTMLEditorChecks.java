/*
 * Exercises the HTML editor control in a standalone shell: toolbar actions, undo and redo,
 * read-only mode, cursor commands, typing and clicking in the underlying StyledText, and spell
 * checking. A final check uses the editor page inside the document editor to save to the server.
 * Each check gets a new 700 by 400 shell holding an Editor, a subclass that runs the control's
 * actions by ID, and the shell is disposed afterwards. Results are read back from the control's
 * DOM by tag name, or from getText for the serialized markup. The find and findAll helpers are
 * also used by CollabChecks.
 */
package org.renterio.tests;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Robot;
import java.awt.event.InputEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipsian.composer.ui.actions.spell.SelectDictionaryAction;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.eclipsian.swt.composer.HyperComposer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.renterio.ecm.core.api.CoreSession;
import org.renterio.ecm.core.api.DocumentModel;
import org.renterio.ecm.core.api.impl.blob.StringBlob;
import org.renterio.ecm.editors.html.HTMLEditorControl;
import org.renterio.ecm.editors.html.spell.DefaultSpellDictionaryManager;
import org.renterio.ecm.editors.html.spell.SpellDictionary;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.renterio.ecm.editors.pages.HTMLEditorPage;
import org.renterio.ecm.rcp.Application;
import org.renterio.ecm.rcp.editors.DocumentEditor;
import org.renterio.ecm.rcp.editors.DocumentEditorInput;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLTableElement;
import org.w3c.dom.html.HTMLTableRowElement;

class HTMLEditorChecks {

    /**
     * Exposes getAction so the checks can run actions by ID without going through any toolbar.
     */
    static class Editor extends HTMLEditorControl {

        Editor(Composite parent) {
            super(parent, SWT.NONE);
            setToolbarItems(null);
        }

        IAction action(String id) {
            return getAction(id);
        }

        void run(String id) {
            getAction(id).run();
        }
    }

    Shell shell;

    Editor editor;

    @BeforeEach
    void open() {
        shell = new Shell(PlatformUI.getWorkbench().getDisplay());
        shell.setLayout(new FillLayout());
        editor = new Editor(shell);
        // The shell is sized before it opens, so the text is laid out at real screen positions,
        // which the click check relies on.
        shell.setSize(700, 400);
        shell.open();
    }

    @AfterEach
    void close() {
        shell.dispose();
    }

    /**
     * The control's widget is a HyperComposer, and its first child is the StyledText the checks
     * type into.
     */
    HyperComposer composer() {
        return (HyperComposer) editor.getControl();
    }

    /**
     * The DOM reports tag names in upper case, so callers pass names such as "B" or "LI".
     */
    int count(String tag) {
        return editor.getDOM().getBody().getElementsByTagName(tag).getLength();
    }

    /**
     * Counts P elements in document order under the body; a heading is not counted, so index 0 is
     * the first P.
     */
    Element paragraph(int index) {
        return (Element) editor.getDOM().getBody().getElementsByTagName("P").item(index);
    }

    @Test
    void theToolbarActionsChangeTheDocument() {
        editor.setText("<p>Hello world</p>");
        editor.run("selectAll");
        editor.run("html.bold");
        assertEquals("Hello world", editor.getDOM().getBody().getElementsByTagName("B").item(0).getTextContent());
        assertTrue(editor.getText().contains("<p><b>Hello world</b></p>"), editor.getText());
        // The bold action shows as checked while the selection is bold.
        assertTrue(editor.action("html.bold").isChecked());

        // The inserted table must have border "1" and three rows, each inside TBODY and each with
        // three cells, and the third cell of every row must have width "50".
        editor.run("html.insertTable");
        HTMLTableElement table = (HTMLTableElement) editor.getDOM().getBody().getElementsByTagName("TABLE").item(0);
        assertEquals("1", table.getBorder());
        assertEquals(3, table.getRows().getLength());
        for (int i = 0; i < 3; i++) {
            HTMLTableRowElement row = (HTMLTableRowElement) table.getRows().item(i);
            assertEquals("TBODY", row.getParentNode().getNodeName());
            assertEquals(3, row.getCells().getLength());
            assertEquals("50", ((Element) row.getCells().item(2)).getAttribute("width"));
        }
        editor.run("html.insertHR");
        assertEquals(1, count("HR"));
    }

    @Test
    void undoAndRedoFollowTheChanges() {
        editor.setText("<p>Hello</p>");
        assertFalse(editor.action("undo").isEnabled());
        editor.run("selectAll");
        editor.run("html.italic");
        assertEquals(1, count("I"));
        assertTrue(editor.action("undo").isEnabled());
        editor.run("undo");
        assertEquals(0, count("I"));
        assertFalse(editor.action("undo").isEnabled());
        assertTrue(editor.action("redo").isEnabled());
        editor.run("redo");
        assertEquals(1, count("I"));
        assertTrue(editor.getText().contains("<i>Hello</i>"));
    }

    @Test
    void readOnlyCancelsEditsAndUndo() {
        editor.setText("<p>Hello</p>");
        editor.setReadOnly(true);
        editor.run("selectAll");
        editor.run("html.bold");
        ((StyledText) composer().getChildren()[0]).insert("typed ");
        assertEquals(0, count("B"));
        assertEquals("Hello", paragraph(0).getTextContent());

        editor.setReadOnly(false);
        editor.run("html.bold");
        assertEquals(1, count("B"));
        // Bold was applied while the editor was editable; read-only mode then blocks undo as well,
        // so the B element stays.
        editor.setReadOnly(true);
        editor.run("undo");
        assertEquals(1, count("B"));
    }

    @Test
    void theCursorMovesBySentenceAndParagraph() {
        editor.setText("<p>Hi. Yo. Go</p><p>Next</p>");
        Text text = (Text) paragraph(0).getFirstChild();
        HyperComposer.Selection selection = composer().getSelection();
        // In "Hi. Yo. Go" the characters sit at offsets 0 to 9, so offset 7 is just after "Yo."
        // and offset 3 is just after "Hi.". Going back from 7 and going forward from 0 must both
        // land on 3.
        selection.collapse(text, 7);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.prevSentence");
        assertEquals(3, selection.getFocusOffset());
        selection.collapse(text, 0);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.nextSentence");
        assertEquals(3, selection.getFocusOffset());

        // at the end of the text the next sentence is the next paragraph's
        selection.collapse(text, 10);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.nextSentence");
        assertSame(paragraph(1), selection.getFocusNode());
        // at the start of a paragraph the previous sentence ends the paragraph before
        selection.collapse(paragraph(1).getFirstChild(), 0);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.prevSentence");
        assertSame(paragraph(0), selection.getFocusNode());
        // The position is given as the P element with child offset 1, which is just after its only
        // text node.
        assertEquals(1, selection.getFocusOffset());

        selection.collapse(text, 5);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.paragraphStart");
        assertSame(paragraph(0), selection.getFocusNode());
        // The paragraph start is given as the P element at child offset 0, not as a position
        // inside its text node.
        assertEquals(0, selection.getFocusOffset());

        // a paragraph of several nodes: its end is after the last one; past its first text the
        // next sentence is the next paragraph's
        editor.setText("<p>Hi <b>you</b> there. Go</p><p>Next</p>");
        selection.collapse(paragraph(0).getFirstChild(), 1);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.paragraphEnd");
        // The paragraph has three children, "Hi ", the B element and " there. Go", so offset 3 is
        // after the last one.
        assertEquals(3, selection.getFocusOffset());
        selection.collapse(paragraph(0).getLastChild(), 2);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.nextSentence");
        assertSame(paragraph(1), selection.getFocusNode());
    }

    @Test
    void textTypedAtAParagraphStartGoesIntoTheParagraph() {
        // The newlines become white-space text nodes between the blocks, and the H1 is not a P, so
        // paragraph(1) is "Next quarter".
        editor.setText("<h1>Plan</h1>\n<p>First.</p>\n<p>Next quarter</p>\n");
        StyledText widget = (StyledText) composer().getChildren()[0];
        composer().getSelection().collapse(paragraph(1).getFirstChild(), 4);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.paragraphStart");
        // After paragraphStart the caret sits before that white space; the typed text must still
        // go into the paragraph.
        widget.insert("[B]");
        assertEquals("[B]Next quarter", paragraph(1).getTextContent());

        // Placing the caret by StyledText offset at the start of "First." must also put typed text
        // inside that paragraph.
        widget.setCaretOffset(widget.getText().indexOf("First."));
        widget.insert("[A]");
        assertEquals("[A]First.", paragraph(0).getTextContent());

        // Bullets there lists that paragraph, not the white space before it
        composer().getSelection().collapse(paragraph(1).getFirstChild(), 4);
        editor.run("org.renterio.ecm.rcp.htmleditor.goto.paragraphStart");
        editor.run("html.bullets");
        assertEquals(1, count("LI"));
        // The LI's first child is the very same P element, so the paragraph itself was moved into
        // the list.
        assertSame(paragraph(1), editor.getDOM().getBody().getElementsByTagName("LI").item(0).getFirstChild());
    }

    /**
     * Clicks the widget at an offset with the system's own mouse events.
     */
    void click(StyledText widget, int offset) throws Exception {
        // The text position is converted to screen coordinates; the pointer goes one pixel right
        // and half a line down so it lands inside that character cell.
        Point at = widget.toDisplay(widget.getLocationAtOffset(offset));
        // java.awt.Robot needs a real, non-headless display; its constructor throws in a headless
        // environment.
        Robot robot = new Robot();
        robot.mouseMove(at.x + 1, at.y + widget.getLineHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // System mouse events arrive asynchronously, so the check waits until the caret reaches
        // the clicked offset.
        CollabChecks.waitFor(() -> widget.getCaretOffset() == offset);
    }

    @Test
    void aCommandAfterAClickActsAtTheClick() throws Exception {
        editor.setText("<p>Sales rose.</p>\n<p>Costs fell.</p>\n<p>The office moved.</p>");
        StyledText widget = (StyledText) composer().getChildren()[0];
        // The first click lands in "Sales" and the second between the "o" and "ffice" of "office".
        // Bold must then apply only to "office", at the last click.
        click(widget, widget.getText().indexOf("ales"));
        click(widget, widget.getText().indexOf("ffice"));
        editor.run("html.bold");
        assertEquals(1, count("B"));
        assertEquals("office", editor.getDOM().getBody().getElementsByTagName("B").item(0).getTextContent());
    }

    @Test
    void spellSuggestionsAndTheChosenDictionaryAreKept() throws Exception {
        // Two word lists go into a temporary directory that the system property points the
        // dictionary lookup at. The preferences are reset so that earlier runs do not decide
        // whether checking is on or which dictionary is chosen.
        Path dictionaries = Files.createTempDirectory("dictionaries");
        Files.writeString(dictionaries.resolve("en_US"), "hello\nhelp\nworld\n");
        Files.writeString(dictionaries.resolve("fr_FR"), "bonjour\nmonde\n");
        System.setProperty("eclipsian.dictionaries", dictionaries.toString());
        IPreferenceStore store = new ScopedPreferenceStore(InstanceScope.INSTANCE, "org.renterio.ecm.editors");
        store.setToDefault("enableSpellCheck");
        store.setToDefault("defaultSpellDictionary");

        DefaultSpellDictionaryManager manager = new DefaultSpellDictionaryManager(editor.getViewer());
        editor.setSpellDictionaryManager(manager);
        assertTrue(manager.isSpellCheckEnabled());
        ISpellCheckManager spell = editor.getViewer().getSpellCheckManager();
        assertInstanceOf(SpellDictionary.class, spell.getCurrentDictionary());
        assertEquals("en_US", spell.getCurrentDictionary().getLocale());

        editor.setText("<p>helo world</p>");
        // With the caret at offset 2, inside "helo", that word must be the current misspelled
        // word.
        composer().getSelection().collapse(paragraph(0).getFirstChild(), 2);
        assertEquals("helo", spell.getCurrentMisspelledWord());
        MenuManager suggestions = new MenuManager();
        manager.fillSuggestionsContextMenu(suggestions);
        IContributionItem[] items = suggestions.getItems();
        // The suggestion menu has "Add To Dictionary", one item that is not an action, and then
        // "hello" and "help" from the en_US list. Running the third item, "hello", replaces the
        // misspelled word.
        assertArrayEquals(new String[] { "Add To Dictionary", null, "hello", "help" }, texts(items));
        ((ActionContributionItem) items[2]).getAction().run();
        assertEquals("hello world", paragraph(0).getTextContent());

        MenuManager menu = (MenuManager) manager.getMenuManager();
        // Creating the menu and sending it Show fills it with items. Each one is cast to
        // SelectDictionaryAction, and running the fr_FR one must both store it as the default and
        // make it the current dictionary.
        menu.createContextMenu(shell).notifyListeners(SWT.Show, new Event());
        for (IContributionItem item : menu.getItems()) {
            SelectDictionaryAction action = (SelectDictionaryAction) ((ActionContributionItem) item).getAction();
            if (action.getDictionary().getLocale().equals("fr_FR")) {
                action.run();
            }
        }
        assertEquals("fr_FR", store.getString("defaultSpellDictionary"));
        assertEquals("fr_FR", spell.getCurrentDictionary().getLocale());

        IAction check = editor.action("spellCheck");
        // The item is unchecked first, as a click on a toggle item would do; running it then turns
        // checking off in the store, and no word is reported as misspelled.
        check.setChecked(false);
        check.run();
        assertFalse(store.getBoolean("enableSpellCheck"));
        assertNull(spell.getCurrentMisspelledWord());
    }

    /**
     * Maps each item to its action's text, or to null for items that are not actions, so the menu
     * can be compared with assertArrayEquals.
     */
    static String[] texts(IContributionItem[] items) {
        List<String> texts = new ArrayList<String>();
        for (IContributionItem item : items) {
            texts.add(item instanceof ActionContributionItem ? ((ActionContributionItem) item).getAction().getText() : null);
        }
        return texts.toArray(new String[0]);
    }

    /**
     * Returns the first match in the same depth-first order as findAll, or null if nothing
     * matches.
     */
    static <T> T find(Composite parent, Class<T> type) {
        List<T> found = findAll(parent, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Searches depth first in pre-order, so a matching composite comes before its own descendants.
     * CollabChecks relies on this order to take the second Text of the preference page.
     */
    static <T> List<T> findAll(Composite parent, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Control child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Composite) {
                found.addAll(findAll((Composite) child, type));
            }
        }
        return found;
    }

    @Test
    void theWysiwygPageSavesXhtmlOnTheServer() throws Exception {
        Application.getInstance().connect("127.0.0.1", Integer.getInteger("renterio.test.port"));
        CoreSession session = Application.getInstance().getSession();
        DocumentModel doc = new DocumentModel("/", "page.html", "File");
        doc.setProperty("file", "filename", "page.html");
        doc.setProperty("file", "content", new StringBlob("<p>Hello</p>", "text/html"));
        // The document is created on the server at the root path, with HTML string content, and
        // saved before the editor opens it.
        doc = session.createDocument(doc);
        session.save();

        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        DocumentEditor documentEditor = (DocumentEditor) page.openEditor(new DocumentEditorInput(doc), DocumentEditor.ID);
        for (Object part : documentEditor.findEditors(documentEditor.getEditorInput())) {
            if (part instanceof HTMLEditorPage) {
                documentEditor.setActiveEditor((HTMLEditorPage) part);
            }
        }
        // Takes the first HTML editor control found anywhere in the workbench window's shell.
        HTMLEditorControl control = find(page.getWorkbenchWindow().getShell(), HTMLEditorControl.class);
        ((HyperComposer) control.getControl()).execCommand("selectAll");
        // Bold is applied through the toolbar item whose action text is "Bold", just as a user
        // would click it.
        for (IContributionItem item : control.getToolBarManager().getItems()) {
            if (item instanceof ActionContributionItem && "Bold".equals(((ActionContributionItem) item).getAction().getText())) {
                ((ActionContributionItem) item).getAction().run();
            }
        }
        assertTrue(documentEditor.isDirty());
        documentEditor.doSave(null);
        page.closeEditor(documentEditor, false);

        // Fetched again from the server: the saved content must be a StringBlob of type
        // "text/xhtml" containing the bold paragraph.
        StringBlob content = (StringBlob) session.getDocument(doc.getRef()).getProperty("file", "content");
        assertEquals("text/xhtml", content.getMimeType());
        assertTrue(content.getString().contains("<p><b>Hello</b></p>"), content.getString());

        // reopened from the older copy, the editor shows the stored document
        documentEditor = (DocumentEditor) page.openEditor(new DocumentEditorInput(doc), DocumentEditor.ID);
        assertEquals(session.getDocument(doc.getRef()).getProperty("dublincore", "modified"),
                documentEditor.getDocument().getProperty("dublincore", "modified"));
        page.closeEditor(documentEditor, false);
    }
}
