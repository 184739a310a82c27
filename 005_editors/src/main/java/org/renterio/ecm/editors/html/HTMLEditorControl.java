/*
 * Builds a reusable HTML editing widget: an SWT composite with a JFace toolbar stacked above an
 * HTML viewer, plus the actions, context menu and command handlers that drive it. The constructor
 * creates the layout and registers actions in one map, keyed by a short id, by a command
 * definition id, or by both. It then fills the toolbar from that map, builds the context menu, and
 * ties undo and redo enablement to the composer's undo stack. Formatting toolbar actions are
 * created on first request by id and reused afterwards. Callers bind the map's actions to
 * workbench commands with activateHandlers and deactivateHandlers, can attach a spell dictionary
 * manager, swap the document or text, and block editing with setReadOnly.
 */
package org.renterio.ecm.editors.html;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.handlers.IHandlerActivation;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.services.IServiceLocator;
import org.eclipsian.composer.ui.Images;
import org.eclipsian.composer.ui.actions.ColorAction;
import org.eclipsian.composer.ui.actions.InsertElementAction;
import org.eclipsian.composer.ui.actions.SimpleAction;
import org.eclipsian.composer.ui.actions.spell.SpellCheckAction;
import org.eclipsian.composer.ui.viewers.Document;
import org.eclipsian.composer.ui.viewers.HTMLViewer;
import org.eclipsian.composer.ui.viewers.IDocument;
import org.eclipsian.composer.ui.viewers.IHTMLSelection;
import org.eclipsian.swt.composer.HyperComposer;
import org.eclipsian.swt.composer.ITransaction;
import org.eclipsian.swt.composer.ITransactionListener;
import org.eclipsian.swt.composer.ITransactionManager;
import org.eclipsian.swt.composer.IUndoStackListener;
import org.renterio.ecm.editors.html.actions.InsertTableAction;
import org.renterio.ecm.editors.html.spell.AbstractSpellDictionaryManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.w3c.dom.html.HTMLBodyElement;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLParagraphElement;

/**
 * Generic SWT HTML editor.
 */
public class HTMLEditorControl extends Composite {

    /**
     * Characters that end a sentence for the sentence-navigation commands. Both directions search
     * for each character and keep the hit nearest the caret, so the order of the entries does not
     * matter.
     */
    private static final char[] SENTENCE_DELIMITERS = new char[] { '.', '!', '?', ';' };

    /**
     * Every action is built against this viewer. Its control is cast to HyperComposer wherever
     * selection, printing or transaction access is needed.
     */
    private HTMLViewer viewer;

    /**
     * The constructor fills this with the initial buttons. setToolbarItems replaces its contents,
     * and setSpellDictionaryManager appends the spell-check button.
     */
    private ToolBarManager toolbarManager;

    /**
     * The SWT menu created once by createContextMenu and released in dispose.
     */
    private Menu contextMenu;

    /**
     * A submenu created once and reused on every context-menu display. It is added only while
     * spell checking is enabled, and its entries are refilled from the dictionary manager each
     * time it opens.
     */
    private MenuManager spellSuggestionsMenuManager;

    /**
     * Lookup table for all actions. The same action can sit under two keys, its short id and its
     * definition id, so values repeat; activateHandlers removes the duplicates before registering
     * handlers.
     */
    private Map<String, IAction> actions = new HashMap<String, IAction>();

    /**
     * Non-empty exactly while handlers are active. activateHandlers and deactivateHandlers use
     * this as their guard.
     */
    private Collection<IHandlerActivation> handlerActivations = new ArrayList<IHandlerActivation>();

    /**
     * Optional, and null until setSpellDictionaryManager is called. Every reader checks for null
     * first.
     */
    private AbstractSpellDictionaryManager spellDictionaryManager;

    /**
     * Placeholder with no behaviour, added to the spelling submenus in fillContextMenu so that
     * each submenu has an entry before its real contents are produced.
     */
    private IAction dummyAction = new Action() {
        // do nothing
    };

    /**
     * Non-null exactly while read-only mode is on. It serves both as the flag and as the handle
     * needed to remove the listener again.
     */
    private ITransactionListener transactionListener;

