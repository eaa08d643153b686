/*
 * Runs or consumes one of several small jobs chosen by kind, with index, payload and timestamp
 * holding each job's arguments. As a Runnable, kind 16 hands the recent-item list to the app's
 * worker. As a consumer, kind 1 serializes a batch of text cues into a parcel and writes it as one
 * sample through a CueSampleWriter, and every other kind forwards payload, index and timestamp to
 * a MediaEventListener. get() returns the payload whatever the kind.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Layout;
import android.text.Spanned;

import com.calroro.computerlauncher2.FileExplorerApp;

import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;

public final class ConsumerTask implements ValueConsumer, Provider2, Runnable
{
    /**
     * Fixed by the constructor used: 3 for the no-argument one, and 0, 1, 2 or 16 for the others.
     */
    public final byte kind;
    public int index;
    public Object payload;
    public long timestamp;


    public ConsumerTask()
    {
        kind = 3;
    }

    /**
     * Kind 16: once run, the recent store keeps (on the app's worker) only the start menu's recent
     * items that the list holds, the newest six, and those stored since.
     */
    public ConsumerTask(ListConsumer recent, byte kind1)
    {
        kind = 16;
        payload = recent;
    }

    @Override
    public void run()
    {
        if (kind == 16)
        {
            ArrayList recent = ((ListConsumer) payload).list;
            FileExplorerApp app = FileExplorerApp.getInstance();
            // The list is read on the calling thread, and keepOnly runs later on the app's worker
            // through submit.
            app.submit(() -> app.getRecentStore().keepOnly(recent));
        }
    }

    public ConsumerTask(int index1, URL url, long timestamp1)
    {
        kind = 0;
        index = index1;
        payload = url;
        timestamp = timestamp1;
    }

    public ConsumerTask(CueSampleWriter payload1, long timestamp1, int index1)
    {
        kind = 1;
        payload = payload1;
        timestamp = timestamp1;
        index = index1;
    }

    public ConsumerTask(MediaSegmentId payload1, int index1, long timestamp1, long l)
    {
        kind = 2;
        payload = payload1;
        index = index1;
        timestamp = timestamp1;
    }

    @Override
    public Object get()
    {
        return payload;
    }

    @Override
    public void accept(Object obj)
    {
        switch (kind)
        {
            case 1:
            {
                CueSampleWriter writer = (CueSampleWriter) payload;
                long time = timestamp;
                int flags = index;
                ItemBatch batch = (ItemBatch)obj;
                writer.format.getClass();
                FixedList cues = batch.items;
                long lastId = batch.lastId;
                // Each cue becomes one Bundle in this list, which is sized up front to the cue
                // count.
                ArrayList cueBundles = new ArrayList<>(cues.size());
                FixedListIterator iterator = cues.listIterator(0);
                while (iterator.hasNext())
                {
                    TextCue cue = (TextCue) iterator.next();
                    cue.getClass();
                    Bundle bundle = new Bundle();
                    CharSequence text = cue.text;
                    if (text != null)
                    {
                        bundle.putCharSequence(TextCue.KEY_TEXT, text);
                        // Only Spanned text is scanned for the four custom span types; each found
                        // span is bundled by SpanBundler.bundleSpan with type code 1 to 4, and
                        // marker spans carry no extra bundle.
                        if (text instanceof Spanned)
                        {
                            Spanned spanned = (Spanned) text;
                            String label = SpanBundler.LABEL;
                            ArrayList spanBundles = new ArrayList<>();
                            KeyIndexPair[] pairs = spanned.getSpans(0, spanned.length(), KeyIndexPair.class);
                            int length = pairs.length;
                            for (int k = 0; k < length; k++)
                            {
                                KeyIndexPair pair = pairs[k];
                                pair.getClass();
                                Bundle spanBundle = new Bundle();
                                spanBundle.putString(KeyIndexPair.FIELD_INDEX_0, pair.key);
                                spanBundle.putInt(KeyIndexPair.FIELD_INDEX_1, pair.index);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, pair, 1, spanBundle));
                            }

                            for (IntTripleSpan triple : spanned.getSpans(0, spanned.length(), IntTripleSpan.class))
                            {
                                triple.getClass();
                                Bundle spanBundle = new Bundle();
                                spanBundle.putInt(IntTripleSpan.KEY_FIRST, triple.first);
                                spanBundle.putInt(IntTripleSpan.KEY_SECOND, triple.second);
                                spanBundle.putInt(IntTripleSpan.KEY_THIRD, triple.third);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, triple, 2, spanBundle));
                            }

                            MarkerSpan[] markers = spanned.getSpans(0, spanned.length(), MarkerSpan.class);
                            for (MarkerSpan marker : markers)
                            {
                                spanBundles.add(SpanBundler.bundleSpan(spanned, marker, 3, null));
                            }

                            for (StringSpan stringSpan : spanned.getSpans(0, spanned.length(), StringSpan.class))
                            {
                                stringSpan.getClass();
                                Bundle spanBundle = new Bundle();
                                spanBundle.putString(StringSpan.KEY_VALUE, stringSpan.value);
                                spanBundles.add(SpanBundler.bundleSpan(spanned, stringSpan, 4, spanBundle));
                            }

                            // The custom span list is added only when at least one span was found.
                            if (!spanBundles.isEmpty())
                            {
                                bundle.putParcelableArrayList(TextCue.KEY_CUSTOM_SPANS, spanBundles);
                            }
                        }
                    }
                    Layout.Alignment alignment = cue.textAlignment;
                    bundle.putSerializable(TextCue.KEY_TEXT_ALIGNMENT, alignment);
                    alignment = cue.multiRowAlignment;
                    bundle.putSerializable(TextCue.KEY_MULTI_ROW_ALIGNMENT, alignment);
                    bundle.putFloat(TextCue.KEY_LINE, cue.line);
                    bundle.putInt(TextCue.KEY_LINE_TYPE, cue.lineType);
                    bundle.putInt(TextCue.KEY_LINE_ANCHOR, cue.lineAnchor);
                    bundle.putFloat(TextCue.KEY_POSITION, cue.position);
                    bundle.putInt(TextCue.KEY_POSITION_ANCHOR, cue.positionAnchor);
                    bundle.putInt(TextCue.KEY_TEXT_SIZE_TYPE, cue.textSizeType);
                    bundle.putFloat(TextCue.KEY_TEXT_SIZE, cue.textSize);
                    bundle.putFloat(TextCue.KEY_SIZE, cue.size);
                    bundle.putFloat(TextCue.KEY_BITMAP_HEIGHT, cue.bitmapHeight);
                    // Every cue is written with the window colour flag false and the colour
                    // -16777216, whatever the cue holds.
                    bundle.putBoolean(TextCue.KEY_WINDOW_COLOR_SET, false);
                    bundle.putInt(TextCue.KEY_WINDOW_COLOR, -16777216);
                    bundle.putInt(TextCue.KEY_VERTICAL_TYPE, cue.verticalType);
                    bundle.putFloat(TextCue.KEY_SHEAR_DEGREES, cue.shearDegrees);
                    bundle.putInt(TextCue.KEY_Z_INDEX, cue.zIndex);
                    Bitmap bitmap = cue.bitmap;
                    if (bitmap != null)
                    {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // The bitmap is stored as PNG bytes, and checkState fails if compress
                        // returns false.
                        Assertions.checkState(bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 0, stream));
                        bundle.putByteArray(TextCue.KEY_BITMAP_BYTES, stream.toByteArray());
                    }
                    cueBundles.add(bundle);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("", cueBundles);
                bundle.putLong("", lastId);
                // The outer bundle is flattened through a Parcel into a byte array, and the parcel
                // is recycled once marshalled.
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(bundle);
                byte[] data = parcel.marshall();
                parcel.recycle();
                SampleBuffer2 buffer = writer.buffer;
                int length = data.length;
                // The bytes are loaded into the writer's buffer and written as sample data of
                // exactly that length.
                buffer.reset(length, data);
                SampleOutput output = writer.output;
                output.writeData(length, buffer);
                long firstId = batch.firstId;
                TrackFormat format = writer.format;
                // When firstId equals the sentinel -9223372036854775807L, the format's
                // sampleOffset must be Long.MAX_VALUE, and the given time is used unchanged.
                if (firstId == -9223372036854775807L)
                {
                    Assertions.checkState(format.sampleOffset == Long.MAX_VALUE);
                } else
                {
                    long offset = format.sampleOffset;
                    // Otherwise the sample time is firstId plus the offset, or the given time plus
                    // firstId when the offset is Long.MAX_VALUE. For example, with time 1000 and
                    // firstId 200, an offset of MAX gives 1200 and an offset of 50 gives 250.
                    time = offset == Long.MAX_VALUE ? time + firstId : firstId + offset;
                }
                // flags is ORed with 1, so bit 0 is always set on the written sample.
                output.writeMetadata(time, flags | 1, length, 0, null);
                return;
            }

            default:
                ((MediaEventListener)obj).onEvent((MediaSegmentId)payload, index, timestamp);
                return;
        }
    }
}
