package unnamed;

import android.view.View;

/** The click a tool button passes on before its ToolAction is performed. */
public interface ClickDelegate extends View.OnClickListener {
}
