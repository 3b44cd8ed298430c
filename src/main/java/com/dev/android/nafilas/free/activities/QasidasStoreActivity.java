package com.dev.android.nafilas.free.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dev.android.nafilas.free.main.R;
import com.dev.android.nafilas.free.models.AppStore;
import com.dev.android.nafilas.free.utils.AppStoreData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QasidasStoreActivity extends AppCompatActivity {
	// Log TAG
	private static final String TAG = QasidasStoreActivity.class.getSimpleName();
	public static final String ARG_LANG ="lang";
	/**
	 * Used when the intent carries no "lang" extra; it chooses which key of each entry's "desc"
	 * object is read, so every entry must have a description under that key.
	 */
	private String currentLang = "en";
	private AdView mAdView;
	private List<AppStore> listApps;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qasidas_store_layout);
		final Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if(bundle.containsKey(ARG_LANG))
				currentLang = bundle.getString(ARG_LANG);
		}
		
		// The toolbar
		Toolbar toolbarStore = findViewById(R.id.store_toolbar);
		if (toolbarStore != null) {
			setSupportActionBar(toolbarStore);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setDisplayHomeAsUpEnabled(true);
				actionBar.setHomeButtonEnabled(true);
			    actionBar.setTitle(R.string.store_title); // Set the title
			}
		}
		
		
		// Recycler view
		final RecyclerView recyclerView = findViewById(R.id.list_app);
		recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager( new LinearLayoutManager(this));
        
        
        // Read the list of apps
        try {
				listApps = new ArrayList<>();
				// Any JSONException, such as a missing field or a "desc" object without
				// currentLang, ends the loop at that entry. No adapter is then set, so the list
				// shows nothing, not even the entries parsed before the failure.
				final JSONArray array = AppStoreData.listApps.getJSONArray("items");
				for ( int i = 0; i < array.length(); i++) {
					final JSONObject obj = array.getJSONObject(i);
					final AppStore app = new AppStore();
					app.setTitle(obj.getString("title"));
					app.setAuthor(obj.getString("author"));
					app.setPackageName(obj.getString("pkgname"));
					final JSONObject descs = obj.getJSONObject("desc");
					app.setDescription(descs.getString(currentLang));
					// Icons are matched by position, so entry i uses iconsApp.get(i). The icon
					// list must be in the same order as the JSON array and have an entry for every
					// index.
					app.setIcon(AppStoreData.iconsApp.get(i));
					listApps.add(app);
				}
				
				// We have the list of apps
				if (listApps != null && listApps.size() > 0) {
					final AppsListViewAdapter.OnItemClickListener listener =
					    new AppsListViewAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(AppStore item) {
							// The clicked item is itself an element of listApps, so indexOf finds
							// its position and the package name is read back from the list.
							int position = listApps.indexOf(item);
							gotoAppStore(listApps.get(position).getPackageName());
						}
					};
					recyclerView.setAdapter( new AppsListViewAdapter(listApps, listener));
				}
			} catch (JSONException e) {
			e.printStackTrace();
		}
		
        
		final List<String> devices = new ArrayList<>();
		devices.add("B3EEABB8EE11C2BE770B684D95219ECB");
		devices.add("3E9878267748360E1027A9CB891F5E8A");
		devices.add("B3EEABB8EE11C2BE770B684D95219ECB");
		devices.add("CA19D62462A575000BB270B62B891D4E");
		devices.add("177ECBEB2B1430FA2E49B04F37DA8F23");
		devices.add("12D465CD81CAD02ACA7307B0C49ED956");
		devices.add("8FD9F49836A872485620F6E0988D1879");
		devices.add("EF01C76DFD46EA244F6FA33787A43BE7");

		// These IDs are registered with the Mobile Ads SDK as test devices before the ad request
		// is built. The configuration is global, so it also applies to later ad requests elsewhere
		// in the app.
		final RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().setTestDeviceIds(devices).build();
		MobileAds.setRequestConfiguration(requestConfiguration);

		mAdView = new AdView(this);
		// The banner used from here on is the one declared in the layout; the object created on
		// the line above is replaced.
		mAdView = findViewById(R.id.adView);
		final AdRequest adRequest = new AdRequest.Builder().build();

		mAdView.loadAd(adRequest);		
	}
  
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	
	@Override
	protected void onDestroy() {
		// Depends on mAdView having been set in onCreate.
		mAdView.destroy();
		super.onDestroy();
	}
	
	
	/**
	 * Opens the app's store page through the market scheme. If no installed app handles that
	 * scheme, the exception is only logged and the tap has no visible effect.
	 */
	private void gotoAppStore(final String packageName) {
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="+packageName));
			startActivity(intent);
		} catch (final ActivityNotFoundException e) {
			if (e.getMessage()!= null) Log.e(TAG, e.getMessage());
		}
	}

	/**
	 * Binds AppStore items into card rows and keeps at most one row highlighted. selectedItem
	 * holds the adapter position of that row, or -1 before any tap.
	 */
	public static class AppsListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final List<AppStore> items;
		private final OnItemClickListener listener;
		private int selectedItem;
		public AppsListViewAdapter(final List<AppStore> items, final OnItemClickListener listener) {
			this.items = items;
			this.listener = listener;
			this.selectedItem = -1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_layout, parent, false);
			return new ViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			final ViewHolder viewHolder = (ViewHolder) holder;
			final AppStore app = items.get(position);
			// Row views are recycled, so the background is reset before the highlight is applied;
			// otherwise a reused view could keep the grey of another row.
			viewHolder.cardView.setBackgroundColor(Color.TRANSPARENT);
			if (this.selectedItem == position) 
				viewHolder.cardView.setBackgroundColor(Color.LTGRAY);
			viewHolder.bind(app, listener);
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		interface OnItemClickListener {
			void onItemClick(AppStore item);
		}

		public class ViewHolder extends RecyclerView.ViewHolder {
			private final CardView cardView;
			private final TextView titleTv;
			private final TextView authorTv;
			private final TextView descTv;
			private final ImageView appImageview;
			public View itemView;
			public ViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
				cardView = itemView.findViewById(R.id.app_id);
				titleTv = itemView.findViewById(R.id.app_title);
				authorTv = itemView.findViewById(R.id.app_author);
				descTv = itemView.findViewById(R.id.app_desc);
				appImageview = itemView.findViewById(R.id.app_icon);
			}

			public void bind(final AppStore app, final OnItemClickListener listener) {
				titleTv.setText(app.getTitle());
				authorTv.setText(app.getAuthor());
				descTv.setText(app.getDescription());
				appImageview.setBackgroundResource(app.getIcon());
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Both the previously selected row and the new one are rebound, so only
						// the tapped row stays grey. For example, tapping row 3 after row 1 sets
						// selectedItem to 3 and redraws rows 1 and 3.
						int selected = items.indexOf(app);
						int old = selectedItem;
						selectedItem = selected;
						notifyItemChanged(old);
						notifyItemChanged(selected);
						// The activity is notified after the highlight change has been posted, so
						// the row turns grey even if the store page opens.
						listener.onItemClick(app);
					}
				});
			}
		}
	}
}
