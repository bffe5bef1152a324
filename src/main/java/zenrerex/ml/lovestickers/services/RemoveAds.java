/*
 * Runs a one-product purchase screen on the Play Billing client. onCreate builds the views in code
 * and then connects to the store. Once setup succeeds, it restores owned purchases and loads the
 * product's details. purchase() launches the flow only after those details arrive and while the
 * client is ready. Restored purchases and onPurchasesUpdated both feed handlePurchases, which
 * stores the ad-free flag and acknowledges new purchases. All status text goes through showStatus,
 * and onDestroy ends the connection.
 */
package zenrerex.ml.lovestickers.services;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zenrerex.ml.lovestickers.AppPreference;
import zenrerex.ml.lovestickers.Constant;
import zenrerex.ml.lovestickers.PrefKey;
import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.ui.HomeActivityOffline;

/**
 * The remove-ads purchase screen, through the store's billing client. An owned or newly bought
 * "remove_ads" product sets PrefKey.RemoveAdsPrefs and Constant.removeAds; when the store cannot
 * be reached the purchase stays undone and ads stay on. Opened from the slides ("fromwhere" =
 * "slider", with the pack list) it goes on to the home screen with that list and "showrew" = "1";
 * opened from elsewhere, leaving it returns to the screen before.
 */
public class RemoveAds extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Used both to ask the store for details and to pick out matching purchases; purchases of any
     * other product are ignored.
     */
    static final String PRODUCT_ID = "remove_ads";

    private BillingClient billingClient;
    /**
     * Null until the details query returns a non-empty list; while it is null, the buy button
     * shows only the unavailable toast.
     */
    private ProductDetails productDetails;
    private TextView status;
    /**
     * Calling equals on the literal makes a missing "fromwhere" extra give false instead of
     * failing.
     */
    private boolean fromSlider;
    /**
     * Null when the extra is absent; it is passed on to the home screen unchanged.
     */
    private ArrayList<OfflineStickerPack> stickerPackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromSlider = "slider".equals(getIntent().getStringExtra("fromwhere"));
        stickerPackList = getIntent().getParcelableArrayListExtra("sticker_pack_list");

        // 16dp in pixels, e.g. 32 at density 2.0; the top edge gets three times that.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(pad, pad * 3, pad, pad);
        TextView title = new TextView(this);
        title.setText("Go Pro");
        title.setTextSize(28);
        layout.addView(title);
        TextView perks = new TextView(this);
        perks.setText("Remove all ads and unlock every premium sticker pack, for good.");
        perks.setTextSize(16);
        perks.setPadding(0, pad, 0, pad);
        layout.addView(perks);
        status = new TextView(this);
        status.setId(R.id.removeads_status);
        status.setText("Connecting to the store\u2026");
        layout.addView(status);
        Button buy = new Button(this);
        buy.setId(R.id.removeads_buy);
        buy.setText("Remove ads");
        buy.setOnClickListener(v -> purchase());
        layout.addView(buy);
        Button later = new Button(this);
        later.setId(R.id.removeads_close);
        later.setText(fromSlider ? "Continue with ads" : "Not now");
        later.setOnClickListener(v -> leave());
        layout.addView(later);
        setContentView(layout);

        // With pending purchases enabled, a purchase can arrive PENDING; handlePurchases skips it
        // until a later query or update reports PURCHASED.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Any other code returns here, so productDetails stays null and buying is refused.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    showStatus("The store is not available right now. Ads stay on.");
                    return;
                }
                // Finds an earlier remove_ads purchase, so the ad-free state comes back without
                // buying again; the result code is not checked, and a null list is ignored
                // downstream.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (result, purchases) -> handlePurchases(purchases));
                List<QueryProductDetailsParams.Product> products = Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build());
                billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                        (result, details) -> {
                            // A null or empty list leaves the connecting text on screen and
                            // productDetails null.
                            if (details != null && !details.isEmpty()) {
                                productDetails = details.get(0);
                                ProductDetails.OneTimePurchaseOfferDetails offer = productDetails.getOneTimePurchaseOfferDetails();
                                // Without a one-time offer the status line is cleared.
                                showStatus(offer != null ? "Price: " + offer.getFormattedPrice() : "");
                            }
                        });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // purchase() checks isReady before each flow, so after a lost connection the buy
                // button shows the unavailable toast.
                showStatus("The store is not available right now. Ads stay on.");
            }
        });
    }

    private void showStatus(String text) {
        // Posting through runOnUiThread lets any callback set the text, whichever thread it runs
        // on.
        runOnUiThread(() -> status.setText(text));
    }

    private void purchase() {
        // Once the flag is set, a second purchase is refused.
        if (Constant.removeAds) {
            Toast.makeText(this, "Already Subscribed", Toast.LENGTH_SHORT).show();
            return;
        }
        if (productDetails == null || !billingClient.isReady()) {
            Toast.makeText(this, "The store is not available right now", Toast.LENGTH_SHORT).show();
            return;
        }
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build();
        // The outcome arrives in onPurchasesUpdated, because this activity is the listener given
        // to the builder.
        billingClient.launchBillingFlow(this, params);
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // An already-owned result counts as success; a cancel or error changes nothing, and
        // handlePurchases ignores a null list.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                || billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            handlePurchases(purchases);
        }
    }

    private void handlePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Only a remove_ads purchase in the PURCHASED state counts.
            if (purchase.getProducts().contains(PRODUCT_ID) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // The preference keeps the choice, and Constant.removeAds takes effect in the
                // running process at once.
                AppPreference.getInstance(getApplicationContext()).setBoolean(PrefKey.RemoveAdsPrefs, true);
                Constant.removeAds = true;
                showStatus("Ads removed. Thank you!");
                // The store refunds purchases left unacknowledged, so each new one is
                // acknowledged; the result is ignored, and purchases already acknowledged are
                // skipped.
                if (!purchase.isAcknowledged()) {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                }
            }
        }
    }

    /** From the slides the app goes on to the home screen; from elsewhere this screen closes. */
    private void leave() {
        if (fromSlider) {
            Intent intent = new Intent(this, HomeActivityOffline.class);
            // The list is handed on as it arrived, possibly null.
            intent.putParcelableArrayListExtra(HomeActivityOffline.EXTRA_STICKER_PACK_LIST_DATA, stickerPackList);
            intent.putExtra("showrew", "1");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        // Runs on both paths, so this screen never stays under the home screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the second button, including going on to the home screen from the
        // slides.
        leave();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where onCreate ended before the client was built.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }
}
