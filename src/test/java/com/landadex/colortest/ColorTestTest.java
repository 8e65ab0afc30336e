/*
 * Robolectric tests that drive ColorTest through its arrow buttons and options menu and check what
 * it shows. Before each test, reflection forces the static plate counters back to plate one. Then
 * start builds and fully sets up a fresh activity. Tests tap arrows and compare the plate label,
 * quote text and image resource with expected values, taking expected quotes from the quote_array
 * resource. Menu items are picked by title, and the activities they start are built separately
 * from the recorded intents.
 */
package com.landadex.colortest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorTestTest {
    /**
     * Kept so a test can recreate the activity, as on rotation, and keep checking the new
     * instance.
     */
    private ActivityController<ColorTest> controller;
    private ColorTest activity;

    @Before
    public void startOnPlateOne() throws Exception {
        // the plate counters are static and would carry over from the test before
        set("iImageCount", 1);
        set("bFirstPageofImage", true);
    }

    /**
     * Writes a private static field of ColorTest; the null target works only because the field is
     * static, and a wrong name throws NoSuchFieldException.
     */
    private static void set(String name, Object value) throws Exception {
        Field field = ColorTest.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private void start() {
        controller = Robolectric.buildActivity(ColorTest.class).setup();
        activity = controller.get();
    }

    /**
     * Views are looked up again on each click through the activity field, so after a recreate the
     * taps reach the new instance.
     */
    private void tap(int arrow, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(arrow).performClick();
        }
    }

    /**
     * The image is checked by the resource id that Robolectric's shadow records the shown drawable
     * was created from.
     */
    private void assertScreen(int plate, String quote, int image) {
        assertEquals("Plate " + plate, text(R.id.plate));
        assertEquals(quote, text(R.id.quote));
        ImageView view = activity.findViewById(R.id.image);
        assertEquals(image, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Plates count from one and the array from zero, so plate 24 reads index 23.
     */
    private String quote(int plate) {
        return activity.getResources().getStringArray(R.array.quote_array)[plate - 1];
    }

    private float quoteSize() {
        return ((TextView) activity.findViewById(R.id.quote)).getTextSize();
    }

    /**
     * Finds the item by its visible title and returns whether the activity handled it; a missing
     * title fails the test instead of returning false.
     */
    private boolean select(String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().toString().equals(title)) {
                return activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void startsOnPlateOneWithAdShown() {
        start();
        assertScreen(1, "", R.drawable.cimage01);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.leftarrow).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightarrow).getVisibility());
    }

    @Test
    public void rightArrowShowsQuoteInStoredSizeThenNextPlate() {
        // The stored size has spaces around it, yet the quote comes out at 18, so the spaces do
        // not stop the value being read.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("list_preference", " 18 ").commit();
        start();
        tap(R.id.rightarrow, 1);
        assertScreen(1, quote(1), R.drawable.cimage01);
        assertEquals(18f, quoteSize(), 0.01f);
        tap(R.id.rightarrow, 1);
        assertScreen(2, "", R.drawable.cimage02);
    }

    @Test
    public void rightArrowWrapsFromPlate24ToPlate1() {
        start();
        // Each plate takes two taps, image then quote, so 47 taps from plate 1 reach the 48th
        // screen: plate 24 showing its quote.
        tap(R.id.rightarrow, 47);
        assertScreen(24, quote(24), R.drawable.cimage24);
        tap(R.id.rightarrow, 1);
        assertScreen(1, "", R.drawable.cimage01);
    }

    @Test
    public void leftArrowFromQuoteWrapsBackToPlate24Image() {
        start();
        tap(R.id.rightarrow, 1);
        // From plate 1's quote, the left arrow goes back past plate 1 to plate 24's image, not to
        // plate 1's image.
        tap(R.id.leftarrow, 1);
        assertScreen(24, "", R.drawable.cimage24);
        tap(R.id.leftarrow, 1);
        assertScreen(23, "", R.drawable.cimage23);
        tap(R.id.rightarrow, 1);
        assertScreen(23, quote(23), R.drawable.cimage23);

        // recreated (as on rotation), it shows the plate it was on, and the next tap its quote
        activity = controller.recreate().get();
        assertScreen(23, "", R.drawable.cimage23);
        tap(R.id.rightarrow, 1);
        assertScreen(23, quote(23), R.drawable.cimage23);
    }

    @Test
    public void settingsChangesSizeOfNextQuote() {
        start();
        // The menu has three items: Settings, About and Help.
        assertEquals(3, shadowOf(activity).getOptionsMenu().size());
        assertTrue(select("Settings"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PreferencesFromCode.class.getName(), started.intent.getComponent().getClassName());

        PreferencesFromCode settings = Robolectric.buildActivity(PreferencesFromCode.class, started.intent)
                .setup().get();
        ListPreference size = (ListPreference) settings.findPreference("list_preference");
        // The size preference reads 14 when nothing is stored yet; the test then stores 24.
        assertEquals("14", size.getValue());
        size.setValue("24");
        // The settings screen hands back a cancelled result, and the next quote still uses the
        // stored 24.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);

        tap(R.id.rightarrow, 1);
        assertEquals(24f, quoteSize(), 0.01f);
    }

    @Test
    public void aboutShowsCreditsDialog() {
        start();
        assertTrue(select("About"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle());
        assertEquals(R.drawable.colortest72, shadowOf(dialog).getIconId());
        TextView credits = dialog.findViewById(R.id.about_credits);
        assertEquals(activity.getString(R.string.app_credits), credits.getText().toString());
    }

    @Test
    public void helpOpensHelpTextAndIsHandled() {
        start();
        assertTrue(select("Help"));
        // Help is started with startActivity, not for a result, so its intent is taken from the
        // plain started-activity record.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Help.class.getName(), started.getComponent().getClassName());
        Help help = Robolectric.buildActivity(Help.class, started).setup().get();
        assertEquals(activity.getString(R.string.HelpText),
                ((TextView) help.findViewById(R.id.HelpText)).getText().toString());
    }
}
