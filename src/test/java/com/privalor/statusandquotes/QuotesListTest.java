/*
 * Drives the quotes list screen under Robolectric, opening it with a Category extra taken from the
 * shared DataManager or built by hand. The tests cover paging ten at a time, keyword matching,
 * where native ads are placed, copying, and sharing a quote as a JPEG through a content URI.
 */
package com.privalor.statusandquotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.privalor.statusandquotes.data.DataManager;
import com.privalor.statusandquotes.datastructure.Category;
import com.privalor.statusandquotes.datastructure.Quote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuotesListTest {
    private QuotesListActivity quotes;
    private ListView list;

    private void open(String categoryName) {
        // If no category has this name, no activity opens and quotes stays null; if several match,
        // the last one opened wins.
        for (Category category : DataManager.getDataManager(RuntimeEnvironment.getApplication()).getALLCategories()) {
            if (category.getCatName().equals(categoryName)) {
                open(category);
            }
        }
    }

    private void open(Category category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesListActivity.class).putExtra("category", category);
        quotes = Robolectric.buildActivity(QuotesListActivity.class, intent).setup().get();
        list = quotes.findViewById(R.id.listview);
    }

    private Quote item(int position) {
        return (Quote) list.getAdapter().getItem(position);
    }

    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private String index() {
        // The index label shows the first and last quote numbers of the page, such as 1 - 10.
        return quotes.textViewQuotesListIndex.getText().toString();
    }

    @Test
    public void pagesThroughACategorysQuotesTenAPage() {
        // Life holds 25 quotes here: pages 1 - 10 and 11 - 20, then 21 - 25 with five rows, after
        // which Next is hidden.
        open("Life");
        assertEquals("Life", quotes.getTitle().toString());
        assertEquals("1 - 10", index());
        assertEquals(10, list.getAdapter().getCount());
        assertTrue(item(0).getTags().contains("Life"));
        assertEquals(View.GONE, quotes.buttonBack.getVisibility());

        quotes.buttonNext.performClick();
        assertEquals("11 - 20", index());
        quotes.buttonNext.performClick();
        assertEquals("21 - 25", index());
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(View.GONE, quotes.buttonNext.getVisibility());
        quotes.buttonBack.performClick();
        assertEquals("11 - 20", index());
        assertEquals(View.VISIBLE, quotes.buttonNext.getVisibility());

        quotes.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void keywordCategoryFindsQuotesByTheirText() {
        // Faith searches quote text, and two quotes contain it.
        open("Faith");
        assertEquals("1 - 2", index());
        for (int i = 0; i < 2; i++) {
            assertTrue(item(i).getQuote().toLowerCase().contains("faith"));
        }
    }

    @Test
    public void nativeAdsGoInAtThreeSixNineAndTheEnd() {
        // An empty result stays empty after the wait, so no ads are added to a page without
        // quotes.
        open(new Category(false, false, 0, "Empty", "no such tag", "tag"));
        // Runs the main-looper work that falls due within the next 700 ms of simulated time before
        // the count is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(0, list.getAdapter().getCount());

        open("Life");
        quotes.buttonNext.performClick();
        // Next and then Back return to the first page, and the ads are present after the wait.
        quotes.buttonBack.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        // Ten quotes plus four ads: quotes fill positions 0-2, 4-5, 7-8 and 10-12, and ads sit at
        // 3, 6, 9 and, after the last quote, at 13.
        assertEquals(14, list.getAdapter().getCount());
        for (int i = 0; i < 14; i++) {
            assertEquals("position " + i, i == 3 || i == 6 || i == 9 || i == 13, item(i).isAd());
        }
        NativeAdView ad = row(3).findViewById(R.id.ad_view);
        // The ad row shows the ad's headline in the NativeAdView's headline view and hides the
        // icon view.
        assertEquals(item(3).getNativeAdAdmob().getHeadline(), ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        open("Life");
        row(0).findViewById(R.id.imageButtonCopy).performClick();
        ClipboardManager clipboard = quotes.getSystemService(ClipboardManager.class);
        // The copy button puts the row's quote text as the clipboard's first item and shows a
        // toast.
        assertEquals(item(0).getQuote(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Quote copied to Cliboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDrawsTheQuoteIntoAJpegAndOffersIt() throws Exception {
        open("Life");
        row(0).findViewById(R.id.imageButtonShare).performClick();
        // The busy indicator shows at once, but the chooser comes later, so awaitStartedActivity
        // pumps the main looper until it starts.
        assertEquals(View.VISIBLE, quotes.indicatorView.getVisibility());

        Intent chooser = SplashTest.awaitStartedActivity(quotes);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(quotes.appURL));
        // The screen's quote view holds the row's quote in the font_robotoRegular typeface.
        assertEquals(item(0).getQuote(), quotes.textViewQuote.getText().toString());
        assertSame(quotes.font_robotoRegular, quotes.textViewQuote.getTypeface());

        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI is made of this package's provider authority, a pictures path and a file name,
        // and that name must match a file in the app's external Pictures directory.
        assertEquals("content://com.example.statusandquotes.provider/pictures/" + uri.getLastPathSegment(), uri.toString());
        File picture = new File(quotes.getExternalFilesDir(Environment.DIRECTORY_PICTURES), uri.getLastPathSegment());
        try (InputStream in = new FileInputStream(picture)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }
}
