/*
 * Picker that lists the viewing sources available for one movie and returns the chosen URL to the
 * screen that started it. A Watch object arrives under "DATA" and buildLinks turns each non-empty
 * source URL into a MovieLink row, in a fixed order. MovieLinkAdapter renders the rows into the
 * list activity's list. Tapping a row puts that row's URL into a result intent, sets RESULT_OK and
 * finishes the activity. This screen extends the list activity base class directly, so none of
 * BaseActivity's ad or snackbar handling applies to it.
 */
package com.ralvatec.bollywood.activity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.Watch;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WatchMovieActivity extends ListActivity {

    /**
     * Extra key under which the chosen URL is put in the result intent.
     */
    public static String WATCH_CODE_EXTRA = "watchcode";

    private Watch watch;
    /**
     * buildLinks fills this before the adapter is created, and the adapter shows the same list. A
     * clicked position therefore indexes the right link.
     */
    private List<MovieLink> links;


    /**
     * One row in the picker: the display label, the URL that is returned, and an icon resource id.
     */
    public class MovieLink implements Serializable {
        private String title;
        private String url;
        private int iconRes;

        public MovieLink(String title, String url, int iconRes) {
            this.title = title;
            this.url = url;
            this.iconRes = iconRes;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Each source is tested with TextUtils.isEmpty, which treats both null and "" as empty. Each
     * non-empty source adds one row, always in this order, so if every field is empty the list has
     * no rows. Every row uses the same drawable.
     */
    private void buildLinks() {
        links = new ArrayList<>();
        if (!TextUtils.isEmpty(watch.getBigflix()))
            links.add(new MovieLink("BIGFlix", watch.getBigflix(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getBoxtv()))
            links.add(new MovieLink("BoxTV", watch.getBoxtv(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getEros()))
            links.add(new MovieLink("EROS NOW", watch.getEros(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getHotstar()))
            links.add(new MovieLink("Hotstar", watch.getHotstar(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getSonyliv()))
            links.add(new MovieLink("Sony LIV", watch.getSonyliv(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getSpuul()))
            links.add(new MovieLink("Spuul", watch.getSpuul(), R.drawable.youtube_icon));

        if (!TextUtils.isEmpty(watch.getYoutube()))
            links.add(new MovieLink("YouTube", watch.getYoutube(), R.drawable.youtube_icon));

    }

    public class MovieLinkAdapter extends ArrayAdapter<MovieLink> {
        private final Activity context;
        private final List<MovieLink> links;

        public MovieLinkAdapter(Activity context, List<MovieLink> links) {
            super(context, R.layout.movielink_item, links);
            this.context = context;
            this.links = links;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A row view is inflated and given a ViewHolder only when no recycled view is offered.
            // A reused view already carries its holder in its tag, so the later lookups are
            // skipped.
            if (view == null) {
                LayoutInflater inflater = context.getLayoutInflater();
                view = inflater.inflate(R.layout.movielink_item, null);
                // configure view holder
                ViewHolder viewHolder = new ViewHolder();
                viewHolder.nameView = view.findViewById(R.id.sourceName);
                viewHolder.iconView = view.findViewById(R.id.sourceImage);
                view.setTag(viewHolder);
            }

            // fill data
            ViewHolder holder = (ViewHolder) view.getTag();
            final MovieLink movieLink = links.get(position);

            // Only the label text is bound; the holder's icon view is found but left as the layout
            // defines it.
            holder.nameView.setText("Watch On:   " + movieLink.getTitle());

            return view;
        }

        class ViewHolder{
            protected TextView nameView;
            protected ImageView iconView;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a Watch under "DATA"; buildLinks reads its getters without a null
        // check.
        watch = (Watch) getIntent().getSerializableExtra("DATA");
        buildLinks();

        setListAdapter(new MovieLinkAdapter(this, links));
        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
            {
                Intent result = new Intent();
                // The position indexes links directly, the same list the adapter shows.
                result.putExtra(WATCH_CODE_EXTRA, links.get(position).getUrl());
                // The URL is returned only on a tap; leaving with Back sets no result, so the
                // caller receives Android's default RESULT_CANCELED.
                setResult(RESULT_OK, result);
                finish();
            }
        });



    }

}
