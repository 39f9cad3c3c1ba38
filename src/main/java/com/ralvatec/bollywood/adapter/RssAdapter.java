/*
 * Shows the items of one parsed feed: every bind and the count go through data.getRssItem(), so
 * the feed's list is the only source and must not be null. A tap passes the whole RSSItem, with
 * its link and description, to the listener, which decides what to open.
 */
package com.ralvatec.bollywood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.model.RSSData;
import com.ralvatec.bollywood.model.RSSItem;

/**
 * Feed items: title and date. A tap hands the item to the listener.
 */
public class RssAdapter extends RecyclerView.Adapter<RssAdapter.ViewHolder> {

    public interface RssItemClickListener {
        void onItemClick(RSSItem item);
    }

    private final RSSData data;
    private final RssItemClickListener listener;

    public RssAdapter(RSSData data, RssItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rss_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener reports the item bound at this position.
        final RSSItem item = data.getRssItem().get(position);
        holder.title.setText(item.getTitle());
        // The publication date is shown as the feed gives it, unformatted.
        holder.pubDate.setText(item.getPubDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Read afresh on each call, so the count follows the feed's current list.
        return data.getRssItem().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, pubDate;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            pubDate = view.findViewById(R.id.pubDate);
        }
    }
}
