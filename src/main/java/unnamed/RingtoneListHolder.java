package unnamed;

import com.calroro.computerlauncher2.model.RingtoneItem;

import java.util.List;

/**
 * Fixes TypeHolder's type argument to List<RingtoneItem> and adds no members of its own.
 */
class RingtoneListHolder extends TypeHolder<List<RingtoneItem>> {
    public RingtoneListHolder() {
    }
}
