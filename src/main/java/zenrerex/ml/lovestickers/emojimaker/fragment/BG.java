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

/**
 * Fragment that shows a five-column grid of solid colours. Tapping a cell applies that colour as a
 * layout background.
 */
public class BG extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView emojiRecycler;
    private BGColorAdapter adapterGeneric;
    List<Integer> bgImagesList;
    Context mContext;
    Activity mActivity;
    RelativeLayout bg_emoji;

    public BG() {

    }

    /**
     * The colour list is built once per fragment instance, before any view exists. A recreated
     * view reuses the list instead of refilling it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVars();
    }

    /**
     * Order matters. initView finds the RecyclerView that initFunctionality configures, and
     * initFunctionality creates the adapter that initListener attaches to; swapping them leaves
     * those fields null when used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bg, container, false);
        initView(view);
        initFunctionality();
        initListener();
        return view;

    }

    private void initVars() {
        // getActivity() is non-null here because onCreate runs after the fragment is attached. The
        // application context outlives the activity.
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        bgImagesList = new ArrayList<>();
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
                // pos indexes the same list the adapter was built from, so grid order and list
                // order always match.
                bg_emoji.setBackgroundColor(bgImagesList.get(pos));
            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new BGColorAdapter(mContext, bgImagesList);
        // With five columns, the 43 colours fill eight full rows plus a last row of three.
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        adapterGeneric.notifyDataSetChanged();
    }

    /**
     * The list stores resolved colour ints, not resource ids, so entries go straight to
     * setBackgroundColor. Values are read once, in onCreate, from the resources current at that
     * moment. Each new entry becomes one more cell at the end of the grid.
     */
    private void addDataToBg() {
        bgImagesList.add(getResources().getColor( R.color.yellow));
        bgImagesList.add(getResources().getColor( R.color.blue));
        bgImagesList.add(getResources().getColor( R.color.Aquamarine));
        bgImagesList.add(getResources().getColor( R.color.YellowGreen));
        bgImagesList.add(getResources().getColor( R.color.SandyBrown));
        bgImagesList.add(getResources().getColor( R.color.Tomato));
        bgImagesList.add(getResources().getColor( R.color.Teal));
        bgImagesList.add(getResources().getColor( R.color.SkyBlue));
        bgImagesList.add(getResources().getColor( R.color.Sienna));
        bgImagesList.add(getResources().getColor( R.color.RoyalBlue));
        bgImagesList.add(getResources().getColor( R.color.Red));
        bgImagesList.add(getResources().getColor( R.color.Purple));
        bgImagesList.add(getResources().getColor( R.color.Peru));
        bgImagesList.add(getResources().getColor( R.color.SeaGreen));
        bgImagesList.add(getResources().getColor( R.color.menuBackgroun));
        bgImagesList.add(getResources().getColor( R.color.MediumBlue));
        bgImagesList.add(getResources().getColor( R.color.golden));
        bgImagesList.add(getResources().getColor( R.color.PowderBlue));
        bgImagesList.add(getResources().getColor( R.color.Plum));
        bgImagesList.add(getResources().getColor( R.color.pink));
        bgImagesList.add(getResources().getColor( R.color.orange));
        bgImagesList.add(getResources().getColor( R.color.black));
        bgImagesList.add(getResources().getColor( R.color.Azure));
        bgImagesList.add(getResources().getColor( R.color.successColor));
        bgImagesList.add(getResources().getColor( R.color.Violet));
        bgImagesList.add(getResources().getColor( R.color.Tan));
        bgImagesList.add(getResources().getColor( R.color.Turquoise));
        bgImagesList.add(getResources().getColor( R.color.search_layover_bg));
        bgImagesList.add(getResources().getColor( R.color.PeachPuff));
        bgImagesList.add(getResources().getColor( R.color.PapayaWhip));
        bgImagesList.add(getResources().getColor( R.color.PaleTurquoise));
        bgImagesList.add(getResources().getColor( R.color.PaleGoldenrod));
        bgImagesList.add(getResources().getColor( R.color.PaleVioletRed));
        bgImagesList.add(getResources().getColor( R.color.PaleGreen));
        bgImagesList.add(getResources().getColor( R.color.OrangeRed));
        bgImagesList.add(getResources().getColor( R.color.OliveDrab));
        bgImagesList.add(getResources().getColor( R.color.normalColor));
        bgImagesList.add(getResources().getColor( R.color.Navy));
        bgImagesList.add(getResources().getColor( R.color.NavajoWhite));
        bgImagesList.add(getResources().getColor( R.color.MistyRose));
        bgImagesList.add(getResources().getColor( R.color.MintCream));
        bgImagesList.add(getResources().getColor( R.color.menuSelector));
        bgImagesList.add(getResources().getColor( R.color.Snow));
    }
}
