/*
 * Builds the search form and turns the user's choices into a SearchResultActivity launch. The type
 * spinner stores its position in selectedType and switches which input rows are visible, and the
 * radio group chooses between a movie search by name or by year. On click, the search button fills
 * "DATA" with an ApiEndpoint path followed by the typed text or the chosen year, adds the search
 * type, the value and, for movies, the genre. It starts the activity unless a name search has
 * empty text.
 */
package com.ralvatec.bollywood.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvatec.bollywood.R;
import com.ralvatec.bollywood.Utils.AppUtils;
import com.ralvatec.bollywood.activity.MainActivity;
import com.ralvatec.bollywood.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DiscoverFragment extends BaseAdFragment {
    private Spinner searchTypeSpinner;
    private RadioGroup radioGroup;
    private LinearLayout searchLayout, selectYearLayout, movieRadioLayout, genreSpinnerLayout;
    private Button searchButton;
    private TextView searchTitle;
    private EditText searchEditText;
    private View rootView;

    /**
     * Spinner positions index this array: 0 is Movie and 1 is Actor, matching the cases in the
     * click handler.
     */
    private String[] searchTypes = {"Movie", "Actor"
    };

    /**
     * The selected label's text is sent as GENRE_VALUE, and "Any" comes first, so it is the
     * default selection.
     */
    private String[] genres = {"Any", "Action", "Animation", "Comedy", "Crime", "Documentary", "Family",
            "Horror", "Romance", "Sport", "War", "Adventure", "Biography", "Drama", "Fantasy", "Mystery", "Sci", "Thriller", "Social", "History", "Adult"
    };

    private Spinner yearSpinner;
    /**
     * Starts at 0, so before any selection event the form behaves as a movie search.
     */
    private int selectedType;
    private Spinner genreSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        // The cast requires the host to be MainActivity; any other host would throw
        // ClassCastException.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle("Discover");
        }
        radioGroup = rootView.findViewById(R.id.radiogroup);
        searchLayout =  rootView.findViewById(R.id.search_layout);
        selectYearLayout =  rootView.findViewById(R.id.select_year_layout);
        genreSpinnerLayout = rootView.findViewById(R.id.genre_spinner_layout);
        movieRadioLayout =  rootView.findViewById(R.id.movie_radio_layout);
        searchTitle =  rootView.findViewById(R.id.search_title);
        searchEditText = rootView.findViewById(R.id.search_edittext);
        searchTypeSpinner =  rootView.findViewById(R.id.searchSpinner);
        yearSpinner =  rootView.findViewById(R.id.yearSpinner);
        genreSpinner = rootView.findViewById(R.id.genreSpinner);
        searchButton =  rootView.findViewById(R.id.searchButton);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                // Both movie branches add GENRE_VALUE and the actor branch adds none, so the
                // receiver gets no genre for actor searches.
                switch (selectedType) {
                    case 0:
                        // With no radio button checked, getCheckedRadioButtonId returns -1, which
                        // is not radio_name, so the movie search falls through to the year branch.
                        if (R.id.radio_name == radioGroup.getCheckedRadioButtonId()) {
                            // DATA is the SEARCH_MOVIE_NAME path followed directly by the raw
                            // typed text; nothing here trims or encodes it.
                            intent.putExtra("DATA", AppUtils.ApiEndpoint.SEARCH_MOVIE_NAME.getPath() + searchEditText.getEditableText().toString());
                            intent.putExtra("SEARCH_TYPE", AppUtils.ApiEndpoint.SEARCH_MOVIE_NAME.getPath());
                            intent.putExtra("SEARCH_VALUE", searchEditText.getEditableText().toString());
                            intent.putExtra("GENRE_VALUE", genreSpinner.getSelectedItem().toString());
                        } else {
                            // yearSpinner always has a selection because onCreateView selects its
                            // last entry.
                            intent.putExtra("DATA", AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath() + yearSpinner.getSelectedItem().toString());
                            intent.putExtra("SEARCH_TYPE", AppUtils.ApiEndpoint.SEARCH_MOVIE_YEAR.getPath());
                            intent.putExtra("SEARCH_VALUE", yearSpinner.getSelectedItem().toString());
                            intent.putExtra("GENRE_VALUE", genreSpinner.getSelectedItem().toString());
                        }
                        break;
                    case 1:
                        intent.putExtra("DATA", AppUtils.ApiEndpoint.SEARCH_ACTOR.getPath() + searchEditText.getEditableText().toString());
                        intent.putExtra("SEARCH_TYPE", AppUtils.ApiEndpoint.SEARCH_ACTOR.getPath());
                        intent.putExtra("SEARCH_VALUE", searchEditText.getEditableText().toString());
                        break;
                }

                // Only name searches, for an actor or for a movie by name, need text, and a year
                // search always starts. The intent is built before this check, so an empty name
                // discards it and shows a toast instead.
                if (selectedType == 1 || R.id.radio_name == radioGroup.getCheckedRadioButtonId()) {
                    if (searchEditText.getEditableText().toString().length() > 0) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Please enter some text", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    startActivity(intent);
                }

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unlike the type spinner handler, this only swaps the name and year rows and
                // leaves genreSpinnerLayout as the last spinner selection set it.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.radio_list:
                        searchLayout.setVisibility(View.GONE);
                        selectYearLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_name:
                        searchLayout.setVisibility(View.VISIBLE);
                        selectYearLayout.setVisibility(View.GONE);
                        searchTitle.setText("Search By Movie Name");
                        searchEditText.setHint("Enter Movie Name");
                        break;
                }
            }
        });

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_list_items, searchTypes);
        searchTypeSpinner.setAdapter(arrayAdapter);
        searchTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = position;
                // Clearing the text on every type change keeps text typed for one search type from
                // being sent as the other.
                searchEditText.setText("");
                if (position == 0) {
                    // searchLayout is hidden first, and the radio switch below shows it again for
                    // name mode; with no radio checked it stays hidden.
                    searchLayout.setVisibility(View.GONE);
                    movieRadioLayout.setVisibility(View.VISIBLE);
                    searchTitle.setText("Search By Movie Name");
                    searchEditText.setHint("Enter Movie Name");
                    switch (radioGroup.getCheckedRadioButtonId()) {
                        // List mode shows the genre row next to the year row.
                        case R.id.radio_list:
                            searchLayout.setVisibility(View.GONE);
                            selectYearLayout.setVisibility(View.VISIBLE);
                            genreSpinnerLayout.setVisibility(View.VISIBLE);
                            break;
                        // Name mode hides the genre row, yet the click handler still sends the
                        // genre spinner's current value.
                        case R.id.radio_name:
                            searchLayout.setVisibility(View.VISIBLE);
                            selectYearLayout.setVisibility(View.GONE);
                            genreSpinnerLayout.setVisibility(View.GONE);
                            searchTitle.setText("Search By Movie Name");
                            searchEditText.setHint("Enter Movie Name");
                            break;
                    }
                } else if (position == 1) {
                    // Actor search shows only the text field; the radio row is hidden because the
                    // click handler ignores the radio group when selectedType is 1.
                    searchLayout.setVisibility(View.VISIBLE);
                    selectYearLayout.setVisibility(View.GONE);
                    genreSpinnerLayout.setVisibility(View.GONE);
                    movieRadioLayout.setVisibility(View.GONE);
                    searchTitle.setText("Search By Actor Name");
                    searchEditText.setHint("Enter Actor Name");
                } else if (position == 2) {
                    searchLayout.setVisibility(View.VISIBLE);
                    movieRadioLayout.setVisibility(View.GONE);
                    selectYearLayout.setVisibility(View.GONE);
                    genreSpinnerLayout.setVisibility(View.GONE);
                    searchTitle.setText("Search By Director Name");
                    searchEditText.setHint("Enter Director Name");
                } else if (position == 3) {
                    searchLayout.setVisibility(View.VISIBLE);
                    movieRadioLayout.setVisibility(View.GONE);
                    selectYearLayout.setVisibility(View.GONE);
                    genreSpinnerLayout.setVisibility(View.GONE);
                    searchTitle.setText("Search By Singer Name");
                    searchEditText.setHint("Enter Singer Name");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Years run from 1950 through the current calendar year inclusive, oldest first, so the
        // list holds thisYear − 1949 entries.
        List<String> years = new ArrayList<String>();
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 1950; i <= thisYear; i++) {
            years.add(Integer.toString(i));
        }
        ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_list_items, years);
        yearSpinner.setAdapter(yearArrayAdapter);
        // Selecting the last index preselects the current year.
        yearSpinner.setSelection(yearArrayAdapter.getCount() - 1);

        ArrayAdapter<String> genreArrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.spinner_list_items, genres);
        // No selection is set, so the genre spinner starts on "Any".
        genreSpinner.setAdapter(genreArrayAdapter);

        // initAds needs an adView in fragment_discover and turns on the inherited ad pause, resume
        // and destroy handling.
        initAds(rootView);
        return rootView;
    }

}
