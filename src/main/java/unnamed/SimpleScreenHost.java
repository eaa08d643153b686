package unnamed;

/**
 * The starting point of a block run without a dispatcher: it resumes in its completion's
 * context.
 */
public class SimpleScreenHost extends ScreenHostBase {
    public SimpleScreenHost(ScreenContext completion) {
        super(completion);
    }
}
