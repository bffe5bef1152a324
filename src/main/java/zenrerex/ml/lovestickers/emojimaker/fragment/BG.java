/*
 * Builds a background-color picker: a five-column grid of color swatches and a preview area whose
 * background takes the color of whichever swatch is tapped. The color list is filled once in
 * onCreate, so it is ready before any view exists. onCreateView then inflates the layout, finds
 * the grid and preview, creates the adapter over that same list and attaches the click listener
 * last. The adapter and the listener share bgColorList, so a clicked position is read straight
 * back out of it.
 */
package zenrerex.ml.lovestickers.emojimaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.adapter.BGColorAdapter;

public class BG extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView emojiRecycler;
    /**
     * Created fresh on every onCreateView, while the list it wraps stays the one built in
     * onCreate.
     */
    private BGColorAdapter adapterGeneric;
    /**
     * Holds resolved color ints, not resource IDs, in on-screen swatch order; it is filled only
     * from onCreate, so a recreated view reuses it without gaining duplicate entries.
     */
    List<Integer> bgColorList;
    Context mContext;
    Activity mActivity;
    /**
     * The preview area whose background is recolored on each swatch click.
     */
    RelativeLayout bg_emoji;

    public BG() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the color list is complete when the adapter is built;
        // getActivity() and getResources() can be used here because the fragment is already
        // attached.
        initVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bg, container, false);
        // The order matters: initFunctionality needs the RecyclerView that initView finds, and
        // initListener needs the adapter that initFunctionality creates; swapping them would reach
        // a null field.
        initView(view);
        initFunctionality();
        initListener();
        return view;

    }

    private void initVars() {
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        bgColorList = new ArrayList<>();
        addDataToBg();
    }

    private void initView(View view) {
        emojiRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_bg);
        bg_emoji = (RelativeLayout) view.findViewById(R.id.bg_emoji);
    }

    private void initListener() {
        adapterGeneric.setClickListener(new BGColorAdapter.ClickListener() {
            @Override
            public void onItemClicked(int pos) {
                // pos indexes the same list the adapter was built from, so with 43 colors a valid
                // position runs from 0 to 42; the stored int is already a color value, so it goes
                // straight to setBackgroundColor with no further resource lookup.
                bg_emoji.setBackgroundColor(bgColorList.get(pos));
            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new BGColorAdapter(mContext, bgColorList);
        // Five swatches per row: the 43 colors fill eight full rows and leave three in a ninth.
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        // Tells the adapter to re-read the list it was just given before the grid is first drawn.
        adapterGeneric.notifyDataSetChanged();
    }

    private void addDataToBg() {
        // getColor turns each color resource into its int value now, so later code deals only in
        // plain ints; the order of these calls is the order of the swatches in the grid, e.g.
        // yellow is position 0 and Snow is position 42.
        bgColorList.add(getResources().getColor( R.color.yellow));
        bgColorList.add(getResources().getColor( R.color.blue));
        bgColorList.add(getResources().getColor( R.color.Aquamarine));
        bgColorList.add(getResources().getColor( R.color.YellowGreen));
        bgColorList.add(getResources().getColor( R.color.SandyBrown));
        bgColorList.add(getResources().getColor( R.color.Tomato));
        bgColorList.add(getResources().getColor( R.color.Teal));
        bgColorList.add(getResources().getColor( R.color.SkyBlue));
        bgColorList.add(getResources().getColor( R.color.Sienna));
        bgColorList.add(getResources().getColor( R.color.RoyalBlue));
        bgColorList.add(getResources().getColor( R.color.Red));
        bgColorList.add(getResources().getColor( R.color.Purple));
        bgColorList.add(getResources().getColor( R.color.Peru));
        bgColorList.add(getResources().getColor( R.color.SeaGreen));
        bgColorList.add(getResources().getColor( R.color.menuBackgroun));
        bgColorList.add(getResources().getColor( R.color.MediumBlue));
        bgColorList.add(getResources().getColor( R.color.golden));
        bgColorList.add(getResources().getColor( R.color.PowderBlue));
        bgColorList.add(getResources().getColor( R.color.Plum));
        bgColorList.add(getResources().getColor( R.color.pink));
        bgColorList.add(getResources().getColor( R.color.orange));
        bgColorList.add(getResources().getColor( R.color.black));
        bgColorList.add(getResources().getColor( R.color.Azure));
        bgColorList.add(getResources().getColor( R.color.successColor));
        bgColorList.add(getResources().getColor( R.color.Violet));
        bgColorList.add(getResources().getColor( R.color.Tan));
        bgColorList.add(getResources().getColor( R.color.Turquoise));
        bgColorList.add(getResources().getColor( R.color.search_layover_bg));
        bgColorList.add(getResources().getColor( R.color.PeachPuff));
        bgColorList.add(getResources().getColor( R.color.PapayaWhip));
        bgColorList.add(getResources().getColor( R.color.PaleTurquoise));
        bgColorList.add(getResources().getColor( R.color.PaleGoldenrod));
        bgColorList.add(getResources().getColor( R.color.PaleVioletRed));
        bgColorList.add(getResources().getColor( R.color.PaleGreen));
        bgColorList.add(getResources().getColor( R.color.OrangeRed));
        bgColorList.add(getResources().getColor( R.color.OliveDrab));
        bgColorList.add(getResources().getColor( R.color.normalColor));
        bgColorList.add(getResources().getColor( R.color.Navy));
        bgColorList.add(getResources().getColor( R.color.NavajoWhite));
        bgColorList.add(getResources().getColor( R.color.MistyRose));
        bgColorList.add(getResources().getColor( R.color.MintCream));
        bgColorList.add(getResources().getColor( R.color.menuSelector));
        bgColorList.add(getResources().getColor( R.color.Snow));
    }
}
