/*
 * Contract for a list popup: content through adapter and title, look through background and
 * animation style, placement through size and vertical offset, plus queries for showing, height
 * and selection.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface ListPopup {

    Drawable getBackground();

    CharSequence getTitle();

    int getHeight();

    void setTitle(CharSequence charSequence);

    void setAdapter(ListAdapter listAdapter);

    void setAnimationStyle(int style);

    void setBackground(Drawable drawable);

    int getSelectedItemPosition();

    void setInputMethodMode(int mode);

    void setSize(int width, int height);

    void setVerticalOffset(int offset);

    void dismiss();

    boolean isShowing();
}
