package unnamed;

/**
 * What a task, a composition or a callback belongs to; service is the service it works for, where
 * it has one.
 */
public class Owner {
    public Object service;
}
