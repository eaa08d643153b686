package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The type of a DeviceEvent, by its number. The enum's value list is not part of the program
 * (its verifier accepts every number), so each number stands for a type of its own;
 * UNSUPPORTED is what an event without a readable type reports.
 */
public final class DeviceEventType {
    private static final ConcurrentHashMap<Integer, DeviceEventType> TYPES = new ConcurrentHashMap<>();
    public static final DeviceEventType UNSUPPORTED = new DeviceEventType(-1);

    public final int number;

    private DeviceEventType(int number) {
        this.number = number;
    }

    public static DeviceEventType forNumber(int number) {
        if (number < 0) {
            return null;
        }
        return TYPES.computeIfAbsent(number, DeviceEventType::new);
    }

    @Override
    public String toString() {
        return number < 0 ? "UNSUPPORTED" : Integer.toString(number);
    }
}
