/*
 * Serializable holder for one status text; the adapters and pages read it through getText.
 */
package demo.master.status;

import java.io.Serializable;

public class StatusItem implements Serializable {
    private String text;
    int count;

    public StatusItem() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public StatusItem(String text) {
        this.text = text;
    }
}
