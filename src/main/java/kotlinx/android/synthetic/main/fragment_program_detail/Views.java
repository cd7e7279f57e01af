package kotlinx.android.synthetic.main.fragment_program_detail;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks a view up in the fragment's view, null when the fragment has no view: what the
 * kotlin-android-extensions accessors did. Declared in Java so the accessors keep a platform type.
 */
final class Views {
    private Views() {
    }

    static <T extends View> T find(Fragment fragment, int id) {
        View view = fragment.getView();
        return view == null ? null : view.<T>findViewById(id);
    }
}
