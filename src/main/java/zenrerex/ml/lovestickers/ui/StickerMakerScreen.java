/*
 * Builds a sticker pack as a list of file Uris shown in a four-column grid. Each sticker comes
 * from the emoji maker through the static BitmapTransfer.bitmap and is stored in
 * files/made_stickers. That bitmap is cleared before the maker opens and again after its result is
 * taken. savePack inserts the pack once and keeps its row's Ids and PackId, so later saves update
 * that row. addToWhatsApp saves first, copies the files into stickers_asset, records the pack in
 * Hawk and then sends WhatsApp's enable intent.
 */
package zenrerex.ml.lovestickers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import zenrerex.ml.lovestickers.BitmapTransfer;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.Sticker;
import zenrerex.ml.lovestickers.StickerPack;
import zenrerex.ml.lovestickers.TempConstantClass;
import zenrerex.ml.lovestickers.emojimaker.DB.SQL_DB;
import zenrerex.ml.lovestickers.emojimaker.StickerPackModelSaved;
import zenrerex.ml.lovestickers.emojimaker.emojimaker.EmojiActivity;

/**
 * The pack maker: a new pack, or with "IsEdit"="yes" the saved pack from TempConstantClass. The
 * user names the pack, adds stickers made in the emoji maker (each kept as a 512x512 WebP file),
 * saves the pack to the saved-packs table, and can add a pack of 3 to 30 stickers to WhatsApp.
 */
public class StickerMakerScreen extends AppCompatActivity {

    /**
     * Matched in onActivityResult to take a newly made sticker.
     */
    static final int MAKE_STICKER = 11;
    static final int ADD_PACK = 200;
    /**
     * Sent to WhatsApp with the pack id so it can reach the provider that serves the pack.
     */
    static final String AUTHORITY = "zenrerex.ml.lovestickers.provider.StickerContentProvider";
    static final String PUBLISHER = "Love Stickers";

