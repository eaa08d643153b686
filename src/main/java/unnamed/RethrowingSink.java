/*
 * Error handler that never returns normally: handle throws whatever FileNames.propagate gives for
 * the error, and the data argument is ignored. INSTANCE is a shared handler, and loading the class
 * registers a five-level nested chain of ProtoMessage9 bindings with ProtoRegistry.
 */
package unnamed;

public final class RethrowingSink implements ErrorHandler {

    public static final RethrowingSink INSTANCE = new RethrowingSink();

    static {
        ProtoRegistry.register(
			FileNames.bind(
				ProtoMessage9.class,
				ProtoRegistry.attach(
					FileNames.bind(
						ProtoMessage9.class,
						ProtoRegistry.attach(
							FileNames.bind(
								ProtoMessage9.class,
								ProtoRegistry.attach(
									FileNames.bind(
										ProtoMessage9.class,
										ProtoRegistry.attach(
											FileNames.bind(
												ProtoMessage9.class,
												new ClassFactory(1)
											), 2
										)
									), 3
								)
							), 4
						)
					), 5
				)
			)
		);
    }

    @Override
    public final void handle(Object error, Object data) {
        throw FileNames.propagate(error);
    }
}
