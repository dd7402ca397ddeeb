/*
 * Supplies the fixed catalogue of quote categories, reusing a caller's non-empty list instead of
 * rebuilding it. Each Category is built with its new and updated flags, a count, a display name, a
 * search term and a search mode of either tag or keyword. Three stable sorts then order the list
 * so that new categories come first, updated ones next, and names ascend alphabetically within
 * each group.
 */
package com.privalor.statusandquotes.data;

import android.content.Context;

import com.privalor.statusandquotes.datastructure.Category;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CategoryListData {

	/**
	 * Null and empty input both fall through to a rebuild; because the parameter is only
	 * reassigned locally, the caller must keep the returned list to reuse it on the next call.
	 */
	public static ArrayList<Category> getALLCategories(ArrayList<Category> categories, Context context) {
		if (categories != null && categories.size() > 0) {
			return categories;
		}

		categories = new ArrayList<Category>();

        // Arguments are isNew, isUpdated, count, display name, search term and search mode.
        // Happiness is the only entry with isUpdated true and none has isNew true, so after
        // sorting Happiness comes first and the other 43 follow alphabetically.
        categories.add(new Category(false,false, 737, "Life","life", "tag"));
        categories.add(new Category(false,false, 407, "Change","Change", "tag"));
        categories.add(new Category(false,true, 2000, "Happiness","Happiness", "tag"));
        categories.add(new Category(false,false, 117, "Life Lesson","life Lesson", "tag"));
        categories.add(new Category(false,false, 41, "Experience","experience", "tag"));
        categories.add(new Category(false,false, 44, "Moving forward","Moving forward", "tag"));
        categories.add(new Category(false,false, 133, "Advice","Advice", "tag"));
        categories.add(new Category(false,false, 58, "Fake Friends","Fake friend", "tag"));
        categories.add(new Category(false,false, 23, "Mistakes","Mistakes", "tag"));
        categories.add(new Category(false, false,28, "Attitude","Attitude", "tag"));
        categories.add(new Category(false,false, 137, "Love","Love", "tag"));
        categories.add(new Category(false,false, 33, "Keeping It Real","Keeping It Real", "tag"));
        // Hard Times, Some Times and Faith are the three entries searched by keyword; every other
        // entry uses tag.
        categories.add(new Category(false, false,23, "Hard Times","Hard Times", "keyword"));
        categories.add(new Category(false, false,72, "Keep Trying","Keep trying", "tag"));
        categories.add(new Category(false, false,165, "Encouraging","Encouraging", "tag"));
        categories.add(new Category(false, false,39, "Improvement","Improvement quotes", "tag"));
        categories.add(new Category(false, false,35, "Meaning of Life","Meaning of Life", "tag"));
        categories.add(new Category(false,false, 129, "Motivational","Motivational quotes", "tag"));
        categories.add(new Category(false,false, 18, "Negativity","Negativity quotes", "tag"));
        categories.add(new Category(false, false,80, "Never Give Up","Never Give Up", "tag"));
        categories.add(new Category(false,false, 51, "Positivity","Positivity quotes", "tag"));
        categories.add(new Category(false,false, 26, "Being Nervous","Being Nervous quotes", "tag"));
        categories.add(new Category(false, false,17, "Real People","Real People quotes", "tag"));
        categories.add(new Category(false,false, 141, "Relationship","Relationship", "tag"));
        categories.add(new Category(false,false, 24, "Respect","Respect", "tag"));
        categories.add(new Category(false, false,9, "Responsibility","Responsibility", "tag"));
        categories.add(new Category(false,false, 28, "Smile","Smile quotes", "tag"));
        categories.add(new Category(false,false, 93, "Some Times","SomeTimes", "keyword"));
        categories.add(new Category(false,false, 35, "Struggle","Struggle quotes", "tag"));
        categories.add(new Category(false, false,98, "Success","Success", "tag"));
        categories.add(new Category(false,false, 32, "True Friends","True Friend", "tag"));
        categories.add(new Category(false,false, 24, "Trust","Trust quotes", "tag"));
        categories.add(new Category(false,false, 38, "Value","Value", "tag"));
        categories.add(new Category(false, false,91, "Wisdom","Wisdom", "tag"));
        categories.add(new Category(false, false,29, "Wishes","Wishes", "tag"));
        categories.add(new Category(false,false, 27, "Worth","Worth quotes", "tag"));
        categories.add(new Category(false, false,44, "Faith","Faith", "keyword"));
        categories.add(new Category(false,false, 40, "Inspirational","Inspirational quotes", "tag"));
        categories.add(new Category(false,false, 51, "Letting Go","Letting Go quotes", "tag"));
        categories.add(new Category(false,false, 22, "Men and Women","Men and Women quotes", "tag"));
        categories.add(new Category(false,false, 85, "Anger","Anger quotes", "tag"));
        categories.add(new Category(false,false, 13, "Decisions","Decisions quotes", "tag"));
        categories.add(new Category(false,false, 21, "Purpose","Purpose quotes", "tag"));
        categories.add(new Category(false,false, 46, "Power","Power quotes", "tag"));

		// The name sort runs first because Collections.sort is stable: the later sorts on the
		// flags keep this alphabetical order among categories whose flags are equal.
		Collections.sort(categories, new Comparator<Category>() {
			public int compare(Category c1, Category c2) {
				// String.compareTo is case-sensitive, so a lowercase initial would sort after
				// every uppercase one; all names here start uppercase.
				return (c1.getCatName().compareTo(c2.getCatName()));
			}
		});

		Collections.sort(categories, new Comparator<Category>() {
			public int compare(Category c1, Category c2) {
				// Compares the flags as strings: "true" against "false" gives a positive value
				// because 't' follows 'f', and multiplying by -1 makes true sort first, e.g.
				// Happiness (true) ahead of Advice (false).
				return Boolean.toString(c1.isUpdated()).compareTo(Boolean.toString(c2.isUpdated())) * -1;
			}
		});
		Collections.sort(categories, new Comparator<Category>() {
			public int compare(Category c1, Category c2) {
				// Applied last, so isNew is the primary key; with no entry marked new here, all
				// compare equal and the earlier order is kept.
				return Boolean.toString(c1.isNewCategory()).compareTo(Boolean.toString(c2.isNewCategory())) * -1;
			}
		});
		return categories;

	}

}