    /**
     * Order matters here. The viewer must exist before createActions, because every action binds
     * to it. The actions must be registered before createToolbarActions, which only looks them up
     * by id.
     */
    public HTMLEditorControl(Composite parent, int style) {
        super(parent, style);

        // A single column with zero spacing, so the toolbar sits flush on top of the editing area.
        setLayout(GridLayoutFactory.fillDefaults().spacing(0, 0).create());

        toolbarManager = new ToolBarManager();
        ToolBar toolbar = toolbarManager.createControl(this);
        // The toolbar grabs only horizontal space, while the viewer grabs both directions, so the
        // viewer takes all remaining height.
        GridDataFactory.fillDefaults().grab(true, false).applyTo(toolbar);

        viewer = new HTMLViewer(this, SWT.NONE);
        GridDataFactory.fillDefaults().grab(true, true).applyTo(
                viewer.getControl());

        // initialize actions

        createActions();

        // create toolbar
        createToolbarActions(toolbarManager);

        // Builds the popup menu only after the actions exist, because fillContextMenu looks them
        // up by id every time the menu opens.
        createContextMenu();

        ((HyperComposer) viewer.getControl()).getTransactionManager()
                .addUndoStackListener(new IUndoStackListener() {
                    // Redo enablement follows the transaction manager's canRedo whenever the redo
                    // stack changes. The null check covers callbacks arriving after dispose has
                    // cleared the action map.
                    public void redoStackChanged(ITransactionManager manager) {
                        IAction action = getAction("redo");
                        if (action != null)
                            action.setEnabled(manager.canRedo());
                    }

                    // Mirror of the redo callback: undo is enabled exactly when the manager
                    // reports something to undo.
                    public void undoStackChanged(ITransactionManager manager) {
                        IAction action = getAction("undo");
                        if (action != null)
                            action.setEnabled(manager.canUndo());
                    }
                });

    }

    /**
     * Releases the context menu and the dictionary manager before the widget tree. Clearing the
     * map drops the action references, so getAction returns null after disposal.
     */
    @Override
    public void dispose() {
        if (contextMenu != null)
            contextMenu.dispose();
        if (spellDictionaryManager != null)
            spellDictionaryManager.dispose();
        actions.clear();
        super.dispose();
    }

    @Override
    public void addFocusListener(FocusListener listener) {
        viewer.getControl().addFocusListener(listener);
    }

    @Override
    public void removeFocusListener(FocusListener listener) {
        viewer.getControl().removeFocusListener(listener);
    }

