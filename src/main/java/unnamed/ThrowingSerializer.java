/*
 * ErrorHandler singleton whose accept always throws the error FileNames.asError builds from its
 * first argument, ignoring the second.
 */
package unnamed;

public final class ThrowingSerializer implements ErrorHandler {
	public static final ThrowingSerializer INSTANCE = new ThrowingSerializer();

	@Override
	public final void accept(Object obj, Object invokeDeclared) {
		throw FileNames.asError(obj);
	}

	static {
		// Loading the class registers ProtoMessage9 bindings nested four deep, from
		// ClassFactory(1) innermost out through levels 2, 3 and 4.
		ProtoRegistry.register(
			FileNames.bind(ProtoMessage9.class, 
				ProtoRegistry.nest(
					FileNames.bind(ProtoMessage9.class, 
						ProtoRegistry.nest(
							FileNames.bind(ProtoMessage9.class, 
								ProtoRegistry.nest(
									FileNames.bind(ProtoMessage9.class, 
										new ClassFactory(1)), 
									2)), 
							3)), 
					4))
		);
	}
}
