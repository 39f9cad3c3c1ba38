/*
 * Shows a single feed item that arrives as a serialized RSSItem. It sets the action bar title from
 * the caller's extra and fills the title and date views. The description is reduced to plain text
 * before display. Tapping the link view hands the item's URL to any app that handles ACTION_VIEW.
 */
package com.ralvatec.bollywood.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.RSSItem;

public class RSSDetailsActivity extends BaseActivity {

    private RSSItem item;

    /**
     *
     * @param in
     *            An HTML-formatted string to convert
     */
    public CharSequence toPlainText(String in) {
        // fromHtml drops markup and decodes entities. Newlines, non-breaking spaces and object
        // replacement characters (which fromHtml inserts for images) then become plain spaces
        // before trimming. For example, "<p>A&nbsp;B</p>" becomes "A B".
        return Html.fromHtml(in).toString()
                .replace('\n', ' ').replace('\u00A0', ' ').replace('\uFFFC', ' ').trim();
    }

    /**
     * Repeatedly removes the span from the first '<' to the next '>' after it; for example,
     * "a<b>c<i>d" becomes "acd". A '<' with no later '>' ends the loop, so "x > y <z" comes back
     * unchanged.
     */
    public String stripTags(String text) {
        int i = 0;
        while (i != -1) {
            i = text.indexOf("<");
            int i2 = text.indexOf(">", i);
            if (i != -1 && i2 != -1) {
                text = text.substring(0, i) + text.substring(i2 + 1, text.length());
            } else {
                // no complete tag left
                break;
            }
        }
        return text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_details);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getIntent().getStringExtra("SEARCH_TYPE"));
        }

        // The caller must put an RSSItem under "DATA"; the cast and the later getters assume it is
        // present.
        item = (RSSItem) getIntent().getSerializableExtra("DATA");

        // The description is decoded twice. Markup that arrives entity-escaped ("&lt;p&gt;")
        // becomes a literal tag after the first pass, and the second pass and stripTags remove it.
        String description = toPlainText(Html.fromHtml(item.getDescription()).toString()).toString();
        description = stripTags(description);
        ((TextView) findViewById(R.id.description)).setText(description.trim());
        ((TextView) findViewById(R.id.title)).setText(item.getTitle().trim());
        ((TextView) findViewById(R.id.pubDate)).setText(item.getPubDate().trim());
        findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is trimmed before parsing and opened by whichever app handles
                // ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink().trim())));
            }
        });
    }
}
