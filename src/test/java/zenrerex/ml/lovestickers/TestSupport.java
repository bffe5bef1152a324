package zenrerex.ml.lovestickers;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** What several tests share. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * FileProvider keeps its roots in a static map, which outlives each test's own data folder:
     * a test that shares a file calls this first.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
