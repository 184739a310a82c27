package org.renterio.ecm.gwt.ui.client.base;

import com.google.gwt.user.client.ui.Widget;

import org.renterio.ecm.gwt.runtime.client.ui.View;

/**
 * A view drawn with SmartGWT. Its widget is created on first use, with the input already set;
 * a later input is handed to inputChanged.
 */
public abstract class SmartView implements View {

    protected final String name;

    protected Object input;

    protected Widget widget;

    public SmartView(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getInput() {
        return input;
    }

    public void setInput(Object input) {
        this.input = input;
        if (widget != null) {
            inputChanged();
        }
    }

    public Widget getWidget() {
        if (widget == null) {
            widget = createWidget();
        }
        return widget;
    }

    protected abstract Widget createWidget();

    /**
     * Called when the input changes after the widget was created.
     */
    protected void inputChanged() {
    }
}
