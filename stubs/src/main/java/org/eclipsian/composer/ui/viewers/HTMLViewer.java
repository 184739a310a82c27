/*
 * Stand-in for the HTML composer of org.eclipsian (not served): a viewer of an HTML document in a
 * HyperComposer. The document's text is parsed into the composer's DOM (NekoHTML builds a Xerces
 * HTMLDocumentImpl); each change of the DOM writes it back to the document as XHTML. Its spell-check
 * manager checks the word at the caret against the current dictionary.
 */
package org.eclipsian.composer.ui.viewers;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Locale;

import org.cyberneko.html.parsers.DOMParser;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipsian.composer.ui.spell.BaseDictionary;
import org.eclipsian.composer.ui.spell.ISpellCheckManager;
import org.eclipsian.composer.ui.spell.ISpellDictionary;
import org.eclipsian.swt.composer.HyperComposer;
import org.eclipsian.swt.composer.ITransaction;
import org.eclipsian.swt.composer.ITransactionListener;
import org.eclipsian.swt.composer.ITransactionManager;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLDocument;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class HTMLViewer extends Viewer implements IHTMLEditor {

    private static final List<String> EMPTY_ELEMENTS = List.of("br", "hr", "img", "input", "meta", "link");

    private final HyperComposer composer;

    private final SpellCheckManager spellCheckManager = new SpellCheckManager();

    private IDocument document;

    private boolean writing;

    public HTMLViewer(Composite parent, int style) {
        composer = new HyperComposer(parent, style);
        composer.addListener(SWT.Selection, e -> fireSelectionChanged(new SelectionChangedEvent(this, getSelection())));
        composer.getTransactionManager().addTransactionListener(new ITransactionListener() {
            public void aboutToPerformTransaction(ITransactionManager manager, ITransaction transaction) {
            }

            public void aboutToRevokeTransaction(ITransactionManager manager, ITransaction transaction) {
            }

            public void transactionPerformed(ITransactionManager manager, ITransaction transaction) {
                write();
            }

            public void transactionRevoked(ITransactionManager manager, ITransaction transaction) {
                write();
            }
        });
    }

    @Override
    public Control getControl() {
        return composer;
    }

    @Override
    public Object getInput() {
        return document;
    }

    @Override
    public void setInput(Object input) {
        setDocument((IDocument) input);
    }

    @Override
    public void refresh() {
        read();
    }

    @Override
    public ISelection getSelection() {
        Element container = composer.getSelection().getContainer();
        return new IHTMLSelection() {
            public boolean isEmpty() {
                return container == null;
            }

            public Element getContainer() {
                return container;
            }
        };
    }

    @Override
    public void setSelection(ISelection selection, boolean reveal) {
        // the selection follows the caret
    }

    public void execCommand(String command) {
        composer.execCommand(command);
    }

    public IDocument getDocument() {
        return document;
    }

    public void setDocument(IDocument document) {
        this.document = document;
        document.addDocumentListener(d -> {
            if (!writing && d == this.document) {
                read();
            }
        });
        read();
    }

    public HTMLDocument getDOM() {
        return composer.getDOM();
    }

    public ISpellCheckManager getSpellCheckManager() {
        return spellCheckManager;
    }

    private void read() {
        DOMParser parser = new DOMParser();
        try {
            // without namespaces every element is made by createElement, so it has its HTML DOM type
            parser.setFeature("http://xml.org/sax/features/namespaces", false);
            parser.parse(new InputSource(new StringReader(document.get())));
        } catch (SAXException | IOException e) {
            throw new IllegalArgumentException("Cannot read the HTML document", e);
        }
        composer.setDOM((HTMLDocument) parser.getDocument());
    }

    private void write() {
        if (document != null) {
            StringBuilder out = new StringBuilder();
            write(getDOM().getDocumentElement(), out);
            writing = true;
            document.set(out.toString());
            writing = false;
        }
    }

    private static void write(Node node, StringBuilder out) {
        if (node.getNodeType() == Node.TEXT_NODE) {
            out.append(escape(node.getNodeValue()));
        } else if (node.getNodeType() == Node.COMMENT_NODE) {
            out.append("<!--").append(node.getNodeValue()).append("-->");
        } else if (node.getNodeType() == Node.ELEMENT_NODE) {
            String name = node.getNodeName().toLowerCase(Locale.ROOT);
            out.append('<').append(name);
            NamedNodeMap attributes = node.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                Node attribute = attributes.item(i);
                out.append(' ').append(attribute.getNodeName().toLowerCase(Locale.ROOT)).append("=\"")
                        .append(escape(attribute.getNodeValue()).replace("\"", "&quot;")).append('"');
            }
            if (node.getFirstChild() == null && EMPTY_ELEMENTS.contains(name)) {
                out.append(" />");
                return;
            }
            out.append('>');
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
                write(child, out);
            }
            out.append("</").append(name).append('>');
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private class SpellCheckManager implements ISpellCheckManager {

        private boolean enabled;

        private List<BaseDictionary> baseDictionaries;

        private ISpellDictionary current;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean hasCurrentMisspelledWord() {
            return getCurrentMisspelledWord() != null;
        }

        public String getCurrentMisspelledWord() {
            ISpellDictionary dictionary = getCurrentDictionary();
            String word = composer.getWord();
            return enabled && dictionary != null && word != null && !dictionary.isCorrect(word) ? word : null;
        }

        public String[] getSuggestions(String word) {
            ISpellDictionary dictionary = getCurrentDictionary();
            return dictionary != null ? dictionary.getSuggestions(word) : new String[0];
        }

        /**
         * By default the dictionary of the default locale, else the first one.
         */
        public ISpellDictionary getCurrentDictionary() {
            if (current == null) {
                for (BaseDictionary dictionary : getBaseDictionaries()) {
                    if (current == null || dictionary.getLocale().equals(Locale.getDefault().toString())) {
                        current = dictionary;
                    }
                }
            }
            return current;
        }

        public void setCurrentDictionary(ISpellDictionary dictionary) {
            current = dictionary;
        }

        public List<BaseDictionary> getBaseDictionaries() {
            if (baseDictionaries == null) {
                baseDictionaries = BaseDictionary.load();
            }
            return baseDictionaries;
        }
    }
}
