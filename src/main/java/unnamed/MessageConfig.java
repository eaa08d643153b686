/*
 * Holds nine display settings and, when invoked with a ComposeScope and an Integer, renders them
 * through NumberParser.render with flags derived from priority, returning KotlinUnit.a.
 */
package unnamed;

public final class MessageConfig implements BinaryFunction {
	public final String name;
	public final Config settings;
	public final Owner2 owner;
	public final boolean enabled;
	public final boolean hidden;
	public final byte type;
	public final int level;
	public final int priority;
	public final short weight;

	public MessageConfig(String name, Config settings, Owner2 owner, int type, boolean enabled, int level, int hidden, int priority, int weight) {
		this.name = name;
		this.settings = settings;
		this.owner = owner;
		// Keeps only the low 8 bits, e.g. 300 becomes 44.
		this.type = (byte)type;
		this.enabled = enabled;
		this.level = level;
		this.hidden = hidden != 0;
		this.priority = priority;
		// Narrows to 16 bits, e.g. 70000 becomes 4464.
		this.weight = (short)weight;
	}



	@Override
	public final Object invoke(Object scopeArg, Object changedArg) {
		ComposeScope scope = (ComposeScope)scopeArg;
		((Integer) changedArg).getClass();
		int changedFlags = FlagUtils.update(priority | 1);
		NumberParser.render(name, settings, owner, type, enabled, level, hidden ? 1 : 0,
				scope, changedFlags, weight);

		return KotlinUnit.a;
	}
}
