package unnamed;

public abstract class BaseShape extends Shape {
}
