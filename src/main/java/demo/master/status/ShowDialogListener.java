/*
 * Card click handler that opens the adapter's dialog for the item's text, then registers the click
 * with ClickCounter.
 */
package demo.master.status;

import android.view.View;

class ShowDialogListener implements View.OnClickListener {
    final JokeAdapter owner;
    final StatusItem item;

    ShowDialogListener(JokeAdapter jokeAdapter, StatusItem statusItem) {
        this.owner = jokeAdapter;
        this.item = statusItem;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf turns a null text into the string "null".
        owner.showJokeDialog(String.valueOf(item.getText()));
        ClickCounter.getInstance().registerClick();
    }
}
