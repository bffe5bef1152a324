/*
 * Shows the pack maker's first screen, which starts either a new pack in StickerMakerScreen or the
 * saved-packs list; this screen stays on the back stack under both.
 */
package zenrerex.ml.lovestickers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import zenrerex.ml.lovestickers.R;

/**
 * First step of the pack maker: make a new pack, or open the saved ones.
 */
public class CreatePackScreenOne extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pack_screen_one);
        findViewById(R.id.create_new_pack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the "IsEdit" extra the maker starts an empty, unsaved pack.
                startActivity(new Intent(CreatePackScreenOne.this, StickerMakerScreen.class));
            }
        });
        findViewById(R.id.open_saved_packs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CreatePackScreenOne.this, SavedStickerPacksActivity.class));
            }
        });
    }
}
