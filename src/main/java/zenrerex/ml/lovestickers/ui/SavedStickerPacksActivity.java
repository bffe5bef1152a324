/*
 * Lists the sticker packs stored in the local SQLite table "varila" and lets the user open one for
 * editing or delete it, with a banner ad unless ads are removed. DataLoaderFunc reads every row
 * through the shared SQL_DB, turns each row into a StickerPackModelSaved, and either attaches a
 * fresh adapter or shows the no-data text. It runs from onCreate, again from onResume and after
 * each confirmed delete. The adapter reports taps back through packClicked and packClickeddelete,
 * which act on the list built by the most recent load.
 */
package zenrerex.ml.lovestickers.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.AdsManagerQ;
import zenrerex.ml.lovestickers.AdsUtils;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.emojimaker.DB.SQL_DB;
import zenrerex.ml.lovestickers.emojimaker.DB.StickerPackModel;
import zenrerex.ml.lovestickers.emojimaker.StickerPackModelSaved;

public class SavedStickerPacksActivity extends AppCompatActivity implements SavedStickerAdapter.MyInterface{

    RelativeLayout AdsRelativelayout;
    ImageView firstImage;
    ImageView secondImage;
    ImageView thirdImage;
    TextView Nodata;
    /**
     * Replaced by a new list on every load; adapter positions passed to packClicked index into it,
     * so it must be the same list the current adapter was built with.
     */
    List<StickerPackModelSaved> stickerPackModelSavedList;
    RelativeLayout ads_relative;
    FrameLayout bannerFrame;
    ImageView gobacked;
    /**
     * Created lazily by the first DataLoaderFunc call; the delete handler relies on that first
     * load having run in onCreate.
     */
    SQL_DB sql_db;
    public Activity act;
    public Context mContext;
    private RecyclerView packRecyclerView;
    SQLiteDatabase sqLiteDatabase;
    private LinearLayoutManager packLayoutManager;
    SavedStickerAdapter savedStickerAdapter;
    /**
     * Holds Uris rather than bitmaps, and gets a new list per row so each pack model keeps its own
     * entries.
     */
    List<Uri> TempListBitmap;
    List<StickerPackModel> stickerPackModelList= new ArrayList<>();

    public Intent intent;

    @Override
    public void onBackPressed() {
        // REORDER_TO_FRONT brings an already running CreatePackScreenOne forward instead of
        // stacking a new copy, and finish removes this screen from the back stack.
        Intent intent = new Intent(this, CreatePackScreenOne.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_sticker_packs);
        AdsRelativelayout=(RelativeLayout)findViewById(R.id.top_relative);
        ads_relative=(RelativeLayout)findViewById(R.id.ads_relative);
        bannerFrame=(FrameLayout)findViewById(R.id.banner_adsview);
        gobacked=(ImageView)findViewById(R.id.goback);
        Nodata=(TextView)findViewById(R.id.nodata);

        // Android calls onResume right after onCreate, so the table is read twice on first
        // display.
        DataLoaderFunc();
        gobacked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The banner is requested only when ads are not removed, the network is up and the manager
        // exists; with no network nothing is hidden and the ad containers stay as laid out.
        if (! Constant.removeAds){
            if (AdsUtils.isNetworkAvailabel(getApplicationContext())){
                if (AdsManagerQ.getInstance() != null){
                    AdsManagerQ.getInstance().loadadmobbannerAd(SavedStickerPacksActivity.this, bannerFrame, ads_relative,getResources().getString(R.string.smallinlinebannerid));
                }else {
                    bannerFrame.setVisibility(View.GONE);
                    AdsRelativelayout.setVisibility(View.GONE);
                }
            }
        }else {
            bannerFrame.setVisibility(View.GONE);
            AdsRelativelayout.setVisibility(View.GONE);

        }
    }

