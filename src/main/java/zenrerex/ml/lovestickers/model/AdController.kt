/*
 * Declares two constant sets with no logic: ad formats including a NO_AD choice, and banner
 * formats, both nested in AdController.
 */
package zenrerex.ml.lovestickers.model

class AdController {



    enum class AdType {

        APPOPEN,

        STATIC,

        INTERSTITIAL,

        REWARDED,

        REWARDED_INTERSTITIAL,

        NO_AD
    }

    /**
     * Banner ad types
     * 1. Banner
     * 2. Medium
     * 3. Native
     */

    enum class BannerAdTypes {

        BANNER,

        MEDIUM,

        NATIVE
    }


}
