/*
 * Static helpers of two kinds. The first reads Android resources and manifests: it resolves theme
 * attributes, reads tint or complex colors from styled attributes, and builds parent-activity
 * intents from manifest data. The second walks modifier-node trees: it finds a measuring node
 * through delegates, collects children, reaches coordinators and owners, and requests autofill
 * using packed bounds. Tree helpers throw IllegalStateException when a node is detached or has no
 * owner.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public abstract class ViewCompatUtils {
    public static final ByteBuffer2 DEFAULT_BUFFER = new ByteBuffer2((byte) 9);

    /**
     * Children are pushed last to first, so children A, B, C are added as C, B, A and
     * getLastChildNode pops A first; the size check skips the loop when size exceeds the backing
     * array.
     */
    public static final void collectChildNodes(NodeVector target, ModifierNode node) {
        NodeVector children = getNodeCoordinator(node).getChildren();
        int i = children.size - 1;
        Object[] objArr = children.content;
        if (i < objArr.length) {
            while (i >= 0) {
                target.add((ModifierNode) ((LayoutTreeNode) objArr[i]).nodeChain.head);
                i += -1;
            }
        }
    }

    public static final MeasuringNode findLayoutNode(ModifierNode node) {
        // Only nodes whose kindSet has bit 2 set are searched; others return null right away.
        if ((node.kindSet & 2) != 0) {
            if (node instanceof MeasuringNode) {
                return (MeasuringNode) node;
            }
            if (node instanceof DelegatingModifierNode) {
                ModifierNode current = ((DelegatingModifierNode) node).delegate;
                // The walk goes into delegates whose kindSet also has bit 2 and moves to the child
                // otherwise, returning the first MeasuringNode found or null when the chain ends.
                while (current != null) {
                    if (current instanceof MeasuringNode) {
                        return (MeasuringNode) current;
                    }
                    // Descend into delegates that carry the layout kind, otherwise move to the next sibling.
                    if (!(current instanceof DelegatingModifierNode) || (current.kindSet & 2) == 0) {
                        current = current.child;
                    } else {
                        current = ((DelegatingModifierNode) current).delegate;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the attribute id itself, not its resolved value, when the theme maps it to a
     * resource; otherwise returns the fallback i2.
     */
    public static int resolveAttributeOrDefault(Context context, int i, int i2) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(i, typedValue, true);
        if (typedValue.resourceId != 0) {
            return i;
        }
        return i2;
    }

    public static ColorStateList getTintColorStateList(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme) {
        ColorStateList colorStateList;
        if (hasAttribute(xmlPullParser, "tint")) {
            TypedValue typedValue = new TypedValue();
            // The tint is always read from index 1 of the typed array.
            typedArray.getValue(1, typedValue);
            int i = typedValue.type;
            // Type 2 is TypedValue.TYPE_ATTRIBUTE, an unresolved theme reference, which reaches
            // the exception below.
            if (i != 2) {
                // Types 28..31 are inline color values; anything else is a resource reference.
                if (i < 28 || i > 31) {
                    Resources resources = typedArray.getResources();
                    int resourceId = typedArray.getResourceId(1, 0);
                    ThreadLocal threadLocal = ColorListInflater.typedValueCache;
                    try {
                        colorStateList = ColorListInflater.inflate(resources, resources.getXml(resourceId), theme);
                    } catch (Exception e) {
                        Log.e("CSLCompat", "Failed to inflate ColorStateList.", e);
                        colorStateList = null;
                    }
                } else {
                    colorStateList = ColorStateList.valueOf(typedValue.data);
                }
                return colorStateList;
            }
            throw new UnsupportedOperationException("Failed to resolve attribute at index 1: " + typedValue);
        }
        // Returns null when the parser has no tint attribute.
        return null;
    }

    public static DateFormatter getComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int i) {
        if (hasAttribute(xmlPullParser, str)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(i, typedValue);
            int i2 = typedValue.type;
            // Inline colors wrap typedValue.data directly; references are inflated, and a failed
            // or null inflation falls through to the default below.
            if (i2 < 28 || i2 > 31) {
                Resources resources = typedArray.getResources();
                int resourceId = typedArray.getResourceId(i, 0);
                DateFormatter dateFormatter = null;
                try {
                    dateFormatter = DateFormatter.inflate(resourceId, theme, resources);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (dateFormatter != null) {
                    return dateFormatter;
                }
            } else {
                return new DateFormatter(null, null, typedValue.data, (byte) 5);
            }
        }
        // A missing attribute and a failed inflation both give a default built with 0, so this
        // never returns null.
        return new DateFormatter(null, null, 0, (byte) 5);
    }

    public static Intent getParentIntent(BaseActivity activity) {
        // The platform's answer is used first; the manifest lookup runs only when it returns null.
        Intent parentActivityIntent = activity.getParentActivityIntent();
        if (parentActivityIntent != null) {
            return parentActivityIntent;
        }
        try {
            String parentActivityName = getParentActivityName(activity, activity.getComponentName());
            if (parentActivityName == null) {
                return null;
            }
            ComponentName componentName = new ComponentName(activity, parentActivityName);
            try {
                // A parent that has no parent of its own becomes a main-launcher intent through
                // makeMainActivity; otherwise the intent only names the component.
                if (getParentActivityName(activity, componentName) == null) {
                    return Intent.makeMainActivity(componentName);
                }
                return new Intent().setComponent(componentName);
            } catch (PackageManager.NameNotFoundException unused) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivityName + "' in manifest");
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Intent getParentIntentFor(BaseActivity activity, ComponentName componentName) throws PackageManager.NameNotFoundException {
        String parentActivityName = getParentActivityName(activity, componentName);
        if (parentActivityName == null) {
            return null;
        }
        // The parent component uses the given component's package rather than the context's.
        ComponentName componentName2 = new ComponentName(componentName.getPackageName(), parentActivityName);
        if (getParentActivityName(activity, componentName2) == null) {
            return Intent.makeMainActivity(componentName2);
        }
        return new Intent().setComponent(componentName2);
    }

    public static String getParentActivityName(Context context, ComponentName componentName) throws PackageManager.NameNotFoundException {
        ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(componentName, Build.VERSION.SDK_INT >= 29 ? 269222528 : 787072);
        String str2 = activityInfo.parentActivityName;
        if (str2 != null) {
            return str2;
        }
        // Fall back to the support meta-data entry; a leading dot is relative to the app package.
        BaseBundle bundle = activityInfo.metaData;
        if (bundle == null) {
            return null;
        }
        String string = bundle.getString("android.support.PARENT_ACTIVITY");
        if (string == null) {
            return null;
        }
        // With package "p.q", the value ".Home" becomes "p.q.Home"; a value without a leading dot
        // is returned as written.
        if (string.charAt(0) != '.') {
            return string;
        }
        return context.getPackageName() + string;
    }

    public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
        // Only attributes in the android namespace count, so an unprefixed or app-namespace
        // attribute of the same name is ignored.
        return xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null;
    }

    public static TypedArray obtainStyledAttributes(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
        // Without a theme, values come from resources alone, so theme attributes and default
        // styles are not applied.
        if (theme == null) {
            return resources.obtainAttributes(attributeSet, iArr);
        }
        return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
    }

    /**
     * Pops and returns the last node, or null for a null or empty vector.
     */
    public static final ModifierNode getLastChildNode(NodeVector vector) {
        if (vector == null) {
            return null;
        }
        int i = vector.size;
        if (i != 0) {
            return (ModifierNode) vector.removeAt(i - 1);
        }
        return null;
    }

    public static final void requestAutofill2(Listener delegatable) {
        LayoutTreeNode nodeCoordinator = getNodeCoordinator(delegatable);
        // Deactivated nodes request nothing, and so does a node with no autofill manager or no
        // indexed bounds.
        if (!nodeCoordinator.deactivated) {
            AutofillBridge autofillManager = ((TouchForwarder) OwnerLookup.requireOwner(nodeCoordinator)).getAutofillManager();
            if (autofillManager != null) {
                Rect rect = autofillManager.tempRect;
                NodeBoundsIndex boundsIndex = autofillManager.boundsIndex;
                int i = nodeCoordinator.semanticsId;
                LayoutTreeNode targetNode = (LayoutTreeNode) boundsIndex.nodesById.get(i);
                if (targetNode != null && targetNode.state != -4) {
                    DateFormatter dateFormatter = boundsIndex.bounds;
                    int index = boundsIndex.indexOf(targetNode);
                    long[] jArr = (long[]) dateFormatter.values;
                    // Bounds are packed as two longs: (left << 32 | top) and (right << 32 | bottom).
                    long j = jArr[index];
                    long j2 = jArr[index + 1];
                    // For example, j = (10 << 32) | 20 gives left 10 and top 20, and j2 gives
                    // right and bottom the same way.
                    rect.set((int) (j >> 32), (int) (j & 4294967295L), (int) (j2 >> 32), (int) (4294967295L & j2));
                    HolderWrapper holderWrapper = autofillManager.managerHolder;
                    TouchForwarder touchForwarder = autofillManager.view;
                    holderWrapper.getAutofillManager().requestAutofill(touchForwarder, nodeCoordinator.semanticsId, rect);
                }
            }
        }
    }

    public static final LayoutCoordinator getNodeCoordinates(Listener delegatable, int i) {
        LayoutCoordinator layoutCoordinator = ((ModifierNode) delegatable).node.coordinator;
        // The node's coordinator is returned unless the node is that coordinator's tail and
        // includesSelf(i) holds; in that case the wrapped coordinator is returned.
        if (layoutCoordinator.getTail() != delegatable) {
            return layoutCoordinator;
        }
        if (!NodeKindFlags.includesSelf(i)) {
            return layoutCoordinator;
        }
        LayoutCoordinator layoutCoordinator2 = layoutCoordinator.wrapped;
        return layoutCoordinator2;
    }

    public static final LayoutCoordinator requireLayoutCoordinates(Listener delegatable) {
        // The node must be attached, and so must the tail of the coordinator picked with kind 2;
        // either failure goes to InlineErrors.throwIllegalState.
        if (!((ModifierNode) delegatable).node.isAttached) {
            InlineErrors.throwIllegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        LayoutCoordinator nodeCoordinates = getNodeCoordinates(delegatable, 2);
        if (!nodeCoordinates.getTail().isAttached) {
            InlineErrors.throwIllegalState("LayoutCoordinates is not attached.");
        }
        return nodeCoordinates;
    }

    public static final LayoutTreeNode getNodeCoordinator(Listener delegatable) {
        LayoutCoordinator layoutCoordinator = ((ModifierNode) delegatable).node.coordinator;
        // A null coordinator means the node is not attached, which throws instead of returning
        // null.
        if (layoutCoordinator != null) {
            return layoutCoordinator.layoutNode;
        }
        throw ExceptionFactory.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?");
    }

    public static final NodeOwner getNodeOwner(Listener delegatable) {
        NodeOwner owner = getNodeCoordinator(delegatable).owner;
        // A node whose layout node has no owner throws instead of returning null.
        if (owner != null) {
            return owner;
        }
        throw ExceptionFactory.illegalState("This node does not have an owner.");
    }
}
