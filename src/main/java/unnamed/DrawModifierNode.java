package unnamed;

/** A modifier node that draws: k0 draws in the scope, the content through scope.b(). */
public interface DrawModifierNode {
    void k0(ContentDrawScope scope);
}
