/*
 * Serialized form of a map. The constructor copies its entries into parallel key and value arrays,
 * and readResolve turns them back into a map by putting each pair into an mo2 builder and calling
 * build(true).
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class SerializedMapForm implements Serializable {
    private static final long serialVersionUID = 0L;
    public SerializedMapForm( SourceMap map ) {
        // The arrays are sized from CompactMap's size field, so the map must be a CompactMap whose
        // entry count matches that field.
        final int size = ( (CompactMap) map ).size;
        final Object[] keys = new Object[ size ];
        final Object[] values = new Object[ size ];
        int idx = 0;
        final Iterator iter = map.entrySet().iterator();
        while ( iter.hasNext() ) {
            final Map.Entry entry = (Map.Entry) iter.next();
            keys[ idx ] = entry.getKey();
            values[ idx ] = entry.getValue();
            idx++;
        }
        this.keys = keys;
        this.values = values;
    }
    public final Object[] keys;
    public final Object[] values;

    /**
     * Java serialization calls readResolve after reading, so the rebuilt map replaces this object.
     */
    public final Object readResolve() {
        Object result;
        if ( ( (Object) keys ) instanceof ImmutableSet ) {
            final ImmutableSet map = (ImmutableSet) (Object) keys;
            final ImmutableArrayCollection values = (ImmutableArrayCollection) (Object) this.values;
            final mo2 builder = new mo2( map.size(), (byte) 8 );
            final Iterator keyItr = map.iterator();
            final Iterator valueItr = values.iterator();
            while ( keyItr.hasNext() ) {
                builder.put( keyItr.next(), valueItr.next() );
            }
            result = builder.build( true );
        } else {
            final Object[] keys = this.keys;
            final Object[] values = this.values;
            final mo2 builder = new mo2( keys.length, (byte) 8 );
            // Keys and values share an index, so pair i is restored exactly as it was copied.
            for ( int i = 0; i < keys.length; i++ ) {
                builder.put( keys[ i ], values[ i ] );
            }
            result = builder.build( true );
        }
        return result;
    }
}
