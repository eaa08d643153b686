/*
 * A function type taking seven arguments, including a Boolean, a ComposeScope and an Integer.
 */
package unnamed;

public interface CoroutineFunction extends KotlinFunction {
    Object invoke(Object obj, Boolean bool, Object obj2, Object obj3, Object obj4, ComposeScope composeScope, Integer num);
}
