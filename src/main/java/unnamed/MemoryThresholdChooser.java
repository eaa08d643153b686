/*
 * Tracks which bucket of an ordered list holds a fraction. The list constructor picks a starting
 * bucket, and needsReselect moves to a new bucket when the fraction leaves the current range.
 * advanceTo reports whether the bucket and the fraction are unchanged since its last call. The
 * minimum comes from the first bucket's lower bound and the maximum from the last bucket's upper
 * bound, so the list must be non-empty and ascending.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class MemoryThresholdChooser implements BucketTracker {
    public final Object source;
    public Object previous;
    public Object current;
    public float lastFraction;

    public MemoryThresholdChooser( List buckets ) {
        previous = null;
        lastFraction = -1f;
        source = buckets;
        // With current still null, fraction 0 selects the last bucket if its lower bound is at
        // most 0, else a middle bucket or the first bucket.
        current = findBucket( .0f );
    }

    public MemoryThresholdChooser( Context context ) {
        lastFraction = 1.0f;
        source = context;
        final ActivityManager exportContext = ( (ActivityManager) context.getSystemService( "activity" ) );
        current = exportContext;
        previous = new AtomicCounter( context.getResources().getDisplayMetrics(), (byte) 13 );
        if ( ( exportContext ).isLowRamDevice() ) {
            lastFraction = 0f;
        }
    }

    @Override
    public boolean advanceTo( float fraction ){
        final Bucket last = (Bucket) previous;
        final Bucket now = (Bucket) current;
        // Returns true only when neither the bucket nor the fraction changed; otherwise both are
        // recorded for the next comparison.
        if ( last == now && lastFraction == fraction ) {
            return true;
        }
        previous = now;
        lastFraction = fraction;
        return false;
    }

    @Override
    public Bucket getCurrentBucket(){
        return (Bucket) current;
    }

    @Override
    public boolean needsReselect( float fraction ){
        final Bucket bucket = (Bucket) current;
        // The range is half-open: a fraction equal to the upper bound counts as outside and
        // triggers reselection.
        if ( fraction >= bucket.lowerBound() && fraction < bucket.upperBound() ) {
            return !( (Bucket) ( current ) ).isSticky();
        }
        current = findBucket( fraction );
        return true;
    }

    @Override
    public float getMaxValue(){
        final List congrats = (List) source;
        return ( (Bucket) ( congrats.get( ( congrats.size() - 1 ) ) ) ).upperBound();
    }

    @Override
    public float getMinValue(){
        return ( (Bucket) ( ( (List) source ).get( 0 ) ) ).lowerBound();
    }

    @Override
    public boolean isEmpty(){
        return false;
    }

    public Bucket findBucket( float fraction ) {
        final List buckets = (List) source;
        final int decodeHexFloat = buckets.size() - 1;
        final Bucket last = (Bucket) buckets.get( decodeHexFloat );
        Bucket selected;
        if ( fraction >= last.lowerBound() ) {
            selected = last;
        } else {
            int i;
            for ( i = decodeHexFloat - 1; i >= 1; i-- ) {
                final Bucket entry = (Bucket) buckets.get( i );
                if ( (Bucket) current != entry && fraction >= entry.lowerBound()
                        && fraction < entry.upperBound() ) {
                    return entry;
                }
            }
            selected = (Bucket) buckets.get( 0 );
        }
        return selected;
    }
}
