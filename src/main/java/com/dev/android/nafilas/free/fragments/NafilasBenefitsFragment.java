/*
 * Shows one benefit page per night, 31 groups in all, in an expandable list; each header expands
 * to a WebView that loads a bundled HTML asset in the fragment's language. onCreateView inflates
 * and styles the list and reads the language argument. onStart builds the titles and attaches or
 * refreshes the adapter, and onResume then expands the group at NafilasMainActivity.currentIndex.
 * The list view is kept in a static field so the static expandCurrentBenefit can be called without
 * an instance; the field is cleared in onDestroyView, and that method does nothing while it is
 * null. Expanding a group collapses every other group.
 */
package com.dev.android.nafilas.free.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dev.android.nafilas.free.main.NafilasMainActivity;
import com.dev.android.nafilas.free.main.R;
import com.dev.android.nafilas.free.models.BenefitDetail;
import com.dev.android.nafilas.free.models.BenefitTitle;

import java.util.ArrayList;
import java.util.List;

public class NafilasBenefitsFragment extends Fragment {
	/**
	 * Code for the language
	 */
	private String codeLangue;
	/**
	 * Static so that expandCurrentBenefit can reach it; it holds only the most recently created
	 * list view.
	 */
	private static ExpandableListView benfitsListView;
	private List<BenefitTitle> benefitTitles;
	private  Activity activity;
	public NafilasBenefitsFragment() {
		
	}
	 public static final String ARG_CODE_LANGUAGE = "code_lang";

