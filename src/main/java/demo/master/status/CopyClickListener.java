/*
 * Click handler that puts a fixed text on the system clipboard, using the owning adapter's
 * context, and confirms with a long toast.
 */
package demo.master.status;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyClickListener implements View.OnClickListener {
    final JokeAdapter owner;
    final String text;

    CopyClickListener(JokeAdapter jokeAdapter, String value) {
        owner = jokeAdapter;
        text = value;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held with this plain text.
        clipboard.setText(text);
        Toast.makeText(owner.context, "Copy Successfully !!", Toast.LENGTH_LONG).show();
    }
}
