/*
 * Shows a search box and lists matching media items with thumbnails. On each text change, the
 * trimmed text is URL-encoded into the configured search URL and handed to a MediaRssXmlParser.
 * populateSearchResult fills the list from the first channel of a MediaRssInfo: with null or an
 * empty feed it installs an empty adapter and hides the list and its arrow, otherwise it keeps the
 * feed in searchResult and shows its items. onCreateView must have run first, because
 * populateSearchResult finds its views through orgView. Tapping a row wraps that item and the
 * stored feed in a MediaDetailsContainer, publishes it through MainApplication, closes the search
 * dialog and opens a MovieDetailsDialog.
 */
package com.daldatro.works.abox.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daldatro.common.util.LogUtil;
import com.daldatro.common.util.image.ImageFetcher;
import com.daldatro.common.util.image.RecyclingImageView;
import com.daldatro.dovechannel.MainApplication;
import com.daldatro.dovechannel.R;
import com.daldatro.works.abox.beans.MediaDetailsContainer;
import com.daldatro.works.abox.beans.mediarss.MediaItem;
import com.daldatro.works.abox.beans.mediarss.MediaRssInfo;
import com.daldatro.works.abox.parser.MediaRssXmlParser;
import com.daldatro.analytics.HandlerMessage;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment  extends  Fragment implements  View.OnClickListener ,TextWatcher {

    private static final String TAG = "SearchFragment";
    /**
     * Query field; this fragment is its TextWatcher, so every edit reaches onTextChanged.
     */
    private EditText searchInput;
    /**
     * Last non-empty feed given to populateSearchResult; onItemClick passes it on with the tapped
     * item, and an empty result leaves it as it was.
     */
    private MediaRssInfo searchResult;
    /**
     * Root layout kept from onCreateView and used to find the list and arrow; it stays null until
     * onCreateView has run.
     */
    private LinearLayout orgView;

    public SearchFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout v = (LinearLayout)inflater.inflate(R.layout.search_fragment, container, false);
        searchInput =(EditText) v.findViewById(R.id.editSearch);
        searchInput.addTextChangedListener(this);
        try {
            // The style colour fills both gradient stops, so the field gets a solid fill with
            // 5-pixel rounded corners; a colour string Color.parseColor cannot read throws, and
            // the catch then leaves the layout's own background.
            if(MainApplication.getAppStyle().getBrowseSearchItemBgColor()!= null){
                GradientDrawable gd = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor(MainApplication.getAppStyle().getBrowseSearchItemBgColor()),
                                Color.parseColor(MainApplication.getAppStyle().getBrowseSearchItemBgColor())});
                gd.setCornerRadius(5);
                searchInput.setBackgroundDrawable(gd);
            }
        } catch (Exception e) {
        }
        // The soft keyboard is forced open only when the field actually takes focus.
        if (searchInput.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }

            LogUtil.log(TAG, "focus here....- ");
        }
        orgView = v;
        return v;
    }

    /**
     * Builds a new adapter on every call instead of updating the old one; only the first channel's
     * items are shown, and a null or empty link anywhere from info down to that item list counts
     * as no result.
     */
    public void populateSearchResult(MediaRssInfo info) {
        if(info == null || info.getChannels() == null || info.getChannels().size() == 0
                || info.getChannels().get(0) == null || info.getChannels().get(0).getMediaItems() == null || info.getChannels().get(0).getMediaItems().size() == 0) {
            LogUtil.log(TAG, "Here....");
            ListView listview = (ListView) orgView.findViewById(R.id.search_dialog_listView);
            ImageView arrowUp = (ImageView) orgView.findViewById(R.id.arrow_up);
            // An empty adapter replaces the old one so rows from an earlier query are gone before
            // the views are hidden.
            ResultArrayAdapter adapter = new ResultArrayAdapter(getActivity().getApplicationContext(), R.layout.search_result_item, new ArrayList<MediaItem>());
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(adapter);
            listview.setOnKeyListener(adapter);
            arrowUp.setVisibility(View.INVISIBLE);
            listview.setVisibility(View.INVISIBLE);
        } else {
            searchResult = info;
            LogUtil.log(TAG, "Here111....");
            LogUtil.log(TAG, "@@@@@@@@@@@@@@@@@@@@@@@.... " + searchResult);
            ListView listview = (ListView) orgView.findViewById(R.id.search_dialog_listView);
            ImageView arrowUp = (ImageView) orgView.findViewById(R.id.arrow_up);
            ResultArrayAdapter adapter = new ResultArrayAdapter(getActivity().getApplicationContext(), R.layout.search_result_item, info.getChannels().get(0).getMediaItems());
            listview.setAdapter(adapter);
            listview.setOnItemClickListener(adapter);
            listview.setOnKeyListener(adapter);
            // The arrow and the list are shown together and hidden together, so the arrow appears
            // only when there are rows.
            arrowUp.setVisibility(View.VISIBLE);
            listview.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = searchInput.getText().toString();
        // A missing search URL falls through to the else branch and hides the list, just as an
        // empty query does.
        if(input != null && MainApplication.getConfigurationURLs().getSearchURL() != null){
            input = input.trim();
            if(input.length() < 1){ // empty query hides the result list
                populateSearchResult(null);
            } else {
                LogUtil.log(TAG,"input = "+input);
                // For example, the input "  blue sky " is trimmed to "blue sky" and encoded as
                // "blue%20sky".
                String url = MainApplication.getConfigurationURLs().getSearchURL();
                // The placeholder is replaced with the URL-encoded trimmed text.
                url = url.replace("__JTV__SEARCH__STRING__", Uri.encode(input));
                // Every keystroke that leaves a non-empty query starts its own parse. execute() runs
                // them one at a time, in order, so the last query's result comes back last.
                MediaRssXmlParser parser = new MediaRssXmlParser(url, MainApplication.getAsyncTaskHandler(), HandlerMessage.SEARCH_MEDIA_RSS_SUCCESS);
                parser.execute();
            }
        } else {
            populateSearchResult(null);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Result rows adapter that also handles row taps and key events; populateSearchResult creates
     * a fresh one for each result.
     */
    private class ResultArrayAdapter extends ArrayAdapter<MediaItem> implements AdapterView.OnItemClickListener, View.OnKeyListener {
        private int resId;
        /**
         * Same list that was given to the superclass; getItem reads it directly and returns null
         * while it is null.
         */
        private List<MediaItem> allItems;

        private ImageFetcher imgf;

        public ResultArrayAdapter(Context context, int resId, List<MediaItem> objects) {
            super(context, resId, objects);
            LogUtil.log(TAG,"objects = "+objects);
            if(objects != null) {
                LogUtil.log(TAG, "objects = " + objects.size());
            }
            allItems = objects;
            this.resId = resId;
            // Row thumbnails are fetched at the search text font size for both width and height,
            // so they are square and scale with the text.
            imgf = ViewUtil.getImageFetcher(getActivity(), MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize(),MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize()  );
        }

        @Override
        public MediaItem getItem(int position) {

            return allItems == null ? null : allItems.get(position);
        }

        /**
         * Holds a row's two child views so a recycled row skips findViewById.
         */
        protected class ViewHolder {
            RecyclingImageView imgVideoThumbnail;
            TextView txtVideoTitle;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = null;
            if(getItem(position) != null) {
                MediaItem item = getItem(position);
                ViewHolder viewHolder = null;
                if ( convertView == null )  {
                    // if it's not recycled, initialize some attributes
                    LayoutInflater inflater = (LayoutInflater) getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    convertView = inflater.inflate(resId, null);

                    try {
                        convertView.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().getBrowseSearchItemBgColor()));
                        // Row height is the font size plus 15 pixels, so a font size of 20 gives
                        // 35; on small screens it becomes 27 dp converted to pixels. Any failure
                        // here, such as a missing style colour, is printed and the row keeps its
                        // layout defaults.
                        convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApplication.getAppStyle().getBrowseSearchTextStyle().getFontSize() + 15));
                        if(MainApplication.isSmallScreen()){
                            convertView.getLayoutParams().height = (int) MainApplication.dipToPixels(MainApplication.appContext, 27);
                        }
                    }catch (Throwable e){
                        e.printStackTrace();
                    }

                    viewHolder = new ViewHolder();
                    viewHolder.imgVideoThumbnail = (RecyclingImageView) convertView.findViewById(R.id.gridImageView);
                    viewHolder.txtVideoTitle = (TextView)convertView.findViewById(R.id.gridTitleText);
                    LogUtil.log(TAG, "Title text = "+ viewHolder.txtVideoTitle);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                ViewUtil.setTextAndStyle(viewHolder.txtVideoTitle, item.getTitle(), MainApplication.getAppStyle().getBrowseSearchTextStyle());
                String imageUrl = item.getThumbnailUrl();
                // The tag joins the thumbnail URL and the guid, so two items sharing one thumbnail
                // still get distinct tags; the same tag goes on the image view and to loadImage,
                // which receives the whole row.
                final String tag = imageUrl + item.getGuid();
                viewHolder.imgVideoThumbnail.setTag(tag);
                imgf.loadImage(imageUrl, convertView, tag);
                view = convertView;

            }
            return view;
        }


        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long position) {

            // Any failure, including a null style or activity, is printed and the tap has no
            // further effect.
            try{
                MediaItem item = getItem((int)position);
                LogUtil.log(TAG, "ITEM - "+item);
                if(item != null){
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null){
                        // Toggles the keyboard that onCreateView forced open.
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    }
                    // A second fetcher, sized by the root category's thumbnail width and height,
                    // serves the details view, separate from the small one used for rows.
                    ImageFetcher newImf = ViewUtil.getImageFetcher(SearchFragment.this.getActivity(), MainApplication.getRootCategory().getRenderStyle().getThumbnailStyleParams().getThumbnails_width(),MainApplication.getRootCategory().getRenderStyle().getThumbnailStyleParams().getThumbnails_height()  );
                    MediaDetailsContainer md = new MediaDetailsContainer(item, searchResult,newImf, MainApplication.getRootCategory().getRenderStyle());
                    // The container is stored in MainApplication and the search dialog hidden
                    // before the details dialog is created and shown.
                    MainApplication.setMediaDetailsContainer(md);
                    ViewUtil.hideSearchDialog(getActivity());
                    MovieDetailsDialog movieDetailsDialog = MovieDetailsDialog.newInstance();
                    movieDetailsDialog.show(getActivity().getSupportFragmentManager(), "SearchFragment");

                }


            }catch (Throwable e){
                e.printStackTrace();
            }

        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returning false leaves the event unconsumed, so the list's own key handling, such as
            // moving the selection, still runs.
            LogUtil.info(TAG, "Key --- "+keyCode);
            return false;
        }
    }
}
