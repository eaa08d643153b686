package unnamed;

import android.os.Parcel;

import java.util.List;

/**
 * The binder side of an ad's attribution (the "Ad" badge): its text (call 2) and its images
 * (call 3).
 */
public abstract class AttributionBase extends BinderStub {
    public AttributionBase(String descriptor) {
        super(descriptor);
    }

    public abstract String getText();

    public abstract List getItems();

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 2:
                String text = getText();
                reply.writeNoException();
                reply.writeString(text);
                return true;
            case 3:
                List items = getItems();
                reply.writeNoException();
                reply.writeList(items);
                return true;
            default:
                return false;
        }
    }
}
