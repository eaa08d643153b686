/*
 * Protobuf-lite style message with level, mode, grade and an optional config. dynamicMethod
 * dispatches on the ordinal of methodToInvoke to return the default instance, a fresh instance, a
 * builder, a parser or a schema description. The static block creates and registers the default
 * instance, and the parser is built lazily from it on first request.
 */
package unnamed;

public final class ToolSettingsProto extends ContinuationArg {
	private static final ToolSettingsProto DEFAULT_INSTANCE;
	/**
	 * Bit 1 records that setConfig has run; hasConfig reads it.
	 */
	private int bitField0;
	private int level;
	private int modeCode;
	private int gradeCode;
	private ToolConfig config;

	@Override
	public final Object dynamicMethod(int methodToInvoke, ContinuationArg arg0) {
		// Ordinal 3 returns a new message, 4 a builder, 5 the default instance and 6 the parser;
		// unlisted ordinals throw NullPointerException through throw null.
		switch (LayoutFactory.methodOrdinal(methodToInvoke)) {
			case 0:
				return (byte) 1;
			case 2:
				return new RawMessageInfo(DEFAULT_INSTANCE, "", 
					new Object[]{
						"",
						"",
						"",
						"",
						"",
					}
				);
			case 3:
				return new ToolSettingsProto();
			case 4:
				return new ToolSettingsBuilder(DEFAULT_INSTANCE);
			case 5:
				return DEFAULT_INSTANCE;
			case 6:
				// Double-checked locking on the volatile PARSER makes concurrent first callers
				// share one InstanceParser.
				MessageParser parser = PARSER;
				if (parser == null) {
					synchronized (ToolSettingsProto.class) {
						parser = PARSER;
						if (parser == null) {
							parser = new InstanceParser(DEFAULT_INSTANCE);
							PARSER = parser;
						}
					}
				}
				return parser;
			default:
				throw null;
		}
	}

	public static ToolSettingsBuilder newBuilder() {
		return (ToolSettingsBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public final int getLevel() {
		return this.level;
	}

	public final void setConfig(ToolConfig value) {
		this.config = value;
		this.bitField0 |= 1;
	}

	/**
	 * Unlike setConfig, this leaves bitField0 unchanged.
	 */
	public final void setLevel(int value) {
		this.level = value;
	}

	/**
	 * Maps stored codes 0..3 to 2..5, so modeCode 2 reads as 4; any other stored code reads as 1.
	 */
	public final int getMode() {
		int code = 0;
		switch (this.modeCode) {
			case 0:
				code = 2;
				break;
			case 1:
				code = 3;
				break;
			case 2:
				code = 4;
				break;
			case 3:
				code = 5;
				break;
		}
		if (code == 0) {
			return 1;
		}
		return code;
	}

	/**
	 * A zero from GradeCodes.forNumber is reported as 1.
	 */
	public final int getGrade() {
		int grade = GradeCodes.forNumber(this.gradeCode);
		if (grade == 0) {
			return 1;
		}
		return grade;
	}

	/**
	 * Inverse of getMode: value 4 is stored as code 2, and value 1 is rejected through
	 * throwUnknownEnumValue.
	 */
	public final void setMode(int value) {
		if (value == 1) {
			ByteArrays.throwUnknownEnumValue();
			throw null;
		}
		this.modeCode = value - 2;
	}

	/**
	 * Stores value minus 2, so grade 3 is stored as code 1; value 1 is rejected.
	 */
	public final void setGrade(int value) {
		if (value == 1) {
			ByteArrays.throwUnknownEnumValue();
			throw null;
		}
		this.gradeCode = value - 2;
	}

	private static volatile MessageParser PARSER;

	static {
		ToolSettingsProto instance = new ToolSettingsProto();
		DEFAULT_INSTANCE = instance;
		ContinuationArg.registerDefault(ToolSettingsProto.class, instance);
	}

	public final boolean hasConfig() {
		return (this.bitField0 & 1) != 0;
	}

	/**
	 * Returns ToolConfig.getDefaultInstance() in place of a null config.
	 */
	public final ToolConfig getConfig() {
		ToolConfig v = this.config;
		return v == null ? ToolConfig.getDefaultInstance() : v;
	}
}
