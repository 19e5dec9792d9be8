/*
 * Takes the launcher's next intent, loads the class it names and builds that activity with the
 * intent, made visible. It then walks the window's view tree, printing every visible text, and
 * renders the same tree into an image. The native graphics mode is what lets draw produce an
 * actual picture.
 */
package com.quasato.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): runs the server stand-in, starts the launcher as a user's tap does,
 * follows it to the first screen, prints what that screen shows and writes target/start.png.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent next = next(open(LandingScreenActivity.class));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().visible().get();
        waitFor(() -> true);
        System.out.println("Screen: " + type.getSimpleName() + " (" + screen.getTitle() + ")");
        View root = screen.getWindow().getDecorView();
        print(root);
        // The decor view has a width and height only because visible() laid it out. createBitmap
        // throws on a zero size.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so a target folder must exist there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static void print(View view) {
        // Returning before the recursion skips a hidden view's whole subtree, not only the view
        // itself.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, or "[null]" when it has no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
