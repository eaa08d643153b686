/*
 * Writes SessionConfigs through the generated serializer into a recording proxy encoder. It then
 * replays the recorded elements through proxy decoders and expects an equal object back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;

import org.junit.Test;

/** Session configs written by their generated serializer read back whole. */
public class SessionConfigsSerializerTest {

    @Test
    public void configsWithNullFieldsReadBackThroughAnEncoderThatSkipsDefaults() {
        SessionConfigs configs = new SessionConfigs(true, null, 1800, null, 1700000000L);
        ArrayList<Object[]> written = new ArrayList<>();
        // An encoder that does not write defaults; it keeps each element it is given.
        CompositeEncoder encoder = (CompositeEncoder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CompositeEncoder.class}, (proxy, method, args) -> {
                    // r receives an element's index as argument 1 and its value as argument 3, and
                    // both are kept in write order.
                    if (method.getName().equals("r")) written.add(new Object[]{args[1], args[3]});
                    // a returns the proxy itself so chained calls keep the encoder, and y answers
                    // false.
                    return method.getName().equals("a") ? proxy : method.getName().equals("y") ? false : null;
                });
        ModelSerializers.INSTANCE.a(encoder, configs);

        Iterator<Object[]> elements = written.iterator();
        // A one-element array, because the lambda below cannot assign a captured local.
        Object[][] current = new Object[1][];
        ElementDecoder elementDecoder = (ElementDecoder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ElementDecoder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("f")) {
                        current[0] = elements.hasNext() ? elements.next() : null;
                        // f returns the next recorded index, or -1 once all are replayed, which
                        // ends decoding. t then returns that element's value.
                        return current[0] == null ? -1 : current[0][0];
                    }
                    return method.getName().equals("t") ? current[0][1] : null;
                });
        SerialDecoder decoder = (SerialDecoder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SerialDecoder.class}, (proxy, method, args) -> elementDecoder);
        // Any field that was never recorded must come back by the decoder's own defaults for the
        // result to be equal.
        assertEquals(configs, ModelSerializers.INSTANCE.b(decoder));
    }
}
