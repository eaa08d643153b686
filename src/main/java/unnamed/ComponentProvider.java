package unnamed;

/** An activity that holds a component container; getContainer's inject fills a registry's fields. */
public interface ComponentProvider {
    /** A component that fills what a registry asks for. */
    interface Container {
        void inject(ComponentRegistry registry);
    }

    Container getContainer();
}
