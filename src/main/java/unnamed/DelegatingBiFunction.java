/*
 * One class serves two call shapes, chosen by `kind` in the constructor. Kind 0 stores a supplier,
 * shape, colors and modifiers, and `invoke` forwards them to `AppRegistry.register`. Kind 1 stores
 * a slot, color spec, emitter and a second callback, and `invoke` forwards them to
 * `ContentRenderer.render`. Both share Object-typed fields that `invoke` casts back per kind, and
 * both return `KotlinUnit.a`.
 */
package unnamed;

public final class DelegatingBiFunction implements BinaryFunction {
   public final byte kind;
   public final Object primary;
   public final Config config;
   public final boolean enabled;
   public final Object style;
   public final Object appearance;
   public final Object trailing;
   public final Callback3 callback;
   public final int flags;

   public DelegatingBiFunction(ContentSlot slot, Config config, boolean enabled, ColorSpec colorSpec, EventEmitter emitter, Callback3 callback, Callback3 trailingCallback, int flags) {
      this.kind = 1;
      this.primary = slot;
      this.config = config;
      this.enabled = enabled;
      this.style = colorSpec;
      this.appearance = emitter;
      this.callback = callback;
      // For kind 1, `trailing` holds the second callback, while kind 0 puts its modifiers there;
      // `callback` is the first callback in both.
      this.trailing = trailingCallback;
      this.flags = flags;
   }

   public DelegatingBiFunction(
      ValueSupplier2 supplier, Config config, boolean enabled, Shape shape, ButtonColors colors, ModifierSet modifiers, Callback3 callback, int flags
   ) {
      this.kind = 0;
      this.primary = supplier;
      this.config = config;
      this.enabled = enabled;
      this.style = shape;
      this.appearance = colors;
      this.trailing = modifiers;
      this.callback = callback;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object scope, Object changedArg) {
      byte kind = this.kind;
      KotlinUnit result = KotlinUnit.a;
      int flags = this.flags;
      Object trailing = this.trailing;
      Object appearance = this.appearance;
      Object style = this.style;
      Object primary = this.primary;
      // Any kind other than 0 takes the default branch; the constructors only ever set 0 or 1.
      switch (kind) {
         case 0: {
            ValueSupplier2 supplier = (ValueSupplier2)primary;
            Shape shape = (Shape)style;
            ButtonColors colors = (ButtonColors)appearance;
            ModifierSet modifiers = (ModifierSet)trailing;
            ComposeScope composeScope = (ComposeScope)scope;
            ((Integer)changedArg).getClass();
            // `changedArg` must be an Integer: a wrong type throws ClassCastException and null
            // throws NullPointerException, but its value is never read. The low bit of `flags` is
            // forced on before normalizing, so for example 6 becomes 7.
            int normalized = FlagUtils.normalize(flags | 1);
            AppRegistry.register(supplier, this.config, this.enabled, shape, colors, modifiers, this.callback, composeScope, normalized);
            return result;
         }
         default: {
            ContentSlot slot = (ContentSlot)primary;
            ColorSpec colorSpec = (ColorSpec)style;
            EventEmitter emitter = (EventEmitter)appearance;
            Callback3 trailingCallback = (Callback3)trailing;
            ComposeScope composeScope = (ComposeScope)scope;
            ((Integer)changedArg).getClass();
            int normalized = FlagUtils.normalize(flags | 1);
            ContentRenderer.render(slot, this.config, this.enabled, colorSpec, emitter, this.callback, trailingCallback, composeScope, normalized);
            return result;
         }
      }
   }
}
