/*
 * Layout parameters holding a child's coordinator settings: gravity, anchor, keyline, inset edges,
 * two interaction flags and an optional behavior. Every constructor resets these fields to
 * defaults (keyline and anchorId -1, the rest 0), and the copying constructors pass only the
 * source to the superclass, so gravity, anchor and behavior are not carried over. The
 * attribute-set constructor reads the styled values, resolves a behavior class name, instantiates
 * it by reflection with a per-thread constructor cache, and finally tells the behavior it was
 * attached.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public final class CoordinatorLayoutParams extends ViewGroup.MarginLayoutParams {
    public int insetOffsetX;
    public int insetOffsetY;
    public View anchorView;
    public View dodgeView;
    public boolean didBlockInteraction;
    public boolean didAcceptNestedScroll;
    public boolean behaviorSet = false;
    public int gravity;
    public int anchorGravity;
    public int keyline;
    public int anchorId;
    public int insetEdge;
    public int dodgeInsetEdges;
    /**
     * Final and allocated in every constructor, so it is never null; it starts as an empty Rect.
     */
    public final Rect childRect;
    public CoordinatorBehavior behavior;

    public CoordinatorLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        super(-2, -2);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.childRect = new Rect();
    }

    public CoordinatorLayoutParams(CoordinatorLayoutParams p) {
        super((ViewGroup.MarginLayoutParams) p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.childRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.childRect = new Rect();
    }

    public CoordinatorLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.childRect = new Rect();
    }

    public CoordinatorLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        this.anchorGravity = 0;
        this.keyline = -1;
        this.anchorId = -1;
        this.insetEdge = 0;
        this.dodgeInsetEdges = 0;
        this.childRect = new Rect();
        // The indexes read below are positions within LayoutStyleable.attributes, so they have to
        // stay in step with that array's order.
        TypedArray a = context.obtainStyledAttributes(attrs, LayoutStyleable.attributes);
        this.gravity = a.getInteger(0, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.keyline = a.getInteger(6, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // behaviorSet is true whenever the attribute is present, even if its string is empty, in
        // which case behavior is assigned null.
        this.behaviorSet = a.hasValue(3);
        if (behaviorSet) {
            String name = a.getString(3);
            String str = CoordinatorLayout.a0;
            CoordinatorBehavior coordinatorBehavior = null;
            if (!TextUtils.isEmpty(name)) {
                // Resolving the name: with package "p", ".Foo" becomes "p.Foo"; a name with no dot
                // becomes CoordinatorLayout.a0 + "." + name when a0 is non-empty; any other name
                // is used unchanged.
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0 && !TextUtils.isEmpty(CoordinatorLayout.a0)) {
                    name = CoordinatorLayout.a0 + '.' + name;
                }
                try {
                    Map map;
                    // Constructors are cached in a map stored in a ThreadLocal and keyed by
                    // resolved class name, created on first use, so each class is looked up by
                    // reflection once per thread.
                    ThreadLocal threadLocal = CoordinatorLayout.c0;
                    Map map2 = (Map) threadLocal.get();
                    if (map2 == null) {
                        map = new HashMap();
                        threadLocal.set(map);
                    } else {
                        map = map2;
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // getConstructor needs a public constructor whose parameter types are
                        // those in CoordinatorLayout.b0; newInstance below passes context and
                        // attrs to it.
                        Constructor constructor2 = Class.forName(name, false, context.getClassLoader()).getConstructor(CoordinatorLayout.b0);
                        constructor2.setAccessible(true);
                        map.put(name, constructor2);
                        constructor = constructor2;
                    }
                    coordinatorBehavior = (CoordinatorBehavior) constructor.newInstance(new Object[]{context, attrs});
                } catch (Exception e) {
                    ErrorLogger.logError("Could not inflate Behavior subclass ".concat(name), e);
                    throw null;
                }
            }
            this.behavior = coordinatorBehavior;
        }
        a.recycle();
        // The attach callback runs last, after the TypedArray is recycled and every field above is
        // set.
        if (this.behavior != null) {
            this.behavior.onAttachedToLayoutParams(this);
        }
    }

    /**
     * Index 0 gives didBlockInteraction, 1 gives didAcceptNestedScroll, and any other index
     * returns false.
     */
    public final boolean hasFlag(int i) {
        switch (i) {
            case 0:
                return this.didBlockInteraction;
            case 1:
                return this.didAcceptNestedScroll;
            default:
                return false;
        }
    }
}
