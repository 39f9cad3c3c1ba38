package com.ralvatec.bollywood;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.ralvatec.bollywood.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host, against the API stand-in: prints the texts on screen
 * once the first grid has loaded and writes target/screenshot.png. Run with
 * mvn -B test -Dtest=AppStart (a plain mvn test leaves it out).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        loaded(activity, 0);
        View screen = root(activity);
        StringBuilder texts = new StringBuilder("On screen:");
        for (View view : visible(screen, TextView.class)) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0 && view.getGlobalVisibleRect(new Rect())) texts.append("\n  ").append(text);
        }
        System.out.println(texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
