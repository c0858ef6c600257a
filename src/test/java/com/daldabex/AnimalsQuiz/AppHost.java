/*
 * Robolectric helpers shared by the tests and StartApp. They register every raw clip with
 * ShadowMediaPlayer, open activities and follow the intents those activities start, find views by
 * text and tap them, and advance the main looper's clock. They also read state back through
 * shadows and reflection. registerClips has to run before any activity creates a player, which is
 * why every setUp calls it before open.
 */
package com.daldabex.AnimalsQuiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * Host set-up shared by the tests and the start: every raw clip is known to the MediaPlayer
 * stand-in, as on a phone, and the app is driven by taps on its views.
 */
public class AppHost {
    /** Every clip is 2000 samples at 8 kHz. */
    static final int CLIP_MS = 250;

    /** Lets each R.raw clip play and complete; an id with no resource still gives null. */
    public static void registerClips() throws IllegalAccessException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        for (Field field : R.raw.class.getFields()) {
            // CLIP_MS is the clip's duration and 0 its preparation delay, so prepare finishes at
            // once and completion comes 250 ms after start; the tests wait on that figure.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + field.getInt(null)),
                    new MediaInfo(CLIP_MS, 0));
        }
    }

    /** Builds, starts and shows the activity that the intent names. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate and resume and makes the window visible, so
        // everything the activity does on opening has happened before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Follows the intent that the activity started last into the screen that it names. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // the next started intent, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent with no explicit component would throw a NullPointerException here rather than
        // this AssertionError, so follow only suits intents that name an activity class.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("did not start " + type.getSimpleName() + ": " + next);
        }
        return open(type, next);
    }

    /** The view whose text is the given string resource's. */
    static View withText(Activity activity, int stringId) {
        ArrayList<View> found = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(stringId), View.FIND_VIEWS_WITH_TEXT);
        // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, so a longer
        // label can match too; the first view in tree order wins, and no match throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    static void tap(View view) {
        // performClick returns true only when an OnClickListener ran, so a tap on a view with no
        // handler fails the test instead of doing nothing.
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
    }

    static void idle(long ms) {
        // Moves the paused main looper's clock forward, running in order every posted or delayed
        // message that falls due; this is how clip completions and postDelayed steps fire in the
        // tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The player that the activity's field holds. */
    static MediaPlayer player(Activity activity, String field) throws Exception {
        Field f = activity.getClass().getDeclaredField(field);
        // getDeclaredField looks only at the activity's own class, so a field declared in a
        // superclass throws NoSuchFieldException; setAccessible lets private fields be read.
        f.setAccessible(true);
        return (MediaPlayer) f.get(activity);
    }

    /** The raw resource that the activity's player field plays, or null when none is held. */
    static String clip(Activity activity, String field) throws Exception {
        MediaPlayer player = player(activity, field);
        if (player == null) {
            return null;
        }
        DataSource source = shadowOf(player).getDataSource();
        // Scans R.raw for the id whose resource URI equals the player's source and returns that
        // field's name, for example number_3; a source matching no raw id is returned as its text.
        for (Field raw : R.raw.class.getFields()) {
            if (source.equals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw.getInt(null)))) {
                return raw.getName();
            }
        }
        return source.toString();
    }

    /** The drawable resource that the image view shows. */
    static String drawn(ImageView view) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, and its entry
        // name is returned, for example animal_bat for a bat picture.
        return view.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    /** The title in the animal's data file. */
    static String title(Activity activity, String key) throws Exception {
        // The key names the raw file data_<key>, for example data_bat for bat; an unknown key
        // gives id 0, and openRawResource then throws.
        int id = activity.getResources().getIdentifier("data_" + key, "raw", activity.getPackageName());
        InputStream in = activity.getResources().openRawResource(id);
        // The whole file is read as UTF-8 JSON and the title is taken from its datas object; other
        // tests compare this with the shown name or the question.
        return new JSONObject(new String(in.readAllBytes(), "UTF-8")).getJSONObject("datas").getString("title");
    }

    /** The analytics hits sent so far. */
    static String hits() {
        StringBuilder all = new StringBuilder();
        // ShadowLog keeps every Log call made in the test; only the Analytics tag, where the
        // tracker writes its hit lines, is joined here, one message per line.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
