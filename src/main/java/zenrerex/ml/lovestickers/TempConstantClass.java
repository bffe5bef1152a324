package zenrerex.ml.lovestickers;

import java.util.ArrayList;
import java.util.List;

import zenrerex.ml.lovestickers.emojimaker.StickerPackModelSaved;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;

/**
 * Static hand-over of objects between screens, where they do not travel in the intent.
 */
public class TempConstantClass {

    private static int allowFromSplash = 0;
    private static ArrayList<OfflineStickerPack> mainStickerList;
    private static ArrayList<OfflineStickerPack> mainStickerListall;
    private static StickerPackModelSaved packToEdit;
    private static StickersOnlineConstantClass tempstickersOnlineConstantClass;
    private static CategoryOnlineConstantClass tempstickersOnlineConstantClasscategory;
    private static List<CategoryOnlineConstantClass> listTemp;
    private static List<StickersOnlineConstantClass> listTempMisc;

    public static void setAllowFromSplash(int value) {
        allowFromSplash = value;
    }

    public static void setMainStickerList(ArrayList<OfflineStickerPack> list) {
        mainStickerList = list;
    }

    /**
     * Never null: an empty list when nothing has been set.
     */
    public static ArrayList<OfflineStickerPack> getMainStickerList() {
        if (mainStickerList == null) {
            return new ArrayList<>();
        }
        return mainStickerList;
    }

    public static void setMainStickerListall(ArrayList<OfflineStickerPack> list) {
        mainStickerListall = list;
    }

    /**
     * Never null: an empty list when nothing has been set.
     */
    public static ArrayList<OfflineStickerPack> getMainStickerListall() {
        if (mainStickerListall == null) {
            return new ArrayList<>();
        }
        return mainStickerListall;
    }

    public static void setPackToEdit(StickerPackModelSaved pack) {
        packToEdit = pack;
    }

    /**
     * The saved pack chosen for editing, or null.
     */
    public static StickerPackModelSaved getPackToEdit() {
        return packToEdit;
    }

    /**
     * Stores the pack and hands it back, so the call can be used as an argument.
     */
    public static StickersOnlineConstantClass setTempstickersOnlineConstantClass(StickersOnlineConstantClass pack) {
        tempstickersOnlineConstantClass = pack;
        return pack;
    }

    public static StickersOnlineConstantClass getTempstickersOnlineConstantClass() {
        return tempstickersOnlineConstantClass;
    }

    /**
     * Stores the pack and hands it back, so the call can be used as an argument.
     */
    public static CategoryOnlineConstantClass setTempstickersOnlineConstantClasscategory(CategoryOnlineConstantClass pack) {
        tempstickersOnlineConstantClasscategory = pack;
        return pack;
    }

    public static CategoryOnlineConstantClass getTempstickersOnlineConstantClasscategory() {
        return tempstickersOnlineConstantClasscategory;
    }

    public static void setListTemp(List<CategoryOnlineConstantClass> list) {
        listTemp = list;
    }

    /**
     * Never null: an empty list when nothing has been set.
     */
    public static List<CategoryOnlineConstantClass> getListTemp() {
        if (listTemp == null) {
            return new ArrayList<>();
        }
        return listTemp;
    }

    public static void setListTempMisc(List<StickersOnlineConstantClass> list) {
        listTempMisc = list;
    }

    /**
     * Never null: an empty list when nothing has been set.
     */
    public static List<StickersOnlineConstantClass> getListTempMisc() {
        if (listTempMisc == null) {
            return new ArrayList<>();
        }
        return listTempMisc;
    }
}
