/*
 * Builds a pack's info screen in code from the extras of its launching intent: an optional tray
 * image that Glide loads from its URI string, then one tappable text row per non-empty link. A row
 * opens an e-mail composer or a viewer for its value, and does nothing when no installed app can
 * handle it.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A pack's publisher details: its tray icon, and its website, e-mail, privacy policy and licence
 * agreement, each opening in the matching app when tapped. Entries the pack lacks are left out.
 */
public class StickerPackInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0, pad is 32 px and the tray view is 192 px
        // square.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        String trayIcon = intent.getStringExtra("sticker_pack_tray_icon");
        // Without this extra the screen has no image.
        if (trayIcon != null) {
            ImageView tray = new ImageView(this);
            layout.addView(tray, new LinearLayout.LayoutParams(pad * 6, pad * 6));
            Glide.with(this).load(Uri.parse(trayIcon)).into(tray);
        }
        addLink(layout, "Website", intent.getStringExtra("sticker_pack_website"), false);
        addLink(layout, "E-mail", intent.getStringExtra("sticker_pack_email"), true);
        addLink(layout, "Privacy policy", intent.getStringExtra("sticker_pack_privacy_policy"), false);
        addLink(layout, "License agreement", intent.getStringExtra("sticker_pack_license_agreement"), false);
        setContentView(layout);
        // The up button and title are set only when the theme provides an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Pack info");
        }
    }

    private void addLink(LinearLayout layout, String label, String value, boolean email) {
        // A null or "" value skips the row entirely.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView text = new TextView(this);
        text.setText(label + ": " + value);
        text.setTextSize(16);
        // This padding is in raw pixels, not dp.
        text.setPadding(0, 24, 0, 24);
        text.setOnClickListener(v -> {
            // E-mail values get a mailto: prefix. Other values go to Uri.parse as they are.
            Intent open = email
                    ? new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value))
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(value));
            // Without this check, startActivity would throw ActivityNotFoundException when no app
            // handles the intent.
            if (open.resolveActivity(getPackageManager()) != null) {
                startActivity(open);
            }
        });
        layout.addView(text);
    }
}
