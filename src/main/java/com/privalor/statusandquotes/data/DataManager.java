package com.privalor.statusandquotes.data;

import android.content.Context;

import com.privalor.statusandquotes.datastructure.Category;
import com.privalor.statusandquotes.datastructure.Quote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * One shared store of the categories and of the quotes in the quotes data file. That file holds
 * one quote a line: its comma-separated tags, a tab, then its text. A quote's id is its line
 * number.
 */
public class DataManager {
	private static final String QUOTES_FILE = "quotes.txt";
	private static DataManager dataManager;

	private final Context context;
	private final ArrayList<Quote> quotes = new ArrayList<>();
	private ArrayList<Category> categories;

	private DataManager(Context context) {
		this.context = context;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(QUOTES_FILE), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] tagsAndText = line.split("\t", 2);
				quotes.add(new Quote(quotes.size() + 1, null, tagsAndText[1], tagsAndText[0]));
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read " + QUOTES_FILE, e);
		}
	}

	/**
	 * Called from the splash screen's worker thread as well as from the UI thread.
	 */
	public static synchronized DataManager getDataManager(Context context) {
		if (dataManager == null) {
			dataManager = new DataManager(context.getApplicationContext());
		}
		return dataManager;
	}

	public synchronized ArrayList<Category> getALLCategories() {
		categories = CategoryListData.getALLCategories(categories, context);
		return categories;
	}

	/**
	 * searchBy "tag" gives the quotes that have searchID among their tags, "keyword" the quotes
	 * whose text holds it, both without regard to case. Each quote gets a new background picture.
	 */
	public synchronized ArrayList<Quote> getAllQuotesBySearchID(Category category) {
		String searchID = category.getSearchID().toLowerCase(Locale.ROOT);
		boolean byKeyword = "keyword".equals(category.getSearchBy());
		ArrayList<Quote> found = new ArrayList<>();
		for (Quote quote : quotes) {
			if (byKeyword ? quote.getQuote().toLowerCase(Locale.ROOT).contains(searchID)
					: Arrays.asList(quote.getTags().toLowerCase(Locale.ROOT).split(",")).contains(searchID)) {
				quote.setQuoteBackGround();
				found.add(quote);
			}
		}
		return found;
	}
}
