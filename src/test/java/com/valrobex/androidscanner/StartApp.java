/*
 * Runner looks up the manifest's Application class before Robolectric boots the app, and either
 * reports it missing or hands over to the normal run. start() then follows a chain of activities:
 * it builds each from its intent, lets the main looper run, snaps the window and any dialog still
 * showing, and takes the next started intent as the next step. The shot counter is shared by every
 * snap call in the run, so file numbers follow the order screens appeared. Every message goes
 * through say.
 */
package com.valrobex.androidscanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): runs the app in Robolectric, its host here. It creates the manifest's
 * Application, launches the launcher activity (or -Dstart.activity=CLASS with -Dstart.extras=k=v,...),
 * lets the main looper run so that the app moves on by itself, and saves a PNG of each screen shown
 * under target/start/. Where a class of the start is still left out of the build it stops there and
 * says which. Not part of the test run: the README's start command names it.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** Says which application class is left out, where the manifest's can't be loaded, instead of starting. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        public void run(RunNotifier notifier) {
            // Robolectric creates the Application while setting up the test, so a missing class
            // would fail there; forName with initialize false only looks the class up, without
            // running its static code.
            try {
                String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
                // Only the first android:name inside the application tag is taken; a manifest
                // without one goes straight on to the normal run.
                Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) {
                    Class.forName(m.group(1), false, getClass().getClassLoader());
                }
            } catch (ClassNotFoundException e) {
                say("stopped at the Application: " + e.getMessage() + " is left out of the build");
                // The single test is reported started and finished with no failure event, so the
                // run ends after the message instead of with a stack trace.
                Description test = getDescription().getChildren().get(0);
                notifier.fireTestStarted(test);
                notifier.fireTestFinished(test);
                return;
            } catch (java.io.IOException e) {
                // An unreadable manifest stops the run with an exception instead of starting
                // without the check.
                throw new RuntimeException(e);
            }
            super.run(notifier);
        }
    }

    private final File out = new File("target/start");
    /**
     * Incremented before each saved PNG, giving 01, 02, ... prefixes so the files sort in the
     * order they were shown.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        // An empty value, the default, means the launcher activity is used.
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity.
        if (intent == null) {
            say("the manifest names no launcher activity");
            return;
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        // At most twelve screens are followed, so an app that keeps starting activities still
        // ends; a null intent ends the loop earlier.
        for (int step = 0; intent != null && step < 12; step++) {
            String cls = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                type = Class.forName(cls).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                say("stopped before " + cls + ": it is left out of the build");
                return;
            }
            Activity activity;
            try {
                // setup runs the create-to-resume lifecycle; Throwable is caught so that
                // NoClassDefFoundError, an Error, reports the missing class instead of ending the
                // run.
                activity = Robolectric.buildActivity(type, intent).setup().get();
                idle();
            } catch (Throwable t) {
                say("stopped in " + cls + ": " + missing(t));
                return;
            }
            say("showing " + cls);
            snap(activity.getWindow().getDecorView(), type.getSimpleName());
            // getShownDialogs can also hold dialogs already dismissed, hence the isShowing check.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    snap(dialog.getWindow().getDecorView(), type.getSimpleName() + "-" + dialog.getClass().getSimpleName());
                }
            }
            // An activity started from the activity's own context is taken first, then one started
            // through the application context.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(app).getNextStartedActivity();
            }
            if (intent == null) {
                say(activity.isFinishing() ? "the app finished" : "waiting for the user on " + cls);
            }
        }
    }

    /**
     * Runs every task posted to the main looper that falls due within five seconds of simulated
     * time, such as a splash screen's delayed start of the next screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private void snap(View view, String title) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, and a view not yet laid out has both
        // at zero.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The third saved shot on SplashActivity, for example, becomes 03-SplashActivity.png.
        File file = new File(out, String.format("%02d-%s.png", ++shot, title));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        say("saved " + file.getPath());
    }

    private static String missing(Throwable t) {
        // Walks the cause chain and reports the first class-loading error found; with none, the
        // outer throwable's own text is given.
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c instanceof NoClassDefFoundError || c instanceof ClassNotFoundException) {
                return "class " + c.getMessage() + " is left out of the build";
            }
        }
        return t.toString();
    }

    private static void putExtras(Intent intent, String extras) {
        // For "count=3,vip=true,title=Hi" this puts int 3, boolean true and String "Hi"; an empty
        // property yields one empty piece, and a piece with no key such as "=x" is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.matches("-?\\d+")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
    }

    private static void say(String line) {
        // The prefix lets these lines be picked out of the build output.
        System.out.println("START: " + line);
    }
}