    /**
     * Initial toolbar: undo and redo, then the clipboard group, each followed by a separator. All
     * five ids were registered by createActions, so addToolbarAction finds them and creates
     * nothing new.
     */
    private void createToolbarActions(IToolBarManager toolbarManager) {

        addToolbarAction("undo", toolbarManager);
        addToolbarAction("redo", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("cut", toolbarManager);
        addToolbarAction("copy", toolbarManager);
        addToolbarAction("paste", toolbarManager);

        toolbarManager.add(new Separator());

        // Pushes the added contributions into the SWT toolbar; the false argument asks for an
        // incremental update rather than a forced rebuild.
        toolbarManager.update(false);
    }

    /**
     * Full toolbar layout used when setToolbarItems receives null. The formatting ids are not
     * registered in advance; each is created by createToolbarAction the first time it is requested
     * here.
     */
    private void setDefaultToolbarItems(IToolBarManager toolbarManager) {

        addToolbarAction("html.bold", toolbarManager);
        addToolbarAction("html.italic", toolbarManager);
        addToolbarAction("html.underline", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("undo", toolbarManager);
        addToolbarAction("redo", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("cut", toolbarManager);
        addToolbarAction("copy", toolbarManager);
        addToolbarAction("paste", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.textColor", toolbarManager);
        addToolbarAction("html.hightlightColor", toolbarManager);
        addToolbarAction("html.backgroundColor", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.alignJustify", toolbarManager);
        addToolbarAction("html.alignRight", toolbarManager);
        addToolbarAction("html.alignCenter", toolbarManager);
        addToolbarAction("html.alignLeft", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.indent", toolbarManager);
        addToolbarAction("html.outdent", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.bullets", toolbarManager);
        addToolbarAction("html.numbering", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.subscript", toolbarManager);
        addToolbarAction("html.superscript", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.fontIncrease", toolbarManager);
        addToolbarAction("html.fontDecrease", toolbarManager);

        toolbarManager.add(new Separator());

        addToolbarAction("html.insertTable", toolbarManager);
        addToolbarAction("html.insertHR", toolbarManager);
    }

    /**
     * Defines toolbar content. Commands ids should be the ones predefined in
     * {@link HTMLEditorControl} or framework handler id. Use null for separator
     */
    public void setToolbarItems(String[] commandIds) {
        // Clears the previous items and shows the toolbar again, so an earlier call with an empty
        // array does not leave it hidden.
        toolbarManager.removeAll();
        toolbarManager.getControl().setVisible(true);

        // A null array selects the default layout, and an empty array hides the toolbar. A null
        // entry becomes a separator, and an id that no action answers to is skipped. For example,
        // {"html.bold", null, "undo"} gives Bold, a separator, then Undo.
        if (commandIds != null) {
            for (int i = 0; i < commandIds.length; i++) {
                String id = commandIds[i];
                if (id != null) {
                    addToolbarAction(id, toolbarManager);
                } else {
                    toolbarManager.add(new Separator());
                }
            }
            if (commandIds.length == 0) {
                toolbarManager.getControl().setVisible(false);
            }
        } else {
            setDefaultToolbarItems(toolbarManager);
        }

        toolbarManager.update(false);
    }

    /**
     * Looks up the cache first, so repeated toolbar rebuilds reuse one instance per id and do not
     * subscribe a second listener to the viewer. Newly created actions are stored under their id
     * and, if present, their definition id.
     */
    private void addToolbarAction(String id, IToolBarManager toolBar) {
        IAction action = getAction(id);
        if (action == null) {
            // create action
            action = createToolbarAction(id);
            if (action != null) {
                addAction(id, action);
            }
        }
        if (action != null) {
            toolBar.add(action);
        }
    }

    /**
     * Factory from toolbar id to a new action. The formatting and alignment toggles subscribe to
     * viewer selection changes so that their checked and enabled state can follow the caret. The
     * table and ruler inserters are not subscribed. Unknown ids yield null.
     */
    private IAction createToolbarAction(String id) {
        if ("html.bold".equals(id)) {
            // Bold, italic and underline pass an extra id string that the other toggles in this
            // factory do not pass.
            SimpleAction action = new SimpleAction(viewer, "Bold",
                    "org.renterio.ecm.rcp.htmleditor.bold", Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.bold"),
                    "bold");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.italic".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Italic",
                    "org.renterio.ecm.rcp.htmleditor.italic",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.italic"),
                    "italic");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.underline".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Underline",
                    "org.renterio.ecm.rcp.htmleditor.underline",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.underline"),
                    "underline");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.textColor".equals(id)) {
            ColorAction action = new ColorAction(viewer, "Text color",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.foregroundColor"),
                    1);
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.hightlightColor".equals(id)) {
            ColorAction action = new ColorAction(viewer,
                    "Highlight color",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.highlightColor"),
                    3);
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.backgroundColor".equals(id)) {
            ColorAction action = new ColorAction(viewer,
                    "Background color",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.backgroundColor"),
                    2);
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.alignJustify".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Justify",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.alignWidth"),
                    "alignWidth");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.alignRight".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Align right",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.alignRight"),
                    "alignRight");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.alignCenter".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Align center",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.alignCenter"),
                    "alignCenter");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.alignLeft".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Align left",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.alignLeft"),
                    "alignLeft");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.indent".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Indent",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.indent"),
                    "indent");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.outdent".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Outdent",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.outdent"),
                    "outdent");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.bullets".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Bullets",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.bullets"),
                    "bullets");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.numbering".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Numbering",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.numbering"),
                    "numbering");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.subscript".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Subscript",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.subscript"),
                    "subscript");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if ("html.superscript".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Superscript",
                    Action.AS_CHECK_BOX,
                    Images.getImageDescriptor("org.eclipsian.composer.ui.superscript"),
                    "superscript");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if("html.fontIncrease".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Increase font",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.fontIncrease"),
                    "fontIncrease");
            viewer.addSelectionChangedListener(action);
            return action;
        } else if("html.fontDecrease".equals(id)) {
            SimpleAction action = new SimpleAction(viewer, "Decrease font",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.fontDecrease"),
                    "fontDecrease");
            viewer.addSelectionChangedListener(action);
            return action;
        }  else if ("html.insertTable".equals(id)) {
            InsertTableAction action = new InsertTableAction(viewer,
                    "Insert table",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.table"));
            return action;
        } else if ("html.insertHR".equals(id)) {
            InsertElementAction action = new InsertElementAction(viewer, "hr",
                    "Insert ruler",
                    Images.getImageDescriptor("org.eclipsian.composer.ui.hr"));
            return action;
        }
        // Returning null makes addToolbarAction add nothing for unknown ids.
        return null;
    }

    /**
     * Registers actions that exist regardless of the toolbar. Undo, redo, clipboard, delete and
     * selectAll get short ids, usable by the toolbar and the context menu. Print and the
     * navigation, selection and deletion actions are stored only under their command definition
     * ids, so they take effect only once activateHandlers binds them to workbench commands.
     */
    private void createActions() {

        // simple actions
        SimpleAction undoAction;
        // Besides listening to selection changes, undo also has its enablement set by the
        // undo-stack listener in the constructor; redo below works the same way.
        addAction("undo", undoAction = new SimpleAction(viewer, "Undo",
                "org.eclipse.ui.edit.undo",
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_UNDO), "undo")
        );
        viewer.addSelectionChangedListener(undoAction);

        SimpleAction redoAction;
        addAction("redo", redoAction = new SimpleAction(viewer, "Redo",
                "org.eclipse.ui.edit.redo",
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_REDO), "redo")
        );
        viewer.addSelectionChangedListener(redoAction);

        SimpleAction cutAction;
        addAction("cut", cutAction = new SimpleAction(viewer, "Cut",
                "org.eclipse.ui.edit.cut",
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_CUT), "cut")
        );
        viewer.addSelectionChangedListener(cutAction);

        SimpleAction copyAction;
        addAction("copy", copyAction = new SimpleAction(viewer, "Copy",
                "org.eclipse.ui.edit.copy",
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_COPY), "copy")
        );
        viewer.addSelectionChangedListener(copyAction);

        SimpleAction pasteAction;
        addAction("paste", pasteAction = new SimpleAction(viewer, "Paste",
                "org.eclipse.ui.edit.paste",
                PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
                        ISharedImages.IMG_TOOL_PASTE), "paste"));
        viewer.addSelectionChangedListener(pasteAction);

        // Delete and selectAll are registered but, unlike the clipboard actions, do not subscribe
        // to selection changes.
        addAction("delete", new SimpleAction(viewer, "delete",
                "org.eclipse.ui.edit.delete", "delete"));
        addAction("selectAll", new SimpleAction(viewer, "selectAll"));

        // Print has no short id and is reached only through the workbench print command once
        // handlers are active. It calls the composer's print directly.
        addAction(new Action() {
            {
                setActionDefinitionId("org.eclipse.ui.file.print");
            }
            @Override
            public void run() {
                ((HyperComposer) viewer.getControl()).print();
            }
        });

        // go to the next word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.wordNext", "nextWord"));

        // go to the previous word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.wordPrevious",
                "previousWord"));

        // select the next word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.wordNext",
                "selectNextWord"));

        // select the previous word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.wordPrevious",
                "selectPreviousWord"));

        // delete the previous word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.deletePreviousWord",
                "deleteWordBackward"));

        // delete the next word
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.deleteNextWord",
                "deleteWordForward"));

        // delete the line contents before the cursor
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.delete.line.to.beginning",
                "deleteToLineBeginning"));

        // delete the line contents after the cursor
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.delete.line.to.end",
                "deleteToLineEnd"));

        // go to the text start
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.textStart", "moveTop"));

        // go to the text end
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.textEnd", "moveBottom"));

        // Selects from the caret to the start of the text; the next action selects to the end.
        // Both are registered only under their command ids.
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.textStart", "selectTop"));

        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.textEnd", "selectBottom"));

        // Moves the caret one visual line down; the next action moves it one line up.
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.lineDown", "lineNext"));

        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.lineUp", "linePrevious"));

        // Extends the selection one line down; the next action extends it one line up.
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.lineDown",
                "selectLineNext"));

        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.lineUp",
                "selectLinePrevious"));

        // move to the line beginning
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.lineStart",
                "moveToLineBeginning"));

        // move to the line end
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.goto.lineEnd", "moveToLineEnd"));

        // select to the line beginning
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.lineStart",
                "selectToLineBeginning"));

        // select to the line end
        addAction(new SimpleAction(viewer, null,
                "org.renterio.ecm.rcp.htmleditor.select.lineEnd",
                "selectToLineEnd"));

        // delete the current line
        addAction(new Action() {
            {
                // Deletes the whole current line by composing two viewer commands.
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.delete.line");
            }
            @Override
            public void run() {
                // The caret must first move to the line beginning so that deleteToLineEnd removes
                // the entire line. In the reverse order only the text after the caret would go.
                viewer.execCommand("moveToLineBeginning");
                viewer.execCommand("deleteToLineEnd");
            }
        });

        // scroll up one line (paragraph)
        addAction(new Action() {
            {
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.scroll.lineUp");
            }
            @Override
            public void run() {
                 // Scrolling by one line is done as paragraph movement. The boolean result, which
                 // reports whether the caret moved, is ignored.
                 moveCursorParagraphUp();
            }
        });

        // scroll down one line (paragraph)
        addAction(new Action() {
            {
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.scroll.lineDown");
            }
            @Override
            public void run() {
                moveCursorParagraphDown();
            }
        });

        addAction(new Action() {
            {
                // Sentence navigation works only inside the leading text of a paragraph; see
                // moveCursorPrevSentence and moveCursorNextSentence.
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.goto.prevSentence");
            }
            @Override
            public void run() {
                moveCursorPrevSentence();
            }
        });

        addAction(new Action() {
            {
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.goto.nextSentence");
            }
            @Override
            public void run() {
                moveCursorNextSentence();
            }
        });

        addAction(new Action() {
            {
                // Jumps to the start of the enclosing paragraph; the next action jumps to its end.
                // Outside a paragraph element neither does anything.
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.goto.paragraphStart");
            }
            @Override
            public void run() {
                moveCursorParagraphStart();
            }
        });

        addAction(new Action() {
            {
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.goto.paragraphEnd");
            }
            @Override
            public void run() {
                moveCursorParagraphEnd();
            }
        });

        addAction(new Action() {
            {
                setActionDefinitionId("org.renterio.ecm.rcp.htmleditor.delete.paragraph.to.end");
            }
            @Override
            public void run() {
                // Deletes to the end only when the selection container is a paragraph element;
                // elsewhere the command is ignored. The deletion reuses the line-end command.
                IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
                Element elt = sel.getContainer();
                if (elt instanceof HTMLParagraphElement) {
                    viewer.execCommand("deleteToLineEnd");
                }
            }
        });

        // Registered under "spellCheck" so that setSpellDictionaryManager can find it and place it
        // on the toolbar.
        addAction("spellCheck", new SpellCheckAction(viewer, "Spell Check",
                Images.getImageDescriptor("org.eclipsian.composer.ui.spellcheck")) {
            @Override
            public void run() {
                // After the base behaviour runs, the action's checked state is passed on to the
                // dictionary manager, but only when one has been set.
                super.run();
                if (spellDictionaryManager != null) {
                    spellDictionaryManager.enableSpellCheck(this.isChecked());
                }
            }
        });

    }

    /**
     * Walks backwards through the siblings of the paragraph holding the caret. It skips anything
     * that is not a paragraph, such as tables, lists or text, and collapses the caret to offset 0
     * of the first earlier paragraph. With siblings p, table, p(caret), the caret lands at the
     * start of the first p. Returns false when the container is not a paragraph or no earlier
     * paragraph sibling exists.
     */
    private boolean moveCursorParagraphUp() {
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            Node previous = elt.getPreviousSibling();
            // The body check ends the walk at the body element.
            while ((previous != null) && !(previous instanceof HTMLBodyElement)) {
                if (previous instanceof HTMLParagraphElement) {
                    HyperComposer ment = (HyperComposer) viewer.getControl();
                    ment.getSelection().collapse(previous, 0);
                    return true;
                }
                previous = previous.getPreviousSibling();
            }
        }
        return false;
    }

    /**
     * Mirror of moveCursorParagraphUp that walks forward through next siblings; the variable keeps
     * the name previous although it holds the next sibling. Returns false when no later paragraph
     * exists.
     */
    private boolean moveCursorParagraphDown() {
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            Node previous = elt.getNextSibling();
            while ((previous != null) && !(previous instanceof HTMLBodyElement)) {
                if (previous instanceof HTMLParagraphElement) {
                    HyperComposer ment = (HyperComposer) viewer.getControl();
                    ment.getSelection().collapse(previous, 0);
                    return true;
                }
                previous = previous.getNextSibling();
            }
        }
        return false;
    }

    /**
     * Acts only when the caret's container is a paragraph whose first child is a text node, and
     * only within that node. It moves the caret just past the nearest sentence delimiter before
     * it, or to offset 0 when there is none. At offset 0 it jumps to the end of the previous
     * paragraph instead.
     */
    private void moveCursorPrevSentence() {
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            Node child = elt.getFirstChild();
            if (child instanceof Text) {
                // If the caret's focus node is not that first text node, for example when it is
                // inside a later inline element, the caret is treated as being at the end of the
                // text.
                int offset = ((HyperComposer) viewer.getControl()).getSelection().getFocusOffset();
                if (!((HyperComposer) viewer.getControl()).getSelection().getFocusNode().isSameNode(child)) {
                    offset = ((Text) child).getData().length();
                }
                int start = 0;
                // At the start of the text, the caret goes to the previous paragraph and then to
                // its end. moveCursorParagraphEnd reads the selection again, so it acts on the
                // paragraph just reached, and it runs only if the upward move succeeded.
                if (start == offset) { // already at start
                    if (moveCursorParagraphUp()) {
                        moveCursorParagraphEnd();
                    }
                    return;
                }
                String txt = ((Text) child).getData();
                // Dropping the character just before the caret lets repeated presses keep moving.
                // In "One. Two! Three" with the caret at 9, just after "!", the search sees "One.
                // Two", finds "." at 3 and moves to 4. Without this step it would find "!" at 8
                // and stay at 9.
                txt = txt.substring(0, offset - 1);
                // Keeps the largest delimiter position found. With the caret at 13 in "One. Two!
                // Three", "." is at 3 and "!" is at 8, so start becomes 9, just after "!".
                for(int i = 0;  i < SENTENCE_DELIMITERS.length; i++) {
                    int pos = txt.lastIndexOf(SENTENCE_DELIMITERS[i], offset);
                    if ((pos != -1) && (pos + 1 > start)) {
                        start = pos + 1;
                    }
                }
                HyperComposer ment = (HyperComposer) viewer.getControl();
                ment.getSelection().collapse(child, start);
            }
        }
    }

    /**
     * Same first-text-child limit as the previous-sentence move. When the caret is already at the
     * end of the text, or in a later node, it moves to the next paragraph instead.
     */
    private void moveCursorNextSentence() {
        // Collapsing at end positions the caret right after the delimiter. When no delimiter
        // follows, end stays at the text length and the caret goes to the end of the text node.
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            Node child = elt.getFirstChild();
            if (child instanceof Text) {
                int offset = ((HyperComposer) viewer.getControl()).getSelection().getFocusOffset();
                if (!((HyperComposer) viewer.getControl()).getSelection().getFocusNode().isSameNode(child)) {
                    offset = ((Text) child).getData().length();
                }
                String txt = ((Text) child).getData();
                // The default is the text length, so a caret with no delimiter ahead moves to the
                // end of the text node.
                int end = txt.length();
                if (end == offset) { // already at end
                    moveCursorParagraphDown();
                    return;
                }
                for(int i = 0;  i < SENTENCE_DELIMITERS.length; i++) {
                    // The search begins at the caret itself, so a delimiter just before the caret
                    // is never found again. In "One. Two! Three" the caret goes from 0 to 4, then
                    // from 4 to 9. A delimiter that is the last character keeps end at the length.
                    int pos = txt.indexOf(SENTENCE_DELIMITERS[i], offset);
                    if ((pos != -1) && (pos + 1 < end)) {
                        end = pos + 1;
                    }
                }
                HyperComposer ment = (HyperComposer) viewer.getControl();
                ment.getSelection().collapse(child, end);
            }
        }
    }

    /**
     * Offset 0 inside the paragraph element places the caret before its first child. Returns false
     * without moving when the container is not a paragraph.
     */
    private boolean moveCursorParagraphStart() {
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            HyperComposer ment = (HyperComposer) viewer.getControl();
            ment.getSelection().collapse(elt, 0);
            return true;
        }
        return false;
    }

    /**
     * The child count as offset inside the element puts the caret after its last child node.
     */
    private boolean moveCursorParagraphEnd() {
        IHTMLSelection sel = (IHTMLSelection) viewer.getSelection();
        Element elt = sel.getContainer();
        if  (elt instanceof HTMLParagraphElement) {
            HyperComposer ment = (HyperComposer) viewer.getControl();
            // For a paragraph holding "text" followed by a bold element, there are 2 child nodes,
            // so the caret lands at offset 2, after the bold element.
            ment.getSelection().collapse(elt, elt.getChildNodes().getLength());
            return true;
        }
        return false;
    }

    /**
     * Because of removeAllWhenShown, the menu is emptied before each display and rebuilt by
     * fillContextMenu, so its entries always reflect the current spell-check state. The menu is
     * attached to the viewer control, so right-clicks in the editing area open it.
     */
    protected void createContextMenu() {
        MenuManager menuMgr = new MenuManager("#PopupMenu");
        menuMgr.setRemoveAllWhenShown(true);
        menuMgr.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                fillContextMenu(manager);
            }
        });

        contextMenu = menuMgr.createContextMenu(viewer.getControl());
        viewer.getControl().setMenu(contextMenu);

        // spell check suggestions menu
        spellSuggestionsMenuManager = new MenuManager("Spelling Suggestions");
        spellSuggestionsMenuManager.setRemoveAllWhenShown(true);
        spellSuggestionsMenuManager.addMenuListener(new IMenuListener() {
            public void menuAboutToShow(IMenuManager manager) {
                if (spellDictionaryManager != null) {
                    spellDictionaryManager.fillSuggestionsContextMenu(manager);
                }
            }
        });
    }

    /**
     * Called when menu about to show. The manager is cleaned at this moment.
     * May be overriden.
     */
    protected void fillContextMenu(IMenuManager manager) {

        // These named separators fix the group order: spelling entries first, then undo, then the
        // clipboard actions. Items appended to a group land after that group's separator.
        manager.add(new Separator("group.spellcheck"));
        manager.add(new Separator("group.undo"));
        manager.add(new Separator("group.copy"));

        // Only undo is offered in the menu, not redo; each lookup also refreshes the action's
        // enabled state.
        addAction(manager, "group.undo", "undo");
        addAction(manager, "group.copy", "cut");
        addAction(manager, "group.copy", "copy");
        addAction(manager, "group.copy", "paste");

        // spell checker
        if (spellDictionaryManager != null && spellDictionaryManager.isSpellCheckEnabled()) {
            IMenuManager dictionaryMenu = spellDictionaryManager.getMenuManager();
            manager.appendToGroup("group.spellcheck", spellSuggestionsMenuManager);
            manager.appendToGroup("group.spellcheck", dictionaryMenu);
            // force update dictionary menu
            dictionaryMenu.add(dummyAction);
            // The suggestions submenu gets a placeholder only while a misspelled word is under the
            // caret. When it opens, removeAllWhenShown replaces the placeholder with the real
            // suggestions.
            spellSuggestionsMenuManager.removeAll();
            if (viewer.getSpellCheckManager().hasCurrentMisspelledWord()) {
                spellSuggestionsMenuManager.add(dummyAction);
            }
        }

    }

    /**
     * Stores the action under its definition id only. An action without a definition id is stored
     * nowhere and cannot be looked up.
     */
    protected final void addAction(IAction action) {
        addAction(null, action);
    }

    /**
     * Stores the action under both keys when both are present. A key that is already used is
     * overwritten, so the last registration wins.
     */
    protected final void addAction(String id, IAction action) {
        if (id != null) {
            actions.put(id, action);
        }
        String def = action.getActionDefinitionId();
        if (def != null) {
            actions.put(def, action);
        }
    }

    /**
     * Accepts either a short id or a definition id. Returns null when the key is unknown and for
     * every key after dispose.
     */
    protected IAction getAction(String id) {
        return actions.get(id);
    }

    /**
     * Adds a registered action to a freshly built menu. Unknown ids are skipped.
     */
    protected final void addAction(IMenuManager menuManager, String groupId,
            String actionId) {
        IAction action = getAction(actionId);
        if (action != null) {
            if (action instanceof SimpleAction) {
                // force refresh action enable/disable state
                ((SimpleAction) action).selectionChanged(new SelectionChangedEvent(
                        viewer, viewer.getSelection()));
            }
            // Resolution order: a submenu at that path, then the named group, then the default
            // group. appendToGroup in JFace throws IllegalArgumentException when the named group
            // does not exist.
            IMenuManager subMgr = menuManager.findMenuUsingPath(groupId);
            if (subMgr != null) {
                subMgr.add(action);
            } else if (groupId != null && groupId.length() > 0) {
                menuManager.appendToGroup(groupId, action);
            } else {
                menuManager.add(action); // add in default group
            }
        }
    }

    /**
     * Binds every action that has a definition id as the handler of that workbench command, so key
     * bindings reach the editor. The first check prevents a second registration while handlers are
     * active. A missing handler service is ignored.
     */
    public void activateHandlers(IServiceLocator serviceLocator) {
        if (!handlerActivations.isEmpty()) {
            // already activated
            return;
        }

        IHandlerService hs = (IHandlerService) serviceLocator.getService(IHandlerService.class);
        if (hs == null) {
            return;
        }
        // The HashSet collapses actions stored under two keys, so each action becomes at most one
        // handler.
        for (IAction action : new HashSet<IAction>(actions.values())) {
            String actionId = action.getActionDefinitionId();
            if (actionId != null) {
                IHandlerActivation activation = hs.activateHandler(actionId,
                        new ActionHandler(action));
                handlerActivations.add(activation);
            }
        }
    }

    /**
     * Releases every stored activation through the locator's handler service. Clearing the list
     * lets a later activateHandlers call register them again. Does nothing when nothing is active
     * or the service is missing.
     */
    public void deactivateHandlers(IServiceLocator serviceLocator) {
        if (handlerActivations.isEmpty()) {
            return;
        }

        IHandlerService hs = (IHandlerService) serviceLocator.getService(IHandlerService.class);
        if (hs == null) {
            return;
        }

        hs.deactivateHandlers(handlerActivations);
        handlerActivations.clear();
    }

    public HTMLViewer getViewer() {
        return viewer;
    }

    /**
     * Callers may add their own items here, but setToolbarItems removes everything, including
     * those items.
     */
    public IToolBarManager getToolBarManager() {
        return toolbarManager;
    }

    /**
     * Set spell dictionary manager.
     */
    public void setSpellDictionaryManager(
            AbstractSpellDictionaryManager spellDictionaryManager) {
        // Stores the manager before touching the action, so the spell action's run and the menu
        // listeners see it. Each call appends another separator and spell-check button to the
        // toolbar.
        this.spellDictionaryManager = spellDictionaryManager;
        SpellCheckAction action = (SpellCheckAction) getAction("spellCheck");
        if (action != null) {
            action.update();
            toolbarManager.add(new Separator());
            toolbarManager.add(action);
            toolbarManager.update(false);
        }

        // Builds the dictionary submenu that fillContextMenu later fetches through getMenuManager.
        spellDictionaryManager.createMenuManager("Spelling Dictionaries");
    }

    /**
     * Returns the editing control rather than this composite.
     */
    public Control getControl() {
        return viewer.getControl();
    }

    public IDocument getDocument() {
        return viewer.getDocument();
    }

    public HTMLDocument getDOM() {
        return viewer.getDOM();
    }

    public void setDocument(IDocument document) {
        viewer.setDocument(document);
    }

    /**
     * Returns null when no document has been set.
     */
    public String getText() {
        IDocument document = viewer.getDocument();
        if (document != null) {
            return document.get();
        }
        return null;
    }

    /**
     * Without a document, the text is wrapped in a new Document, and a null text becomes an empty
     * document.
     */
    public void setText(String text) {
        IDocument document = viewer.getDocument();
        if (document != null) {
            document.set(text);
        } else { // create dummy document
            document = new Document(text != null ? text : "");
            viewer.setDocument(document);
        }
    }

    /**
     * Read-only mode registers a listener that cancels each transaction as it is about to be
     * performed or revoked, so neither edits nor revokes change the content. Repeated true calls
     * do not stack listeners, and false removes the listener and clears the field.
     */
    public void setReadOnly(boolean readOnly) {
        if (readOnly && transactionListener == null) {
            ((HyperComposer) viewer.getControl()).getTransactionManager().addTransactionListener(
                    transactionListener = new ITransactionListener() {
                        public void aboutToPerformTransaction(
                                ITransactionManager manager,
                                ITransaction transaction) {
                            transaction.cancel();
                        }
                        public void aboutToRevokeTransaction(
                                ITransactionManager manager,
                                ITransaction transaction) {
                            transaction.cancel();
                        }
                        public void transactionPerformed(
                                ITransactionManager manager,
                                ITransaction transaction) {
                        }
                        public void transactionRevoked(
                                ITransactionManager manager,
                                ITransaction transaction) {
                        }
                    });
        } else if (!readOnly && transactionListener != null) {
            ((HyperComposer) viewer.getControl()).getTransactionManager().removeTransactionListener(
                    transactionListener);
            transactionListener = null;
        }
    }

}
