package com.ralvatec.bollywood;

import android.support.design.widget.NavigationView;
import android.view.View;

import com.ralvatec.bollywood.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTest {

    private static void open(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(navigation.getMenu().findItem(itemId));
        waitUntil(() -> true);
    }

    @Test
    public void startsWithDrawerAndMovies() {
        MainActivity activity = launch();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertEquals("Movies", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Dil Ki Baat", "Raat Ka Raja"), loaded(activity, 0));
    }

    @Test
    public void moviesTabs() {
        MainActivity activity = launch();
        assertEquals(Arrays.asList("Dil Ki Baat", "Raat Ka Raja"), loaded(activity, 0));
        assertEquals(Arrays.asList("Pehli Baarish", "Aakhri Daav"), loaded(activity, 1));
        assertEquals(Arrays.asList("Pehli Baarish", "Aakhri Daav", "Sapno Ka Shehar"), loaded(activity, 2));
    }

    @Test
    public void top10() {
        MainActivity activity = launch();
        open(activity, R.id.nav_top10);
        assertEquals("Top 10", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Mitti Ke Rang", "Khel Khel Mein", "Dil Ki Baat"), loaded(activity, 0).subList(0, 3));
        assertEquals(Arrays.asList("Sher Dil", "Toofan Express", "Mitti Ke Rang"), loaded(activity, 1).subList(0, 3));
        View male = page(activity, 2);
        waitUntil(() -> male.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Raghav Mehra", "Vikram Sethi", "Kabir Anand", "Dev Malhotra"), items(male, R.id.name));
        View female = page(activity, 3);
        waitUntil(() -> female.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Ananya Rao", "Meera Joshi", "Kavya Iyer", "Sana Qureshi"), items(female, R.id.name));
    }
}
