/*
 * Lets the user pick a mouth image for an emoji from a five-column grid of 40 drawable ids and
 * shows the pick in a single mouth view. onCreate fills the id list. onCreateView inflates the
 * layout, finds the grid and the mouth view, builds the adapter over the list and then sets the
 * click listener. Each click replaces the mouth image with the drawable at the clicked position;
 * unlike the eye picker there is no alternation and no shared counter.
 */
package zenrerex.ml.lovestickers.emojimaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.adapter.FaceAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class Mouth extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    ImageView mouth;

    /**
     * Drawable ids in grid order; the adapter position of a click is used directly as an index
     * here, so list and grid must share one order.
     */
    List<Integer> mouthImagesList;
    Context mContext;
    Activity mActivity;
    private String mParam1;
    private String mParam2;
    private RecyclerView emojiRecycler;
    private FaceAdapter adapterGeneric;


    public Mouth() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before onCreateView, so the list is full when initFunctionality hands it to the
        // adapter.
        initVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mouth, container, false);


        // initView must run first so the recycler exists for initFunctionality, which in turn
        // creates the adapter that initListener attaches to.
        initView(view);
        initFunctionality();
        initListener();
        return view;
    }

    private void initVars() {

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        mouthImagesList = new ArrayList<>();
        addDataToMouth();
    }

    private void initView(View view) {
        emojiRecycler = view.findViewById(R.id.recycler_view);
        mouth = view.findViewById(R.id.mouth);
    }

    private void initListener() {
        adapterGeneric.setClickListener(new FaceAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Each click simply overwrites the previous image; position runs from 0 to 39 for
                // the 40 ids.
                mouth.setImageResource(mouthImagesList.get(position));
            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new FaceAdapter(mContext, mouthImagesList);
        // Five columns turn the 40 ids into exactly eight full rows.
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        adapterGeneric.notifyDataSetChanged();
    }

    /**
     * Index i holds mouth_(i+1), so index 0 is mouth_1 and index 39 is mouth_40.
     */
    private void addDataToMouth() {

        mouthImagesList.add(R.drawable.mouth_1);
        mouthImagesList.add(R.drawable.mouth_2);
        mouthImagesList.add(R.drawable.mouth_3);
        mouthImagesList.add(R.drawable.mouth_4);
        mouthImagesList.add(R.drawable.mouth_5);
        mouthImagesList.add(R.drawable.mouth_6);
        mouthImagesList.add(R.drawable.mouth_7);
        mouthImagesList.add(R.drawable.mouth_8);
        mouthImagesList.add(R.drawable.mouth_9);
        mouthImagesList.add(R.drawable.mouth_10);

        mouthImagesList.add(R.drawable.mouth_11);
        mouthImagesList.add(R.drawable.mouth_12);
        mouthImagesList.add(R.drawable.mouth_13);
        mouthImagesList.add(R.drawable.mouth_14);
        mouthImagesList.add(R.drawable.mouth_15);
        mouthImagesList.add(R.drawable.mouth_16);
        mouthImagesList.add(R.drawable.mouth_17);
        mouthImagesList.add(R.drawable.mouth_18);
        mouthImagesList.add(R.drawable.mouth_19);
        mouthImagesList.add(R.drawable.mouth_20);

        mouthImagesList.add(R.drawable.mouth_21);
        mouthImagesList.add(R.drawable.mouth_22);
        mouthImagesList.add(R.drawable.mouth_23);
        mouthImagesList.add(R.drawable.mouth_24);

        mouthImagesList.add(R.drawable.mouth_25);
        mouthImagesList.add(R.drawable.mouth_26);
        mouthImagesList.add(R.drawable.mouth_27);
        mouthImagesList.add(R.drawable.mouth_28);
        mouthImagesList.add(R.drawable.mouth_29);
        mouthImagesList.add(R.drawable.mouth_30);

        mouthImagesList.add(R.drawable.mouth_31);
        mouthImagesList.add(R.drawable.mouth_32);
        mouthImagesList.add(R.drawable.mouth_33);
        mouthImagesList.add(R.drawable.mouth_34);
        mouthImagesList.add(R.drawable.mouth_35);
        mouthImagesList.add(R.drawable.mouth_36);
        mouthImagesList.add(R.drawable.mouth_37);
        mouthImagesList.add(R.drawable.mouth_38);
        mouthImagesList.add(R.drawable.mouth_39);
        mouthImagesList.add(R.drawable.mouth_40);
    }


}
