/*
 * Binds each Actor of the list it was given, which it keeps without copying, to a holder whose
 * views are found once in ViewHolder. Picasso loads the profile picture, showing the no-image
 * drawable while loading and when loading fails. Each bind sets a new click listener that checks
 * the Sugar database by ACTOR_ID and either deletes or saves the actor, then flags
 * FavoritesFragment.actorsChanged.
 */
package com.ralvatec.bollywood.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.orm.SugarRecord;
import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.fragment.FavoritesFragment;
import com.ralvatec.bollywood.model.Actor;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Actor grid items: picture and name. A tap adds the actor to the favourites, or removes it when
 * it is there already.
 */
public class ActorAdapter extends RecyclerView.Adapter<ActorAdapter.ViewHolder> {

    private final List<Actor> actors;

    public ActorAdapter(List<Actor> actors) {
        this.actors = actors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.actor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener keeps the actor bound here; when the holder is recycled, the
        // next bind replaces the listener.
        final Actor actor = actors.get(position);
        holder.name.setText(actor.getActorName());
        Picasso.with(holder.itemView.getContext()).load(actor.getProfilePath())
                .placeholder(R.drawable.no_image_new_long)
                .error(R.drawable.no_image_new_long)
                .into(holder.profile);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Actor's id is transient, so the row is found and deleted by ACTOR_ID.
                String[] actorId = {actor.getActorId()};
                if (SugarRecord.count(Actor.class, "ACTOR_ID = ?", actorId) > 0) {
                    // Deletes every row with this ACTOR_ID, duplicates included.
                    SugarRecord.deleteAll(Actor.class, "ACTOR_ID = ?", actorId);
                    Toast.makeText(v.getContext(), actor.getActorName() + " removed from favorites", Toast.LENGTH_SHORT).show();
                } else {
                    // Inserts a new row; the count check above keeps one tap from saving an actor
                    // twice.
                    SugarRecord.save(actor);
                    Toast.makeText(v.getContext(), actor.getActorName() + " added to favorites", Toast.LENGTH_SHORT).show();
                }
                // Set on both paths, so FavoritesFragment's flag is raised after any change.
                FavoritesFragment.actorsChanged = true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return actors.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView profile;
        TextView name;

        ViewHolder(View view) {
            super(view);
            profile = view.findViewById(R.id.profile);
            name = view.findViewById(R.id.name);
        }
    }
}
