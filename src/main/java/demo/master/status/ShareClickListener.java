package demo.master.status;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final JokeAdapter owner;
    final String text;

    ShareClickListener(JokeAdapter jokeAdapter, String value) {
        owner = jokeAdapter;
        text = value;
    }

    @Override
    public void onClick(View v) {
        // Shares the joke text through the system chooser, as the pager's share button does.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "\n" + text + "\n");
        owner.context.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }
}
