/*
 * Shared string ids for the HTML editor: a context scope id, three menu group ids and a set of
 * action ids. The cut, copy, paste, undo and redo ids are bare strings, while each formatting and
 * insert id is built by prepending ACTION_PREFIX, so ACTION_BOLD evaluates to "html.bold".
 * HTML_CONTEXT_SCOPE is the context that HTMLEditorPage activates while its page is active.
 */
package org.renterio.ecm.editors.html;

/**
 * Context scope, group and action ids.
 */
public interface IHTMLEditorConstants
{

    String GROUP_SPELLCHECK = "group.spellcheck";

    String GROUP_UNDO = "group.undo";

    String GROUP_COPY = "group.copy";

    String HTML_CONTEXT_SCOPE = "org.renterio.ecm.rcp.htmlEditorScope";

    /**
     * Changing this prefix changes every formatting and insert id below, because they are
     * compile-time constants concatenated from it; classes compiled against the old values keep
     * the old strings until they are recompiled.
     */
    public static final String ACTION_PREFIX = "html.";

    String ACTION_CUT = "cut";

    String ACTION_COPY = "copy";

    String ACTION_PASTE = "paste";

    String ACTION_UNDO = "undo";

    String ACTION_REDO = "redo";

    String ACTION_BOLD = ACTION_PREFIX + "bold";

    String ACTION_ITALIC = ACTION_PREFIX + "italic";

    String ACTION_UNDERLINE = ACTION_PREFIX + "underline";

    String ACTION_TEXT_COLOR = ACTION_PREFIX + "textColor";

    String ACTION_HIGHLIGHT_COLOR = ACTION_PREFIX + "hightlightColor";

    String ACTION_BACKGROUND_COLOR = ACTION_PREFIX + "backgroundColor";

    String ACTION_ALIGN_JUSTIFY = ACTION_PREFIX + "alignJustify";

    String ACTION_ALIGN_RIGHT = ACTION_PREFIX + "alignRight";

    String ACTION_ALIGN_CENTER = ACTION_PREFIX + "alignCenter";

    String ACTION_ALIGN_LEFT = ACTION_PREFIX + "alignLeft";

    String ACTION_INDENT = ACTION_PREFIX + "indent";

    String ACTION_OUTDENT = ACTION_PREFIX + "outdent";

    String ACTION_BULLETS = ACTION_PREFIX + "bullets";

    String ACTION_NUMBERING = ACTION_PREFIX + "numbering";

    String ACTION_SUBSCRIPT = ACTION_PREFIX + "subscript";

    String ACTION_SUPERSCRIPT = ACTION_PREFIX + "superscript";

    String ACTION_FONT_INCREASE = ACTION_PREFIX + "fontIncrease";

    String ACTION_FONT_DECREASE = ACTION_PREFIX + "fontDecrease";

    String ACTION_INSERT_TABLE = ACTION_PREFIX + "insertTable";

    String ACTION_INSERT_HR = ACTION_PREFIX + "insertHR";

}
