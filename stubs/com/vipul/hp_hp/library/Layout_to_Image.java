// Stand-in for com.vipul.hp_hp.library.Layout_to_Image, which is not served. The app only names
// the type (an unused field of the emoji maker), so no member is needed.
package com.vipul.hp_hp.library;

public class Layout_to_Image {
}
