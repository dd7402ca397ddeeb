/*
 * Drives the categories screen under Robolectric: the list's rows and the screen they open, the
 * share button's intent, and the rate dialog. The dialog's timing comes from launch counts and a
 * first-launch date kept in the apprater preferences. openQuotesAndReturn stands for one launch by
 * clicking the first row and feeding back a cancelled result.
 */
package com.privalor.statusandquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with a freshly set-up
     * activity and an empty shadow queue.
     */
    private final CategoriesActivity categories = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(categories);
    private final ListView list = categories.findViewById(R.id.listview);

    private View row(int position) {
        // A null convertView forces the adapter to inflate a new row on each call.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the first category's quotes and comes back, which counts one launch. */
    private void openQuotesAndReturn() {
        row(0).performClick();
        // Delivering a cancelled result for the started intent imitates pressing back on the
        // quotes screen.
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void listsTheCategoriesAndOpensOnesQuotes() {
        assertEquals(44, list.getAdapter().getCount());
        View first = row(0);
        assertEquals("Happiness", ((TextView) first.findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("2000", ((TextView) first.findViewById(R.id.textViewC)).getText().toString());
        assertEquals("Updated", ((TextView) first.findViewById(R.id.textViewNewAndUpdated)).getText().toString());
        assertEquals(View.GONE, row(1).findViewById(R.id.textViewNewAndUpdated).getVisibility());

        row(5).performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(QuotesListActivity.class.getName(), opened.getComponent().getClassName());
        // Checked by identity: the activity must put the adapter's own Category object into the
        // extra.
        assertSame(list.getAdapter().getItem(5), opened.getSerializableExtra("category"));
    }

    @Test
    public void shareWithFriendsOffersTheStoreLink() {
        categories.findViewById(R.id.buttonShareWithFriends).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The link must end in the test build's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.example.statusandquotes"));
    }

    @Test
    public void rateDialogFromTheThirdReturnTwoDaysOnUntilRefused() {
        for (int launch = 1; launch <= 3; launch++) {
            openQuotesAndReturn();
        }
        // Three returns are not enough while less than two days have passed since the first
        // launch.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Two days pass since the first launch.
        SharedPreferences prefs = categories.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        String firstLaunch = categories.getPackageName() + "date_firstlaunch";
        // Moves the stored first-launch time back two days; with no stored value it writes minus
        // two days in milliseconds, which is earlier still. commit writes synchronously, so the
        // next launch reads the new value.
        prefs.edit().putLong(firstLaunch, prefs.getLong(firstLaunch, 0) - Duration.ofDays(2).toMillis()).commit();
        openQuotesAndReturn();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Status and Quotes", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work queued by the click before the started store page is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.statusandquotes", shadow.getNextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        // Rating did not stop the dialog: the next return shows it again, and the neutral button
        // only dismisses it.
        openQuotesAndReturn();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        openQuotesAndReturn();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the shadow's latest dialog lets the null check below prove that no new dialog
        // appeared after refusing.
        ShadowAlertDialog.reset();
        openQuotesAndReturn();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
