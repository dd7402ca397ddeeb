/*
 * Shows one category's quotes a page at a time (numbeofQuotesDisplayOnList per page) in a
 * ListView, with Next and Back buttons moving the zero-based page index and rebuilding the page
 * from the full list loaded through DataManager. After each rebuild, a delayed task on adHandler
 * inserts random native ads from MyApp.admobNativeAds into displayArrayList and pushes the result
 * into the adapter, retrying with longer delays until ads exist. Each quote row can copy its text
 * to the clipboard or share it. Sharing draws the quote over its background image in the hidden
 * relativeLayoutQuoteView, saves a snapshot as a JPEG and sends it through a FileProvider URI.
 */
package com.privalor.statusandquotes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chootdev.csnackbar.Duration;
import com.chootdev.csnackbar.Snackbar;
import com.chootdev.csnackbar.Type;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.privalor.statusandquotes.data.DataManager;
import com.privalor.statusandquotes.datastructure.Category;
import com.privalor.statusandquotes.datastructure.Quote;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

public class QuotesListActivity extends AppCompatActivity {

	/**
	 * Page size; the ad loops also use it to decide how many ads one page gets.
	 */
	public int numbeofQuotesDisplayOnList = 10;
	Category category;
	private AdapterQuotes adapter;
	private ListView listView;
	private View.OnClickListener clickListenerListItem;
	ArrayList<Quote> quotesArrayList;
	List<Quote> displayArrayList;
	Timer updateAdsTimer;
	Context context;
	int totalNumberOfQuotes;
	/**
	 * Zero-based page number; the Next and Back handlers change it before calling setQuotesOnList.
	 */
	int index;
	AVLoadingIndicatorView indicatorView;
	RelativeLayout relativeLayoutQuoteView;
	ImageView imageViewBackground,imageViewMask;
	TextView textViewQuote;
	Bitmap sharingBitmap;
	AppCompatTextView textViewQuotesListIndex;
	AppCompatButton buttonBack,buttonNext;
	public Typeface font_robotoRegular, font_avenirBook;
	/**
	 * Spacing used by the ad loops: with 10 per page, the loop runs for i = 0, 3, 6 and inserts at
	 * positions 3, 6 and 9.
	 */
	int AD_FACTOR =3;
	