    EditText packName;
    TextView stickerCount;
    RecyclerView stickerGrid;
    /**
     * Order matters: the first Uri is the tray source, and the grid adapter reads this list
     * directly.
     */
    final List<Uri> stickers = new ArrayList<>();
    /**
     * Non-null only in edit mode; saving then closes the screen without opening the saved list.
     */
    StickerPackModelSaved packToEdit;
    /** The pack's id in the saved-packs table once it is saved, else null. */
    String savedIds;
    /** Its PackId in that table once it is saved, else null. */
    String savedPackId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_maker_screen);
        packName = findViewById(R.id.pack_name);
        stickerCount = findViewById(R.id.sticker_count);
        stickerGrid = findViewById(R.id.sticker_grid);
        stickerGrid.setLayoutManager(new GridLayoutManager(this, 4));
        stickerGrid.setAdapter(new StickerAdapter());

        // Both the extra and a stored pack are needed; otherwise a new pack starts.
        if ("yes".equals(getIntent().getStringExtra("IsEdit")) && TempConstantClass.getPackToEdit() != null) {
            packToEdit = TempConstantClass.getPackToEdit();
            savedIds = packToEdit.getIds();
            savedPackId = packToEdit.getPackId();
            packName.setText(packToEdit.getName());
            // The Uris are copied into this screen's list, which the grid and later saves use.
            for (Uri uri : packToEdit.getStickers()) {
                stickers.add(uri);
            }
            ((TextView) findViewById(R.id.maker_title)).setText("Edit pack");
        }
        showCount();

        findViewById(R.id.add_sticker).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 30 stickers the maker is not opened.
                if (stickers.size() >= 30) {
                    Toast.makeText(StickerMakerScreen.this, "A pack holds at most 30 stickers", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared first so that a bitmap left from an earlier run is not taken as this
                // result.
                BitmapTransfer.bitmap = null;
                startActivityForResult(new Intent(StickerMakerScreen.this, EmojiActivity.class), MAKE_STICKER);
            }
        });
        findViewById(R.id.save_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (savePack()) {
                    Toast.makeText(StickerMakerScreen.this, "Pack saved", Toast.LENGTH_SHORT).show();
                    // A new pack goes on to the saved list; an edited one returns to the screen
                    // that opened it.
                    if (packToEdit == null) {
                        startActivity(new Intent(StickerMakerScreen.this, SavedStickerPacksActivity.class));
                    }
                    finish();
                }
            }
        });
        findViewById(R.id.add_to_whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToWhatsApp();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled maker or a missing bitmap adds nothing.
        if (requestCode == MAKE_STICKER && resultCode == RESULT_OK && BitmapTransfer.bitmap != null) {
            Bitmap made = BitmapTransfer.bitmap;
            BitmapTransfer.bitmap = null;
            // Any other size goes through the maker's scaling helper with 512x512 as the bound.
            if (made.getWidth() != 512 || made.getHeight() != 512) {
                made = EmojiActivity.scalePreserveRatio(made, 512, 512);
            }
            File dir = new File(getFilesDir(), "made_stickers");
            dir.mkdirs();
            // Timestamp plus the current count, e.g. sticker_<millis>_3.webp for the fourth
            // sticker.
            File file = new File(dir, "sticker_" + System.currentTimeMillis() + "_" + stickers.size() + ".webp");
            if (writeWebp(made, file)) {
                stickers.add(Uri.fromFile(file));
                stickerGrid.getAdapter().notifyDataSetChanged();
                showCount();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A WebP under 100 KB, the size WhatsApp takes for a static sticker.
     */
    static boolean writeWebp(Bitmap bitmap, File file) {
        // Tries qualities 90, 70, 50 and 30 and writes the first result under 100 KB; at 30 it
        // writes whatever size comes out. E.g. 130 KB at 90 and 95 KB at 70 writes the 70 version.
        for (int quality = 90; quality >= 30; quality -= 20) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, bytes);
            if (bytes.size() < 100 * 1024 || quality <= 30) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    bytes.writeTo(out);
                    return true;
                } catch (IOException e) {
                    // A write failure returns false, possibly leaving a partly written file.
                    return false;
                }
            }
        }
        return false;
    }

    void showCount() {
        stickerCount.setText(stickers.size() + " Stickers (3 to 30 can be added to WhatsApp)");
    }

    /**
     * Writes the pack to the saved-packs table: the count and the stickers' file Uris joined by
     * ","; the tray is a 96x96 PNG of the first sticker.
     */
    boolean savePack() {
        // The trimmed name is the one stored and later sent to WhatsApp.
        String name = packName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "Please name your pack", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (stickers.isEmpty()) {
            Toast.makeText(this, "Add at least one sticker", Toast.LENGTH_SHORT).show();
            return false;
        }
        SQL_DB sqlDb = new SQL_DB(this);
        SQLiteDatabase db = sqlDb.getWritableDatabase();
        // Saved packs are deleted by name, so two packs may not share one.
        try (Cursor same = db.rawQuery("SELECT Ids FROM varila WHERE name=? AND Ids<>?", new String[]{name, savedIds == null ? "" : savedIds})) {
            // Any row found means another pack has this name. For a new pack the Ids filter
            // compares with "", so every row with the name counts.
            if (same.moveToFirst()) {
                Toast.makeText(this, "A pack with this name already exists", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // Each save writes a new tray file named with a fresh timestamp.
        String tray = writeTray(new File(getFilesDir(), "made_stickers"), "tray_" + System.currentTimeMillis() + ".png");
        // Joins each Uri's string form with commas, so two stickers give "uriA,uriB".
        String joined = TextUtils.join(",", stickers);
        if (savedIds == null) {
            // The PackId is the current time in milliseconds.
            savedPackId = String.valueOf(System.currentTimeMillis());
            sqlDb.WriteData(savedPackId, name, PUBLISHER, tray, "", String.valueOf(stickers.size()), joined, db);
            // The unique-name check above makes this lookup find the new row; its Ids then mark
            // the pack as saved.
            try (Cursor row = db.rawQuery("SELECT Ids FROM varila WHERE name=?", new String[]{name})) {
                if (row.moveToFirst()) {
                    savedIds = row.getString(0);
                }
            }
            db.close();
        } else {
            db.close();
            // UpdateData finds the row by its PackId, given as its first argument.
            sqlDb.UpdateData(savedPackId, name, PUBLISHER, tray, "", String.valueOf(stickers.size()), joined, null);
        }
        return true;
    }

    String writeTray(File dir, String fileName) {
        // An unreadable first sticker gives an empty tray string.
        Bitmap first = BitmapFactory.decodeFile(stickers.get(0).getPath());
        if (first == null) {
            return "";
        }
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Scaled to exactly 96x96, then stored as PNG at full quality.
            Bitmap.createScaledBitmap(first, 96, 96, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "";
        }
        return Uri.fromFile(file).toString();
    }

    /**
     * Saves the pack, then, as the online pack screens do: the files go under files/stickers_asset/<id>/ (the tray in
     * try/), the pack into Hawk's "whatsapp_sticker_packs", then WhatsApp is asked to add it.
     */
    void addToWhatsApp() {
        // Checked before saving, so a pack outside 3 to 30 is neither saved nor sent.
        if (stickers.size() < 3 || stickers.size() > 30) {
            Toast.makeText(this, "A pack needs 3 to 30 stickers to be added to WhatsApp", Toast.LENGTH_SHORT).show();
            return;
        }
        // Saving first sets savedIds, which names the WhatsApp pack; a failed save stops here.
        if (!savePack()) {
            return;
        }
        String name = packName.getText().toString().trim();
        // WhatsApp knows the pack by its row in the saved-packs table.
        String whatsappId = "made_" + savedIds;
        // Built here only if it has not been built already.
        if (!Hawk.isBuilt()) {
            Hawk.init(getApplicationContext()).build();
        }
        File packDir = new File(getFilesDir(), "stickers_asset/" + whatsappId);
        File trayDir = new File(packDir, "try");
        trayDir.mkdirs();
        ArrayList<String> emojis = new ArrayList<>();
        // Each sticker gets one empty emoji.
        emojis.add("");
        ArrayList<Sticker> packStickers = new ArrayList<>();
        for (int i = 0; i < stickers.size(); i++) {
            // Named by position, so adding the same pack again overwrites the files at the same
            // positions.
            String fileName = "sticker_" + i + ".webp";
            Bitmap bitmap = BitmapFactory.decodeFile(stickers.get(i).getPath());
            // Each sticker is re-encoded within the size limit. A failure stops before Hawk
            // changes, leaving any files already written.
            if (bitmap == null || !writeWebp(bitmap, new File(packDir, fileName))) {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                return;
            }
            packStickers.add(new Sticker(fileName, fileName, fileName, emojis));
        }
        // The tray's result is not checked.
        writeTray(trayDir, "tray_image.png");

        StickerPack stickerPack = new StickerPack(whatsappId, "", "", "tray_image.png", "tray_image.png");
        stickerPack.name = name;
        stickerPack.publisher = PUBLISHER;
        // The sticker list is stored in Hawk under the pack id and read back into the pack.
        Hawk.put(stickerPack.identifier, packStickers);
        stickerPack.setStickers(Hawk.get(stickerPack.identifier, new ArrayList<Sticker>()));
        ArrayList<StickerPack> packs = Hawk.get("whatsapp_sticker_packs", new ArrayList<StickerPack>());
        if (packs == null) {
            packs = new ArrayList<>();
        }
        // Drops any earlier entry with this id, stepping i back after a removal so no entry is
        // skipped; adding a pack again therefore replaces it.
        for (int i = 0; i < packs.size(); i++) {
            if (Objects.equals(packs.get(i).identifier, whatsappId)) {
                packs.remove(i);
                i--;
            }
        }
        packs.add(stickerPack);
        Hawk.put("whatsapp_sticker_packs", packs);

        Intent intent = new Intent();
        // WhatsApp's action for adding a sticker pack.
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", whatsappId);
        intent.putExtra("sticker_pack_authority", AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            // Throws ActivityNotFoundException when no app handles the action.
            startActivityForResult(intent, ADD_PACK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "WhatsApp is not installed on this phone", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows each Uri in the cell's IMG view; the holder is an empty subclass since it keeps no
     * fields.
     */
    class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View cell = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_layout, parent, false);
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((ImageView) holder.itemView.findViewById(R.id.IMG)).setImageURI(stickers.get(position));
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }
}
