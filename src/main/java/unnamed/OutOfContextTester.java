package unnamed;

/** The ads service's out-of-context test reporter: reportTest sends a test's name and results. */
public interface OutOfContextTester {
    void reportTest(String name, ResultData first, ResultData second);
}
