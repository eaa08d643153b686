/*
 * Function-reference object that applies a touch point's float values to the node's text input
 * session. The session is used only when it is non-null and active.
 */
package unnamed;

public final class LocalToScreenAdapter extends FunctionReferenceBase implements CollectionPredicate {
    public final LegacyInputNode node;

    public LocalToScreenAdapter(LegacyInputNode node) {
        // Passes the reference's owner class, name and JVM signature to the base class.
        super(1,
                s33.class,
                "localToScreen",
                "startInput$localToScreen(Landroidx/compose/foundation/text/input/internal/LegacyPlatformTextInputServiceAdapter$LegacyPlatformTextInputNode;[F)V",
                0
        );
        this.node = node;
    }

    @Override
    public final Object invoke(Object p1) {
        float[] values = ((TouchPoint) p1).values;
        TextInputSession session = (TextInputSession) node.sessionState.getValue();
        if (session != null) {
            // An inactive session is treated the same as having no session, so no transform is
            // applied.
            if (!(session.isActive() ? true : false)) {
                session = null;
            }
            if (session != null) {
                session.applyTransform(values);
            }
        }
        // Returns KotlinUnit.a whether or not a transform was applied.
        return KotlinUnit.a;
    }
}
