/*
 * Checks the offline pack adapter's search filter. A query is trimmed and matched against pack
 * names ignoring case, and a pack with a null name matches none of the words tried. An empty or
 * null query brings back every pack in its original order.
 */
package zenrerex.ml.lovestickers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPackListAdapter;

import static org.junit.Assert.assertEquals;
import static zenrerex.ml.lovestickers.ui.HomeTest.waitFor;

/** The pack list's search filter: by name, ignoring case and outer spaces; empty shows all. */
@RunWith(RobolectricTestRunner.class)
public class FilterCategoryTest {

    private static OfflineStickerPack pack(String id, String name) {
        // Only the identifier and the name vary between the packs built here.
        return new OfflineStickerPack(id, name, "Love Stickers", "tray.png", "", "", "", "", "1", false, false);
    }

    private static ArrayList<String> filter(OfflineStickerPackListAdapter adapter, String query) throws Exception {
        boolean[] done = new boolean[1];
        // Filtering runs on a worker thread and publishes through the main looper, so the
        // listener's flag is polled rather than read at once.
        adapter.getFilter().filter(query, count -> done[0] = true);
        waitFor(() -> done[0]);
        ArrayList<String> ids = new ArrayList<>();
        // Reads the adapter's list after publishing, so the ids reflect only the latest query.
        for (OfflineStickerPack shown : adapter.stickerPacks) ids.add(shown.identifier);
        return ids;
    }

    @Test
    public void filtersByNameAndRestoresTheFullList() throws Exception {
        ArrayList<OfflineStickerPack> packs = new ArrayList<>(Arrays.asList(
                pack("a", "Sweet Hearts"), pack("b", "Love Emoji"), pack("c", "Lovely Couple"), pack("d", null)));
        OfflineStickerPackListAdapter adapter = new OfflineStickerPackListAdapter(null, RuntimeEnvironment.getApplication(), packs, new ArrayList<>());
        // "  LOVE " trims to love and matches both "Love Emoji" and "Lovely Couple", where it sits
        // inside a longer word.
        assertEquals(Arrays.asList("b", "c"), filter(adapter, "  LOVE "));
        assertEquals(Arrays.asList("a"), filter(adapter, "hearts"));
        assertEquals(Arrays.asList(), filter(adapter, "birthday"));
        assertEquals(Arrays.asList("a", "b", "c", "d"), filter(adapter, ""));
        // A null query behaves like an empty one and restores all four packs.
        assertEquals(Arrays.asList("a", "b", "c", "d"), filter(adapter, null));
    }
}
