package zenrerex.ml.lovestickers.editor.editimage.fragment;

import androidx.fragment.app.Fragment;

/**
 * Named only as a field type by the emoji maker; text is added through textmodule.TextFragment.
 */
public class AddTextFragment extends Fragment {
}
