/*
 * Builds one shared ProtoDescriptor at class load from STRING and MESSAGE field types.
 */
package unnamed;

public abstract class ProtoDescriptors {
	public static final ProtoDescriptor descriptor;

	static {
		descriptor = new ProtoDescriptor(ProtoFieldType.STRING, ProtoFieldType.MESSAGE,
				ProtoFile.getDefaultInstance());
	}
}