	/**
	 * Result of the latest ad attempt; false makes the delayed task schedule another try.
	 */
	public boolean isAdvertismentUpdate = false;
	/**
	 * One shared handler, so onDestroy and each new ad request can cancel ad tasks that are still
	 * pending.
	 */
	Handler adHandler = new Handler();
	String appDescription = "Share beautiful sayings with this app from Your Android Phone";
	String appURL = "https://play.google.com/store/apps/details?id=com.example.statusandquotes";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes_list);
		// The fonts come first: initialization() sets textViewQuote's typeface.
		font_robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/robotoregular.ttf");
		font_avenirBook = Typeface.createFromAsset(getAssets(), "fonts/avenirbook.ttf");
		// Must run before setQuotesOnList, which uses the list view, the index label and the
		// buttons bound here.
		initialization();
		
		context = QuotesListActivity.this;
		// The starting Intent must carry the Category as a serializable "category" extra, since
		// setTitle dereferences it right away.
		category = (Category) getIntent().getSerializableExtra("category");
		setTitle(category.getCatName());

		// totalNumberOfQuotes caches this size for the paging checks in setQuotesOnList.
		quotesArrayList = DataManager.getDataManager(getApplicationContext()).getAllQuotesBySearchID(category);
		index = 0;
		totalNumberOfQuotes = quotesArrayList.size();
		setQuotesOnList();
		
		// The first ad attempt waits 700 ms after the first page is shown.
		updateAdvertismentForAdmobWithDelay(700);


	}

	public void initialization() {
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		indicatorView=findViewById(R.id.indicator);
		// The spinner stays hidden until a share starts; showProgrssForDelay shows it.
		indicatorView.smoothToHide();
		relativeLayoutQuoteView=findViewById(R.id.relativeLayoutQuoteView);

		imageViewBackground=findViewById(R.id.imageViewBackground);
		imageViewMask=findViewById(R.id.imageViewMask);
		
		textViewQuote=findViewById(R.id.textViewQuote);
		textViewQuote.setTypeface(font_robotoRegular);
		textViewQuote.setTextSize(21.f);
		
		listView = findViewById(R.id.listview);
		textViewQuotesListIndex = findViewById(R.id.textViewQuotesListIndex);
		buttonBack = findViewById(R.id.buttonBack);
		buttonNext = findViewById(R.id.buttonNext);
		
		clickListenerListItem = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			
			}
		};

		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page is rebuilt without ads, so an ad request is scheduled again for the new
				// page.
				index++;
				setQuotesOnList();
				updateAdvertismentForAdmobWithDelay(100);
			}
		});
		buttonBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				index--;
				setQuotesOnList();
				updateAdvertismentForAdmobWithDelay(100);
			}
		});
	}

	/**
	 * Slices quotesArrayList for the current index. With 25 quotes, index 0 gives items 0–9, the
	 * label "1 - 10" and a visible Next; index 2 takes the second branch, giving 20–25, the label
	 * "21 - 25" and a hidden Next. With exactly 20 quotes, index 1 also takes the second branch
	 * because 20 > 20 is false, so Next hides on "11 - 20".
	 */
	public void setQuotesOnList() {
		if (index == 0) {
			buttonBack.setVisibility(View.GONE);
		} else {
			buttonBack.setVisibility(View.VISIBLE);
		}

		// Created fresh on every call, so ads inserted into the previous page are dropped.
		displayArrayList = new ArrayList<>();
		List<Quote> subList = new ArrayList<>();

		if (totalNumberOfQuotes >= numbeofQuotesDisplayOnList * (index)) {
			if (quotesArrayList.size() > index * numbeofQuotesDisplayOnList + numbeofQuotesDisplayOnList) {
				subList = quotesArrayList.subList(index * numbeofQuotesDisplayOnList, index * numbeofQuotesDisplayOnList + numbeofQuotesDisplayOnList);
				textViewQuotesListIndex.setText(index * numbeofQuotesDisplayOnList + 1 + " - " + (index * numbeofQuotesDisplayOnList + numbeofQuotesDisplayOnList));
				buttonNext.setVisibility(View.VISIBLE);
			} else {
				subList = quotesArrayList.subList(index * numbeofQuotesDisplayOnList, quotesArrayList.size());
				textViewQuotesListIndex.setText(index * numbeofQuotesDisplayOnList + 1 + " - " + quotesArrayList.size());
				buttonNext.setVisibility(View.GONE);
			}
		} else {
			subList = quotesArrayList.subList(index * numbeofQuotesDisplayOnList, quotesArrayList.size() - 1);
			textViewQuotesListIndex.setText(index * numbeofQuotesDisplayOnList + 1 + " - " + quotesArrayList.size());
			buttonNext.setVisibility(View.GONE);
			buttonBack.setVisibility(View.GONE);
		}

		displayArrayList.addAll(subList);
		// The adapter gets its own copy. updateAdapter clears the adapter's list before adding
		// displayArrayList, so sharing one list object would leave both lists empty.
		adapter = new AdapterQuotes(QuotesListActivity.this, R.layout.row_categories, new ArrayList<>(displayArrayList), clickListenerListItem);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		// Drops pending ad retries so they do not touch the list after the screen is gone.
		adHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's up arrow closes this screen.
		if (item.getItemId()==android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	
	/**
	 * Returns false and leaves the page unchanged when no native ads are cached, so the caller
	 * retries. Otherwise it inserts ads into displayArrayList and hands the list to the adapter.
	 * For 10 quotes Q0–Q9, the inserts at 3, 6 and 9 place ads after Q2, Q4 and Q6, plus a
	 * trailing ad after Q9, giving 14 rows. Ads are picked at random, so the same ad can repeat.
	 */
	public boolean updateAdvertisementForAdmobAds() {
		if(MyApp.admobNativeAds.size()<1) return false;
		int numberOfAd=0;
		Random random = new Random();
		// insert a random native ad after every AD_FACTOR quotes
		for (int i = 0; i < (numbeofQuotesDisplayOnList - AD_FACTOR); i += AD_FACTOR) {
			numberOfAd++;
			int position = AD_FACTOR * numberOfAd;
			
			int randomIndex = random.nextInt(MyApp.admobNativeAds.size());
			// Keeps insertion in range on short last pages. With 4 quotes, position 3 is used
			// (size 4); positions 6 and 9 are skipped because the size is then 5.
			if (position <= displayArrayList.size() ) {
				displayArrayList.add(position, new Quote(true,  MyApp.admobNativeAds.get(randomIndex)));
			}
		}
		int randomIndex = random.nextInt(MyApp.admobNativeAds.size());
			// A trailing ad is added only when the page has quotes and does not already end with one.
			if (!displayArrayList.isEmpty() && !displayArrayList.get(displayArrayList.size() - 1).isAd()) {
			displayArrayList.add(displayArrayList.size(), new Quote(true,  MyApp.admobNativeAds.get(randomIndex)));
		}
		if (adapter != null) {
			// The adapter replaces its copy with the ad-filled list and calls
			// notifyDataSetChanged.
			adapter.updateAdapter(displayArrayList);
		}
		listView.invalidate();
		return true;
	
		
	}
	
	// retries with a growing delay until ads are available
	public void updateAdvertismentForAdmobWithDelay(final int delay){
		// Only one chain runs: a Next or Back press drops the one still pending for the old page.
		adHandler.removeCallbacksAndMessages(null);
		adHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				isAdvertismentUpdate=updateAdvertisementForAdmobAds();
				// Each retry adds 2000 ms (700, 2700, 4700, …) until the screen is destroyed.
				if(!isAdvertismentUpdate)
					updateAdvertismentForAdmobWithDelay(delay+2000);
			}
		}, delay);
	}
	
	/**
	 * Same insertion scheme as updateAdvertisementForAdmobAds, but it fills the slots with entries
	 * from MyApp.appList. It refreshes that list first and returns false when the list is null or
	 * empty.
	 */
	public boolean updateAdvertisement() {
		MyApp.refreshAppList();
		if (MyApp.appList==null ||MyApp.appList.size()==0) return false;

		int numberOfAd=0;
		Random random = new Random();
		for (int i = 0; i < (numbeofQuotesDisplayOnList - AD_FACTOR); i += AD_FACTOR) {
			numberOfAd++;
			int position = AD_FACTOR * numberOfAd;
			
			int randomIndex = random.nextInt(MyApp.appList.size());
			if (position <= displayArrayList.size() ) {
				displayArrayList.add(position, new Quote(true,  MyApp.appList.get(randomIndex)));
			}
		}
		int randomIndex = random.nextInt(MyApp.appList.size());
			if (!displayArrayList.isEmpty() && !displayArrayList.get(displayArrayList.size() - 1).isAd()) {
			displayArrayList.add(displayArrayList.size(), new Quote(true,  MyApp.appList.get(randomIndex)));
		}
		if (adapter != null) {
			adapter.updateAdapter(displayArrayList);
		}
		listView.invalidate();
		return true;
	}
	
	public void updateAdvertismentWithDelay(final int delay){
		// Posts on a new Handler rather than adHandler, so neither onDestroy nor
		// updateAdvertismentForAdmobWithDelay cancels these retries.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				isAdvertismentUpdate=updateAdvertisement();
				if(!isAdvertismentUpdate)
					updateAdvertismentWithDelay(delay+2000);
			}
		}, delay);
	}
	/**
	 * Maps the ad_unified layout's views onto the NativeAdView asset slots, then fills them from
	 * the ad. setNativeAd comes last so the SDK sees the complete view.
	 */
	private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
		// Set the media view. Media content will be automatically populated in the media view once
		// adView.setNativeAd() is called.
		MediaView mediaView = adView.findViewById(R.id.ad_media);
		adView.setMediaView(mediaView);
		// Set other ad assets.
		adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
		adView.setBodyView(adView.findViewById(R.id.ad_body));
		adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
		adView.setIconView(adView.findViewById(R.id.ad_icon));
		((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
		
				((TextView) adView.getBodyView()).setText(nativeAd.getBody());
				((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

		// The icon may be missing, so it is checked before displaying it.
		NativeAd.Image icon = nativeAd.getIcon();

		if (icon == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(
					icon.getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		// This method tells the Google Mobile Ads SDK that you have finished populating your
		// native ad view with this native ad.
		adView.setNativeAd(nativeAd);
	}
	/**
	 * Writes the bitmap as a JPEG at quality 70 into the app's external Pictures directory, using
	 * a timestamped name so each share makes a new file. It returns a content URI from the
	 * FileProvider authority, or null if writing throws an IOException.
	 */
	public Uri getLocalBitmapUri(Bitmap bmp, Context context) {
	    Uri bmpUri = null;
	    try {
	        File file =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpg");
	        FileOutputStream out = new FileOutputStream(file);
	        bmp.compress(Bitmap.CompressFormat.JPEG, 70, out);
	        out.close();
	         bmpUri = FileProvider.getUriForFile(context, "com.example.statusandquotes.provider", file);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    return bmpUri;
	}
	/**
	 * Draws the view at its current size: its background first (or plain white when it has none),
	 * then its content. The view must already be laid out, because Bitmap.createBitmap rejects a
	 * width or height of zero.
	 */
	public static Bitmap getBitmapFromView(View view) {
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable =view.getBackground();
		if (bgDrawable!=null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
			view.draw(canvas);
		return returnedBitmap;
	}

	
	/**
	 * Shows the spinner for a fixed time; it is not tied to when the share actually completes.
	 */
	public void showProgrssForDelay(int delay){
		indicatorView.smoothToShow();
		new Handler().postDelayed(new Runnable() {		
			@Override
			public void run() {
			indicatorView.smoothToHide();
			}
		}, delay);
	}
	/**
	 * Glide loads the quote's asset background asynchronously. The snapshot is taken inside
	 * onResourceReady so that it includes the image just set.
	 */
	public void setQuoteSharingView(Quote quote){
		
		textViewQuote.setText(quote.getQuote());
		
		Glide.with(getApplicationContext())
		.load("file:///android_asset/images/"+quote.getBackgroundPictureIndex()+".jpg")
		.asBitmap().into(new SimpleTarget<Bitmap>() {
		    @Override
		    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
		        imageViewBackground.setImageBitmap(bitmap);
		        sharingBitmap=getBitmapFromView(relativeLayoutQuoteView);
		        
		        try {

		        	  ByteArrayOutputStream stream = new ByteArrayOutputStream();
		              sharingBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
		              
		              Uri myUri = getLocalBitmapUri(sharingBitmap, QuotesListActivity.this);
		              
		              // A null URI means the file could not be written, so no chooser is shown.
		              if(myUri!=null){
		              Intent share = new Intent();
						share.setAction(Intent.ACTION_SEND);
						share.putExtra(Intent.EXTRA_STREAM, myUri);
						share.setType("image/jpeg");
						// The share carries the app description and store link as text next to the
						// image.
						share.putExtra(Intent.EXTRA_TEXT,"\n"+appDescription+"\n"+appURL);
						startActivity(Intent.createChooser(share, "Share Image"));
		              }

		           
		        } catch (Exception e) {
		             
		        }

		    }
		});

		
		
	}
	
	/**
	 * Inner adapter that uses the activity's fonts and share methods. Each getView inflates a new
	 * row and ignores the view passed in for reuse.
	 */
	public class AdapterQuotes extends ArrayAdapter<Quote> {

		private View.OnClickListener clickListenerListItem;

		private Activity context;
		private ArrayList<Quote> list;
		TextView textViewTitle;
		ImageButton imageButtonShare;
		ImageView imageView,imageViewMask;

		/**
		 * Clears before copying, which is why the list passed in must be a different object from
		 * this.list.
		 */
		public void updateAdapter(List<Quote> list) {
			this.list.clear();
			this.list.addAll(list);
			notifyDataSetChanged();
		}

		public AdapterQuotes(Activity context, int resource, ArrayList<Quote> objects,View.OnClickListener clickListenerListItem) {
			super(context, resource, objects);
			this.context = context;
			this.list = objects;
			this.clickListenerListItem=clickListenerListItem;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View rowView=view;
			try {
				// isAd decides the row type: native ad rows and quote rows use separate layouts.
				if(!list.get(position).isAd())
					rowView= quoteView(view, layoutInflater, position);
				else{
					
					rowView= nativeAdmobAdView(view, layoutInflater, position);
				}
			} catch (Exception e) {

			}

			return rowView;
		}

		private View nativeAdmobAdView(View view, LayoutInflater layoutInflater, int position) {
			final Quote quote=list.get(position);
			View convertView = layoutInflater.inflate(R.layout.ad_unified, null);
			NativeAdView adView = convertView.findViewById(R.id.ad_view);
			// The Quote built for an ad slot holds the NativeAd taken from MyApp.admobNativeAds.
			populateNativeAdView(quote.getNativeAdAdmob(), adView);
			return convertView;
		}

		private View quoteView(View view, LayoutInflater layoutInflater, int position) {
			final Quote quote=list.get(position);
			View rowView = layoutInflater.inflate(R.layout.row_quotes, null);
			TextView textViewTitle = rowView.findViewById(R.id.textViewTitle);
			
			ImageView imageView=rowView.findViewById(R.id.imageView);
			ImageView imageViewMask=rowView.findViewById(R.id.imageViewMask);
			final ImageButton imageButtonShare = rowView.findViewById(R.id.imageButtonShare);
			// The quote travels in the button's tag, so the click listener reads it from the
			// clicked view.
			imageButtonShare.setTag(quote);
			imageButtonShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The 700 ms spinner covers the asynchronous image load in
					// setQuoteSharingView.
					showProgrssForDelay(700);
					
					setQuoteSharingView((Quote) v.getTag());
				}
			});
final ImageButton imageButtonCopy = rowView.findViewById(R.id.imageButtonCopy);


			imageButtonCopy.setTag(quote);

			imageButtonCopy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String copiedText=((Quote)v.getTag()).getQuote();
					// Versions before Honeycomb have only the older text ClipboardManager; later
					// ones use ClipData.
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
					    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					    clipboard.setText(copiedText);
					} else {
					    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
					    android.content.ClipData clip = android.content.ClipData
					            .newPlainText("Quote", copiedText);
					    clipboard.setPrimaryClip(clip);
					}
					// The Snackbar is configured through static calls, then shown.
					Snackbar.with(getContext(),null);
					Snackbar.type(Type.SUCCESS);
					Snackbar.message("Quote copied to Cliboard!");
					Snackbar.duration(Duration.SHORT);
					Snackbar.show();
				}
			});
			textViewTitle.setText(quote.getQuote());
			textViewTitle.setTypeface(font_robotoRegular);
			textViewTitle.setTextSize(21.f);
			
			rowView.setOnClickListener(clickListenerListItem);
			// The row's tag holds its position in the current page, ads included.
			rowView.setTag(position);
			
			Glide.with(context).load("file:///android_asset/images/"+quote.getBackgroundPictureIndex()+".jpg")
			.asBitmap()
			.into(imageView);
			
			return rowView;
		}

	}
}