    public void DataLoaderFunc(){
        if (sql_db == null) sql_db = new SQL_DB(SavedStickerPacksActivity.this);
        sqLiteDatabase = sql_db.getWritableDatabase();
        stickerPackModelSavedList = new ArrayList<>();
        packRecyclerView = findViewById(R.id.sticker_pack_list);
        packRecyclerView.setHasFixedSize(true);
        packRecyclerView.setItemViewCacheSize(20);
        packRecyclerView.setDrawingCacheEnabled(true);
        packRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Cursor cursor=null;
        try {
            // Every call rereads the table through the one SQL_DB and rebuilds the list and
            // adapter, which is how a delete gets reflected on screen.
            cursor=sql_db.ReadData("SELECT Ids,PackId,name,Publisher,TrayImageFile,TrayImageUrl,Stickercount,Stickerstringarray FROM varila");
            // On an empty table moveToFirst is false, the list stays empty and the no-data text is
            // shown.
            if(cursor.moveToFirst())
            {
                do {
                     String Ids = cursor.getString(0);
                     String PackId = cursor.getString(1);
                     String name = cursor.getString(2);
                     String Publisher = cursor.getString(3);
                     String TrayImageFile = cursor.getString(4);
                     String TrayImageUrl = cursor.getString(5);
                     String Stickercount = cursor.getString(6);
                    String Stickerstringarray = cursor.getString(7);
                    // Rows with a null sticker string produce no model at all, so they never
                    // appear in the list.
                    if (Stickerstringarray!=null){
                     // sticker URIs are stored as one comma-separated string
                     String[] uriStrings = Stickerstringarray.split(",");

                        TempListBitmap = new ArrayList<>();
                    // Only the first Stickercount entries are turned into Uris, so the count must
                    // not exceed the number of comma-separated entries; for example a count of "3"
                    // with "a,b,c,d" yields three Uris, and a null or empty count yields an empty
                    // list.
                    if (Stickercount!=null && !Stickercount.equals("")){
                        for (int i=0;i<Integer.parseInt(Stickercount);i++){
                            Log.d("stringgmadedba",""+uriStrings[i]);
                            TempListBitmap.add(Uri.parse(uriStrings[i]));
                        }
                    }
                    Log.d("stringgmadedbbb",""+TempListBitmap);

                     StickerPackModelSaved packModel = new StickerPackModelSaved(Ids,PackId,name,Publisher,TrayImageFile,TrayImageUrl,Stickercount,TempListBitmap);
                    stickerPackModelSavedList.add(packModel);
                }}
                while (cursor.moveToNext());
            }
        }finally {
            // The finally block closes the cursor even when parsing a row throws.
            if(cursor!=null)
                cursor.close();
        }
        Log.i("wwww","stickerPackModelSavedList.size="+stickerPackModelSavedList.size());
        // A new adapter and layout manager are attached on every non-empty load, which is what
        // makes a deleted pack disappear.
        if (stickerPackModelSavedList!=null && stickerPackModelSavedList.size()>0){
            Nodata.setVisibility(View.GONE);
            packRecyclerView.setVisibility(View.VISIBLE);
            savedStickerAdapter = new SavedStickerAdapter(SavedStickerPacksActivity.this,stickerPackModelSavedList,this);
            packRecyclerView.setAdapter(savedStickerAdapter);
            packLayoutManager = new LinearLayoutManager(SavedStickerPacksActivity.this);
            packLayoutManager.setOrientation(RecyclerView.VERTICAL);
            packRecyclerView.setLayoutManager(packLayoutManager);
        }else {
            // The previous adapter stays attached when the list becomes empty; it is only hidden.
            Nodata.setVisibility(View.VISIBLE);
            packRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void packClicked(int position) {
        // The chosen pack is handed over through the static TempConstantClass holder, and the
        // intent carries only the "IsEdit" marker.
        TempConstantClass.setPackToEdit(stickerPackModelSavedList.get(position));
        Intent intent = new Intent(SavedStickerPacksActivity.this, StickerMakerScreen.class);
        intent.putExtra("IsEdit","yes");
        startActivity(intent);
    }

    @Override
    public void packClickeddelete(StickerPackModelSaved pack) {
        AlertDialog.Builder alertDialogDelete = new AlertDialog.Builder(this);
        alertDialogDelete.setMessage(getResources().getString(R.string.Areyousure));
        alertDialogDelete.setPositiveButton(getResources().getString(R.string.rate_menu_yes_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(SavedStickerPacksActivity.this, "Pack has been Deleted", Toast.LENGTH_SHORT).show();
                // Deletion is keyed by the pack name rather than Ids; the toast is shown before
                // the delete call runs.
                sql_db.DeleteData(pack.getName());
                DataLoaderFunc();
            }
        });
        alertDialogDelete.setNegativeButton(getResources().getString(R.string.rate_menu_no_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialogDelete.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });

        alertDialogDelete.show();
    }

    /**
     * Encodes as PNG, a lossless format for which the quality argument of 100 has no effect;
     * Base64.DEFAULT inserts line breaks, which StringToBitMap accepts because it decodes with the
     * same flag.
     */
    public String BitMapToString(Bitmap bitmap){
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG,100, baos);
        byte [] b=baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Returns null when the string is not valid Base64, which is caught here, and also when
     * BitmapFactory cannot decode the bytes as an image.
     */
    public Bitmap StringToBitMap(String encodedString){
        try {
            byte [] encodeByte= Base64.decode(encodedString,Base64.DEFAULT);
            Bitmap bitmap= BitmapFactory.decodeStream(new ByteArrayInputStream(encodeByte));
            return bitmap;
        } catch(Exception e) {
            Log.d("stringgmadedbaaaa",""+e.getMessage());
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes changes made on other screens, such as an edited pack, visible when
        // the user returns.
        DataLoaderFunc();
    }
}
