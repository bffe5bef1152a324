/*
 * Lets the user pick eye images for an emoji from a five-column grid and places them on two eye
 * views. onCreate fills a list of drawable ids. onCreateView inflates the layout, binds the grid
 * and both eye views, then hooks a click listener to the adapter. Each click looks up the drawable
 * id at the clicked position and writes it to one of the two eyes. Which eye gets it alternates
 * through a static counter held in MyUtil, so that choice is shared state kept outside this
 * fragment.
 */
package zenrerex.ml.lovestickers.emojimaker.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.MyUtil;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.adapter.FaceAdapter;

public class Eyes extends Fragment {

    public static int touched1;
    public static int touched2;
    ImageView eye1, eye2;
    /**
     * Drawable resource ids in grid order; the adapter shows them and the click handler indexes
     * them by adapter position, so both rely on this one order.
     */
    List<Integer> eyesImagesList;
    /**
     * Application context, handed to the adapter and the grid layout manager instead of the host
     * activity.
     */
    Context mContext;
    Activity mActivity;
    private RecyclerView emojiRecycler;
    private FaceAdapter adapterGeneric;

    public Eyes() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the id list is already full when the adapter is built over
        // it.
        initVars();
    }

    private void initVars() {
        mActivity = getActivity();
        // The fragment is attached to its host by the time onCreate runs, so getActivity returns
        // that host here.
        mContext = mActivity.getApplicationContext();
        eyesImagesList = new ArrayList<>();
        addDataToEyes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eyes, container, false);
        // Order matters: initView finds the recycler, initFunctionality needs it to build the
        // adapter, and initListener needs that adapter; swapping them would reach a null field.
        initView(view);
        initFunctionality();
        initListener();
        return view;
    }

    private void initView(View view) {
        emojiRecycler = view.findViewById(R.id.recycler_view);
        eye1 = view.findViewById(R.id.eye1);
        eye2 = view.findViewById(R.id.eye2);
    }

    private void initListener() {
        adapterGeneric.setClickListener(new FaceAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Logs the counter before this click flips it, so the logged value shows which eye
                // is about to change.
                Log.d("clickValue", MyUtil.counter + "");
                // Clicks alternate between the first and the mirrored second eye
                if (MyUtil.counter % 2 == 0) {
                    //here eye1
                    eye1.setImageResource(eyesImagesList.get(position));
                    // Setting 1 sends the next click to the second eye.
                    MyUtil.counter = 1;
                } else {
                    //here eye2
                    eye2.setImageResource(eyesImagesList.get(position));
                    // Turns the view 180 degrees about its vertical axis, mirroring the same asset
                    // so it faces the other way; the value is absolute, so repeated clicks keep it
                    // mirrored rather than flipping it back.
                    eye2.setRotationY(180);
                    // Worked cycle: counter 0, click fills eye1 and sets 1; next click fills eye2
                    // mirrored and sets 0; the third click goes to eye1 again.
                    MyUtil.counter = 0;
                }

            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new FaceAdapter(mContext, eyesImagesList);
        // With five columns the 81 ids fill 16 full rows plus one row holding a single item.
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        adapterGeneric.notifyDataSetChanged();
    }

    /**
     * Indexes 0 to 22 hold eye_1 to eye_23; after that the ids jump past eye_24, giving 81 entries
     * in all, indexes 0 to 80.
     */
    private void addDataToEyes() {

        eyesImagesList.add(R.drawable.eye_1);
        eyesImagesList.add(R.drawable.eye_2);
        eyesImagesList.add(R.drawable.eye_3);
        eyesImagesList.add(R.drawable.eye_4);
        eyesImagesList.add(R.drawable.eye_5);
        eyesImagesList.add(R.drawable.eye_6);
        eyesImagesList.add(R.drawable.eye_7);
        eyesImagesList.add(R.drawable.eye_8);
        eyesImagesList.add(R.drawable.eye_9);
        eyesImagesList.add(R.drawable.eye_10);

        eyesImagesList.add(R.drawable.eye_11);
        eyesImagesList.add(R.drawable.eye_12);
        eyesImagesList.add(R.drawable.eye_13);
        eyesImagesList.add(R.drawable.eye_14);
        eyesImagesList.add(R.drawable.eye_15);
        eyesImagesList.add(R.drawable.eye_16);
        eyesImagesList.add(R.drawable.eye_17);
        eyesImagesList.add(R.drawable.eye_18);
        eyesImagesList.add(R.drawable.eye_19);
        eyesImagesList.add(R.drawable.eye_20);

        eyesImagesList.add(R.drawable.eye_21);
        eyesImagesList.add(R.drawable.eye_22);
        eyesImagesList.add(R.drawable.eye_23);
        // From this entry on, index i holds eye_(i+2): index 23 is eye_25 and index 80 is eye_82.
        eyesImagesList.add(R.drawable.eye_25);
        eyesImagesList.add(R.drawable.eye_26);
        eyesImagesList.add(R.drawable.eye_27);
        eyesImagesList.add(R.drawable.eye_28);
        eyesImagesList.add(R.drawable.eye_29);
        eyesImagesList.add(R.drawable.eye_30);

        eyesImagesList.add(R.drawable.eye_31);
        eyesImagesList.add(R.drawable.eye_32);
        eyesImagesList.add(R.drawable.eye_33);
        eyesImagesList.add(R.drawable.eye_34);
        eyesImagesList.add(R.drawable.eye_35);
        eyesImagesList.add(R.drawable.eye_36);
        eyesImagesList.add(R.drawable.eye_37);
        eyesImagesList.add(R.drawable.eye_38);
        eyesImagesList.add(R.drawable.eye_39);
        eyesImagesList.add(R.drawable.eye_40);

        eyesImagesList.add(R.drawable.eye_41);
        eyesImagesList.add(R.drawable.eye_42);
        eyesImagesList.add(R.drawable.eye_43);
        eyesImagesList.add(R.drawable.eye_44);
        eyesImagesList.add(R.drawable.eye_45);
        eyesImagesList.add(R.drawable.eye_46);
        eyesImagesList.add(R.drawable.eye_47);
        eyesImagesList.add(R.drawable.eye_48);
        eyesImagesList.add(R.drawable.eye_49);
        eyesImagesList.add(R.drawable.eye_50);

        eyesImagesList.add(R.drawable.eye_51);
        eyesImagesList.add(R.drawable.eye_52);
        eyesImagesList.add(R.drawable.eye_53);
        eyesImagesList.add(R.drawable.eye_54);
        eyesImagesList.add(R.drawable.eye_55);
        eyesImagesList.add(R.drawable.eye_56);
        eyesImagesList.add(R.drawable.eye_57);
        eyesImagesList.add(R.drawable.eye_58);
        eyesImagesList.add(R.drawable.eye_59);
        eyesImagesList.add(R.drawable.eye_60);

        eyesImagesList.add(R.drawable.eye_61);
        eyesImagesList.add(R.drawable.eye_62);
        eyesImagesList.add(R.drawable.eye_63);
        eyesImagesList.add(R.drawable.eye_64);
        eyesImagesList.add(R.drawable.eye_65);
        eyesImagesList.add(R.drawable.eye_66);
        eyesImagesList.add(R.drawable.eye_67);
        eyesImagesList.add(R.drawable.eye_68);
        eyesImagesList.add(R.drawable.eye_69);
        eyesImagesList.add(R.drawable.eye_70);

        eyesImagesList.add(R.drawable.eye_71);
        eyesImagesList.add(R.drawable.eye_72);
        eyesImagesList.add(R.drawable.eye_73);
        eyesImagesList.add(R.drawable.eye_74);
        eyesImagesList.add(R.drawable.eye_75);
        eyesImagesList.add(R.drawable.eye_76);
        eyesImagesList.add(R.drawable.eye_77);
        eyesImagesList.add(R.drawable.eye_78);
        eyesImagesList.add(R.drawable.eye_79);
        eyesImagesList.add(R.drawable.eye_80);

        eyesImagesList.add(R.drawable.eye_81);
        eyesImagesList.add(R.drawable.eye_82);

    }


}
