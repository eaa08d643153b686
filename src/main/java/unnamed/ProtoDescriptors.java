package unnamed;

public abstract class ProtoDescriptors {
	public static final ProtoDescriptor descriptor;

	static {
		// Built once, when the class is first loaded, and shared by all users.
		descriptor = new ProtoDescriptor(ProtoFieldType2.STRING, ProtoFieldType2.MESSAGE,
				ProtoFile.getDefaultInstance());
	}
}
