/*
 * Lets the user pick one of 25 quote images from a five-column grid and drop it as a movable
 * overlay on the playground layout. onCreate fills the id list. onCreateView inflates the layout,
 * creates a hidden RotateZoomImageView in code, builds the adapter and click listener, then routes
 * touches on that view to its own onTouch. The first click makes the overlay visible, sizes it and
 * adds it to the playground. Later clicks reuse the same view, only swapping its image and layout
 * params.
 */
package zenrerex.ml.lovestickers.emojimaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.easystudio.rotateimageview.RotateZoomImageView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.adapter.FaceAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class Quotes extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    List<Integer> quoteImagesList;
    Context mContext;
    Activity mActivity;

    RelativeLayout playground;

    RotateZoomImageView quoter;

    private String mParam1;
    private String mParam2;
    private RecyclerView emojiRecycler;
    private FaceAdapter adapterGeneric;


    public Quotes() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must hold views with the ids recycler_view and playground, since
        // initView looks up both in it.
        View view = inflater.inflate(R.layout.fragment_mouth, container, false);


        initView(view);
        initFunctionality();
        initListener();

        // Set once per view creation; every touch on the overlay is handed to the view's own
        // onTouch, and its boolean result decides whether the event counts as consumed.
        quoter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return quoter.onTouch(v, event);
            }
        });
        return view;
    }

    private void initVars() {

        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        quoteImagesList = new ArrayList<>();
        addDataToQuotes();
    }

    private void initView(View view) {
        emojiRecycler = view.findViewById(R.id.recycler_view);
        playground = view.findViewById(R.id.playground);

        // Built in code with the activity context rather than inflated, so it has no parent until
        // the first click adds it.
        quoter = new RotateZoomImageView(mActivity);

        // GONE keeps it hidden and taking no space until a quote is picked.
        quoter.setVisibility(View.GONE);

    }

    private void initListener() {
        adapterGeneric.setClickListener(new FaceAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {

                quoter.setVisibility(View.VISIBLE);
                quoter.setImageResource(quoteImagesList.get(position));

                // RelativeLayout.LayoutParams take sizes in pixels, so 250 by 250 covers a
                // different physical size on screens of different density.
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(250, 250);
                rl.addRule(RelativeLayout.BELOW, R.id.recycler_view);
                // Params are set before addView, so the first attach already uses this size and
                // the BELOW rule; later clicks replace them again.
                quoter.setLayoutParams(rl);

                // A view can only be attached once
                if (quoter.getParent() == null) {
                    playground.addView(quoter);
                }
            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new FaceAdapter(mContext, quoteImagesList);
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        adapterGeneric.notifyDataSetChanged();
    }

    /**
     * Index i holds typo(i+1), from typo1 at 0 to typo25 at 24; in five columns that makes five
     * full rows.
     */
    private void addDataToQuotes() {

        quoteImagesList.add(R.drawable.typo1);
        quoteImagesList.add(R.drawable.typo2);
        quoteImagesList.add(R.drawable.typo3);
        quoteImagesList.add(R.drawable.typo4);
        quoteImagesList.add(R.drawable.typo5);

        quoteImagesList.add(R.drawable.typo6);
        quoteImagesList.add(R.drawable.typo7);
        quoteImagesList.add(R.drawable.typo8);
        quoteImagesList.add(R.drawable.typo9);
        quoteImagesList.add(R.drawable.typo10);

        quoteImagesList.add(R.drawable.typo11);
        quoteImagesList.add(R.drawable.typo12);
        quoteImagesList.add(R.drawable.typo13);
        quoteImagesList.add(R.drawable.typo14);
        quoteImagesList.add(R.drawable.typo15);

        quoteImagesList.add(R.drawable.typo16);
        quoteImagesList.add(R.drawable.typo17);
        quoteImagesList.add(R.drawable.typo18);
        quoteImagesList.add(R.drawable.typo19);
        quoteImagesList.add(R.drawable.typo20);

        quoteImagesList.add(R.drawable.typo21);
        quoteImagesList.add(R.drawable.typo22);
        quoteImagesList.add(R.drawable.typo23);
        quoteImagesList.add(R.drawable.typo24);
        quoteImagesList.add(R.drawable.typo25);
    }


}
