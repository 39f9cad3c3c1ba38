package com.ralvatec.bollywood;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvatec.bollywood.Utils.ApiConstants;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the API stand-in, which the app reaches as its HTTP proxy.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer api;

    @Before
    public void startApi() throws Exception {
        if (api == null) {
            api = new ApiServer(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(api.getPort()));
        }
        // the app keeps its lists for the life of the process; each test starts without them
        for (Field field : AppUtils.class.getFields()) {
            if (List.class.equals(field.getType()) && Modifier.isStatic(field.getModifiers())) field.set(null, null);
        }
        ApiConstants.resumeCount = 0;
    }

    protected ActivityController<MainActivity> main;

    /** MainActivity, started by the manifest's launcher intent. */
    protected MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        return main.get();
    }

    /** Selects a drawer item of MainActivity. */
    protected static void open(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(getMainLooper()).idle();
    }

    /** The activity that the given one started last, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The titles of the list in MainActivity's current section, once it has loaded. */
    protected static List<String> section(MainActivity activity) {
        View container = activity.findViewById(R.id.container);
        waitUntil(() -> container.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return items(container, R.id.title);
    }

    /** Whether a shown TextView under the activity's window says the text, as a snackbar does. */
    protected static boolean says(Activity activity, String text) {
        for (View view : visible(root(activity), TextView.class)) {
            if (text.equals(((TextView) view).getText().toString())) return true;
        }
        return false;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Each item of the first list under root, bound to a view of its own. */
    @SuppressWarnings("unchecked")
    protected static List<View> itemViews(View root) {
        List<View> views = new ArrayList<>();
        List<View> lists = visible(root, RecyclerView.class);
        RecyclerView.Adapter adapter = lists.isEmpty() ? null : ((RecyclerView) lists.get(0)).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) lists.get(0), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            views.add(holder.itemView);
        }
        return views;
    }

    /** The texts with the given id of the items of the first list under root, in order. */
    protected static List<String> items(View root, int textId) {
        List<String> texts = new ArrayList<>();
        for (View item : itemViews(root)) texts.add(((TextView) item.findViewById(textId)).getText().toString());
        return texts;
    }

    /** Page index of the shown ViewPager, made current; waits until it has a view. */
    protected static View page(Activity activity, int index) {
        ViewPager pager = (ViewPager) visible(root(activity), ViewPager.class).get(0);
        pager.setCurrentItem(index);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> fragment.getView() != null);
        return fragment.getView();
    }

    /** The titles of the items of the list on a page, once it has loaded. */
    protected static List<String> loaded(Activity activity, int index) {
        View page = page(activity, index);
        waitUntil(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return items(page, R.id.title);
    }

    /** The shown views of a type under root. */
    protected static List<View> visible(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (!root.isShown()) return found;
        if (type.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(visible(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
