/*
 * Runs MainActivity under Robolectric through AppTest's helpers, which open drawer sections, pick
 * pager pages and read their item views. It checks what adapter taps do: the actor favourite
 * toggle in the Sugar database and FavoritesFragment's flag, and trailer and song taps that start
 * the YouTube standalone player or say a link is missing.
 */
package com.ralvatec.bollywood;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.orm.SugarRecord;
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.fragment.FavoritesFragment;
import com.ralvatec.bollywood.model.Actor;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdaptersTest extends AppTest {

    @Test
    public void actorTappedTwiceIsSavedThenRemoved() {
        MainActivity activity = launch();
        open(activity, R.id.nav_top10);
        View male = page(activity, 2);
        // The grid fills asynchronously; items are read only after the loading layout is gone.
        waitUntil(() -> male.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        List<View> actors = itemViews(male);

        actors.get(0).performClick();
        // Two different actors are tapped, so both are saved and the latest toast names the
        // second.
        actors.get(1).performClick();
        assertEquals("Vikram Sethi added to favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoritesFragment.actorsChanged);
        open(activity, R.id.nav_favorites);
        View favorites = page(activity, 1);
        // newest first
        assertEquals(Arrays.asList("Vikram Sethi", "Raghav Mehra"), items(favorites, R.id.name));

        // Tapping a saved actor on the favourites page removes it, leaving one row in the
        // database.
        itemViews(favorites).get(0).performClick();
        assertEquals("Vikram Sethi removed from favorites", ShadowToast.getTextOfLatestToast());
        assertEquals("Raghav Mehra", SugarRecord.listAll(Actor.class).get(0).getActorName());
        assertEquals(1, SugarRecord.count(Actor.class));
    }

    @Test
    public void trailerAndSongTapsPlayTheVideoIdOrSayWhatIsMissing() {
        MainActivity activity = launch();
        open(activity, R.id.nav_trailers_songs);
        List<String> trailers = loaded(activity, 0);
        List<View> items = itemViews(page(activity, 0));

        // nothing here plays videos
        items.get(trailers.indexOf("Dil Ki Baat")).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Registers an activity for the standalone player intent so the package manager reports a
        // player; the intent built with empty values only serves as the match.
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "player";
        player.activityInfo.name = "Player";
        Intent play = YouTubeStandalonePlayer.createVideoIntent(activity, "", "", 0, false, false);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(play, player);
        items.get(trailers.indexOf("Dil Ki Baat")).performClick();
        // The started intent carries the trailer's video id under "video_id".
        assertEquals("dkb101", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));

        // A trailer without a link ends in the toast checked below.
        items.get(trailers.indexOf("Aakhri Daav")).performClick();
        assertEquals("Link not found.", ShadowToast.getTextOfLatestToast());

        // latest songs, newest first; a tap plays the song's video id
        assertEquals(Arrays.asList("Pahadon Mein", "Baatein Adhuri", "Sheher Jaage"), loaded(activity, 1));
        itemViews(page(activity, 1)).get(0).performClick();
        assertEquals("song101b", shadowOf(activity).getNextStartedActivity().getStringExtra("video_id"));
    }
}
