/*
 * Lists quote categories and opens the one tapped. onCreate calls initialization first to find the
 * list view and build the shared row click listener, then loads all categories from DataManager
 * and hands both to AdapterCategories. The order matters because the adapter captures the listener
 * reference when it is constructed. Each row view carries its position as a tag, which the
 * listener uses to index categoryArrayList and pass that Category to QuotesListActivity. Returning
 * from that activity runs AppRater's launch counting. Two buttons start the rate and share actions
 * and log events.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privalor.statusandquotes.data.DataManager;
import com.privalor.statusandquotes.datastructure.Category;

import java.util.ArrayList;

public class CategoriesActivity extends AppCompatActivity{

    /**
     * The same list is given to the adapter, so a row's tag position indexes it directly.
     */
    ArrayList<Category> categoryArrayList;
    private View.OnClickListener clickListenerListItem;
    private ListView listView;
    private AdapterCategories adaperList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result, whatever its request code, counts as a launch for AppRater, so each
        // return from a category advances the counter.
        AppRater.app_launched(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categories);

        initialization();

        categoryArrayList = DataManager.getDataManager(getApplicationContext()).getALLCategories();

        adaperList = new AdapterCategories(this, R.layout.row_categories, categoryArrayList, clickListenerListItem);
        listView.setAdapter(adaperList);
    }

    public void initialization(){

        listView = findViewById(R.id.listview);

        clickListenerListItem = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CategoriesActivity.this, QuotesListActivity.class);
                // The tag is the Integer that loadView stored; it is cast and unboxed to an index.
                // Passing a Category as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("category", categoryArrayList.get((Integer) (view.getTag())));
                startActivityForResult(intent, 1);

                // The shared interstitial in MyApp is shown after the list activity starts, and
                // only when the field is not null.
                if (MyApp.mInterstitialAd != null) {
                    MyApp.mInterstitialAd.show(CategoriesActivity.this);
                }
            }
        };

        findViewById(R.id.buttonRateThisApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActions.rateThisApp(CategoriesActivity.this);
                MyApp.logFirebase("Rating", "appRatingEvent");
            }
        });

        findViewById(R.id.buttonShareWithFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppActions.shareAppWithFriends(CategoriesActivity.this);
                MyApp.logFirebase("Share With Firends", "appShareEvent");
            }
        });
    }

    /**
     * Builds one row per Category; every row shares the one listener passed in.
     */
    public static class AdapterCategories extends ArrayAdapter<Category>
    {
        private Activity context;
        private ArrayList<Category> data;
        private View.OnClickListener clickListenerListItem;

        public AdapterCategories(Activity context, int layoutResourceId, ArrayList<Category> data, View.OnClickListener clickListenerListItem)
        {
            super(context, layoutResourceId, data);
            this.context = context;
            this.data = data;
            this.clickListenerListItem = clickListenerListItem;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View view = convertView;

            // Any exception while inflating or binding is swallowed, and convertView is returned
            // as it was passed in.
            try
            {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = loadView(view, inflater, position);

            }
            catch (Exception e)
            {
            }

            return view;
        }

        private View loadView(View view, LayoutInflater inflater, final int position)
        {

            // A new row is inflated on every call; the incoming view is replaced, not reused.
            view = inflater.inflate(R.layout.row_categories, null);

            Category category = data.get(position);


            TextView textViewName = view.findViewById(R.id.textViewTitle);
            TextView textViewCount = view.findViewById(R.id.textViewC);
            TextView textViewNewOrUpdated = view.findViewById(R.id.textViewNewAndUpdated);

            textViewName.setText(category.getCatName());
            // Appending "" turns the count into a String, so the CharSequence overload of setText
            // is used instead of the int resource-id one.
            textViewCount.setText(category.getCatCount()+"");

            // "New" takes precedence over "Updated"; GONE frees the badge's space when neither
            // applies.
            if (category.isNewCategory()) {
                textViewNewOrUpdated.setText("New");
                textViewNewOrUpdated.setVisibility(View.VISIBLE);
            } else if (category.isUpdated()) {
                textViewNewOrUpdated.setText("Updated");
                textViewNewOrUpdated.setVisibility(View.VISIBLE);
            } else {
                textViewNewOrUpdated.setVisibility(View.GONE);
            }

            view.setOnClickListener(clickListenerListItem);
            // The listener reads this position back through getTag.
            view.setTag(position);

            return view;

        }
    }
}