	/**
     * Returns a new instance of this fragment for the given code language
     */
    public static NafilasBenefitsFragment newInstance(String codeLang) {
    	// Add Argument
    	Bundle args = new Bundle();
        args.putString(ARG_CODE_LANGUAGE, codeLang);
        NafilasBenefitsFragment fragment = new NafilasBenefitsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    

  
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView to the layout file
    	final View rootView = inflater.inflate(R.layout.list_benefits_layout, container, false);
    	// Keeps this fragment object, and its benefitTitles, across configuration changes. The
    	// view is still recreated each time.
    	this.setRetainInstance(true);
    	activity = getActivity();
    	
    	 // Get the benefits list view
		 benfitsListView = rootView.findViewById(R.id.list_benefits);
		 final Drawable d = ContextCompat.getDrawable(activity,  R.drawable.line);
		 // Remove the indicator
		 benfitsListView.setGroupIndicator(null);
		 benfitsListView.setDivider(d);
		 benfitsListView.setChildDivider(d);
		 benfitsListView.setDividerHeight(1);
		 // Get the language
		 codeLangue = getArguments().getString(ARG_CODE_LANGUAGE);
		 return rootView;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	// Load benefits in expandable list 
    	loadBenefits(buildBenefitsTitles());
    }
    
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    	// The static field must not keep the old view, and its activity, once the view is gone.
    	benfitsListView = null;
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// onResume runs after onStart, so the adapter is already attached when the group is
    	// expanded.
    	expandCurrentBenefit(NafilasMainActivity.currentIndex);
    }
    
    public static void expandCurrentBenefit(int position) {
    	// This is to keep the current Benefit displayed
    	if (benfitsListView != null) {
			benfitsListView.expandGroup(position);
			// Expands the given position but scrolls to currentIndex; when called from onResume
			// these are the same value.
			benfitsListView.setSelectedGroup(NafilasMainActivity.currentIndex);
		}
		
    }


	private ArrayList<BenefitTitle> buildBenefitsTitles() {
		final ArrayList<BenefitTitle> titles = new ArrayList<>();
		// The inclusive bound gives 31 groups, i = 0 to 30. tabLabelNights is read only for i
		// below 30, and the last group gets an empty title.
		for (int i = 0; i <= 30; i++) {
			final BenefitTitle title = new BenefitTitle();
			if (i == 30) 
				title.setTitle("");
			else 
				title.setTitle(activity.getResources().getString(R.string.benefit_title) + " " + NafilasMainActivity.tabLabelNights[i]);
			// Load the file url
			String languageCode = codeLangue;
 		    if (languageCode.equals("es") || languageCode.equals("it")) { // Spanish and Italian use the French pages
 		    	languageCode = "fr";
 		    }
 		    String url = "file:///android_asset/html/"+ languageCode +"/benefit_" + (i + 1)+".html"; 
 		    final BenefitDetail detail = new BenefitDetail();
			title.setDetail(detail);
			detail.setUrl(url);
			titles.add(title);
		}
		return titles;
	}

	

	private void loadBenefits(final List<BenefitTitle> titles) {
		if (titles != null) {
			this.benefitTitles = titles;
			// Only the first load creates an adapter. Later loads just notify it, since the
			// adapter reads the benefitTitles field that was replaced above.
			if (benfitsListView.getExpandableListAdapter() == null) {
				final BenefitsExpandableListAdapter adapter = new BenefitsExpandableListAdapter();
				benfitsListView.setAdapter(adapter);
			} else {
				((BenefitsExpandableListAdapter)benfitsListView.getExpandableListAdapter()).notifyDataSetChanged();
			}
		}

	}


	private class BenefitsExpandableListAdapter extends BaseExpandableListAdapter {
		private int mParentClickStatus;
		private int mChildClickStatus;
		private final LayoutInflater inflater;
		private final Typeface dateFace;
		BenefitsExpandableListAdapter() {
			mParentClickStatus = -1;
			mChildClickStatus = -1;
			inflater = LayoutInflater.from(getActivity());
			// The font is read from assets once per adapter and shared by every group header.
			dateFace = Typeface.createFromAsset(activity.getAssets(),"fonts/Roboto-CondensedItalic.ttf");
		}

		@Override
		public Object getChild(final int groupPosition, final int childPosition) {
			final BenefitTitle ben = benefitTitles.get(groupPosition);
			return ben.getDetail();
		}

		@Override
		public long getChildId(final int groupPosition, final int childPosition) {
			if (mChildClickStatus != childPosition)
				mChildClickStatus = childPosition;
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View convertView, final ViewGroup parent) {
			final BenefitTitle benTitle = benefitTitles.get(groupPosition);
			final BenefitDetail detail =  benTitle.getDetail();
			// convertView is ignored, so each call inflates a new WebView and reloads the page.
			final View view = inflater.inflate(R.layout.benefit_detail_layout, parent, false);
			final WebView webview = view.findViewById(R.id.benefit_detail_id);
			webview.loadUrl(detail.getUrl());
			return view;
		}
		
		@Override
		public int getChildrenCount(int groupPosition) {
			// Each group has exactly one child, which is its HTML detail page.
			return 1;
		}

		@Override
		public Object getGroup(final int groupPosition) {
			return benefitTitles.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return benefitTitles.size();
		}

		@Override
		public long getGroupId(final int groupId) {
           this.mParentClickStatus = groupId;
            if (groupId == 0)
                this.mParentClickStatus = -1;
            return groupId;
		}

		@Override
		public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView, final ViewGroup parent) {
			final BenefitTitle benTitle = benefitTitles.get(groupPosition);
			
			final View view = inflater.inflate(R.layout.benefit_item_layout, parent, false);
			final TextView title = view.findViewById(R.id.benefit_title_header);
			title.setTypeface(dateFace);
			title.setText(benTitle.getTitle());
			return view;
		}

		@Override
		public boolean hasStableIds() {
			// Ids equal positions, and the list always has the same 31 groups, so a given id
			// always refers to the same benefit.
			return true;
		}
		
		@Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
		
		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
			// Keep only one benefit expanded at a time
			for (int i = 0; i < benefitTitles.size(); i++) {
                if (i != groupPosition) {
                    benfitsListView.collapseGroup(i);
                }
            }
		}

	}
}
