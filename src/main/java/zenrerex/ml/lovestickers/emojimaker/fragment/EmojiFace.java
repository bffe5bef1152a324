/*
 * Builds a face picker for the emoji maker: a five-column grid of face drawables and a preview
 * image that switches to whichever face is tapped. The drawable list is filled once in onCreate.
 * onCreateView then inflates the layout, finds the grid and the preview, builds the adapter over
 * that list and attaches the click listener last. The list stores drawable resource IDs, and the
 * preview loads the chosen one only when a face is clicked.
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

public class EmojiFace extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView emojiRecycler;
    private FaceAdapter adapterGeneric;
    /**
     * Drawable resource IDs in grid order, filled only in onCreate, so a recreated view reuses the
     * same list without duplicates.
     */
    List<Integer> faceImagesList;
    Context mContext;
    Activity mActivity;
    /**
     * The preview image that shows the face picked from the grid.
     */
    ImageView face;

    public EmojiFace() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so the adapter created there already sees all 32 faces.
        initVars();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_emoji_face, container, false);
        // initView must come first because initFunctionality uses emojiRecycler, and initListener
        // needs the adapter that initFunctionality creates.
        initView(view);
        initFunctionality();
        initListener();
        return view;

    }

    private void initVars() {
        mActivity = getActivity();
        mContext = mActivity.getApplicationContext();
        faceImagesList = new ArrayList<>();
        addDataToFace();
    }

    private void initListener() {
        adapterGeneric.setClickListener(new FaceAdapter.ClickListener() {
            @Override
            public void onItemClicked(int pos) {
                // pos indexes faceImagesList, the list the adapter was given, so with 32 faces a
                // valid position is 0 to 31; setImageResource loads that drawable ID into the
                // preview.
                face.setImageResource(faceImagesList.get(pos));
            }
        });
    }

    private void initFunctionality() {
        adapterGeneric = new FaceAdapter(mContext, faceImagesList);
        // Thirty-two faces at five per row give six full rows plus two faces in a seventh.
        emojiRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        emojiRecycler.setAdapter(adapterGeneric);
        adapterGeneric.notifyDataSetChanged();
    }

    private void addDataToFace() {
        // The numbers in the names skip values such as 3, 5 and 8, so a face's list position does
        // not match its number; for example, position 2 holds face_4 and position 31 holds
        // face_40.
        faceImagesList.add(R.drawable.face_1);
        faceImagesList.add(R.drawable.face_2);
        faceImagesList.add(R.drawable.face_4);
        faceImagesList.add(R.drawable.face_6);
        faceImagesList.add(R.drawable.face_7);
        faceImagesList.add(R.drawable.face_9);
        faceImagesList.add(R.drawable.face_10);
        faceImagesList.add(R.drawable.face_11);
        faceImagesList.add(R.drawable.face_12);
        faceImagesList.add(R.drawable.face_13);
        faceImagesList.add(R.drawable.face_14);
        faceImagesList.add(R.drawable.face_15);
        faceImagesList.add(R.drawable.face_16);
        faceImagesList.add(R.drawable.face_17);
        faceImagesList.add(R.drawable.face_18);
        faceImagesList.add(R.drawable.face_19);
        faceImagesList.add(R.drawable.face_20);
        faceImagesList.add(R.drawable.face_24);
        faceImagesList.add(R.drawable.face_25);
        faceImagesList.add(R.drawable.face_26);
        faceImagesList.add(R.drawable.face_27);
        faceImagesList.add(R.drawable.face_28);
        faceImagesList.add(R.drawable.face_29);
        faceImagesList.add(R.drawable.face_30);
        faceImagesList.add(R.drawable.face_32);
        faceImagesList.add(R.drawable.face_33);
        faceImagesList.add(R.drawable.face_34);
        faceImagesList.add(R.drawable.face_35);
        faceImagesList.add(R.drawable.face_36);
        faceImagesList.add(R.drawable.face_38);
        faceImagesList.add(R.drawable.face_39);
        faceImagesList.add(R.drawable.face_40);
    }

    private void initView(View view) {
        emojiRecycler = (RecyclerView) view.findViewById(R.id.recycler_view);
        face = (ImageView) view.findViewById(R.id.face);
    }
}
