package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase_Impl;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class ObjectHolder implements SessionSource, AdCallback, WebViewLoadListener, SpanAllocator {
   public static volatile ObjectHolder instance;
   public static final LoadingFooter constant = new LoadingFooter((byte)24);
   public final byte type;
   public Object primary;
   public Object secondary;
   public Object tertiary;

   public ObjectHolder(Object primary, byte type) {
      this.type = type;
      this.primary = primary;
   }

   public ObjectHolder(Object primary, Object secondary, Object tertiary, byte type) {
      this.type = type;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   public ObjectHolder(String rawText) {
      this.type = 3;
      long rawTextFlag = System.currentTimeMillis();
      String trimmed = rawText.trim();
      this.primary = trimmed;
      int spaceIndex = trimmed.indexOf(32);
      String hText = spaceIndex == -1 ? trimmed : trimmed.substring(0, spaceIndex);
      hText = hText.toUpperCase();
      this.secondary = hText.length() > 0 && hText.charAt(0) == 'X' ? hText.substring(1) : hText;
      String cmd = null;
      if (spaceIndex != -1) {
         cmd = trimmed.substring(spaceIndex + 1);
         if (cmd.isEmpty()) {
            cmd = null;
         }
      }

      this.tertiary = cmd;
   }

   public ObjectHolder(AppDatabase_Impl db) {
      this.type = 0;
      this.primary = db;
      this.secondary = new ByteHolder((byte)6);
      this.tertiary = new EntityAdapter((byte)0);
   }

   public ObjectHolder(Application application) {
      this.type = 1;
      SharedPreferences preferences = application.getApplicationContext().getSharedPreferences("launcher_widgets_favorites", 0);
      this.primary = preferences;
      Set storedIds = preferences.getStringSet("favorite_widget_ids", EmptyValues.SET);
      Set favoriteIds = EmptyValues.SET;
      if (storedIds != null) {
         favoriteIds = CollectionUtils.toSet((Iterable)storedIds);
      }

      MutableValue favorites = MutableValues.create(favoriteIds);
      this.secondary = favorites;
      this.tertiary = ReadOnlyValues.wrap(favorites);
   }

   public ObjectHolder(ButtonRow row) {
      this.type = 2;
      this.primary = row;
      this.secondary = new SessionAdapter((SessionCallback)row.sessionCallback);
      this.tertiary = new DelegateAdapter((DelegateCallback)row.delegateCallback);
   }

   public ObjectHolder(List textBounds) {
      this.type = 9;
      this.primary = textBounds;
      this.secondary = new TrackSink[textBounds.size()];
      ColorPickerDialog unary = new ColorPickerDialog(new DispatchHandler(this, (byte)21));
      this.tertiary = unary;
      unary.setCapacity(3);
   }

   public ObjectHolder(AdEventHolder event, RemoteAdCallback fn, LoadCallback reason) {
      this.type = 10;
      this.primary = fn;
      this.secondary = reason;
      this.tertiary = event;
   }

   public ObjectHolder(byte kind) {
      this.type = kind;
      switch(kind) {
      case 13:
         this.primary = null;
         this.secondary = null;
         this.tertiary = null;
         return;
      default:
         this.primary = new ConcurrentContainer();
         return;
      }
   }

   public ObjectHolder(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
      this.type = 7;
      this.secondary = new ArrayDeque();
      this.primary = preferences;
      this.tertiary = executor;
   }

   public ObjectHolder(CacheManager cacheManagerFactory, CacheKey cacheKeyFactory) {
      this.type = 14;
      this.tertiary = cacheManagerFactory;
      this.primary = new HashMap();
      this.secondary = cacheKeyFactory;
   }

   public ObjectHolder(JsonParser parser, String configBundle) {
      this.type = 12;
      this.primary = parser;
      this.secondary = configBundle;
   }

   /** For type 8: the keyboard rows, the bounds of each key, and each key's character. */
   public Object rows;
   public Object keyRects;
   public Object keyChars;

   public ObjectHolder(String[] rows) {
      this.type = 8;
      this.primary = rows;
      this.rows = rows;
      int keyCount = 0;
      for (String row : rows) {
         keyCount += row.length();
      }

      this.secondary = new RectF[keyCount];
      this.tertiary = new char[keyCount];
      int index = 0;
      for (String row : rows) {
         int column = 0;
         while (column < row.length()) {
            ((char[])this.tertiary)[index] = row.charAt(column);
            ((RectF[])this.secondary)[index] = new RectF();
            ++column;
            ++index;
         }
      }
      this.keyRects = this.secondary;
      this.keyChars = this.tertiary;
   }

   // Arrow keys take one and a half units, every other key one unit.
   public static float measureWidth(String value) {
      float width = 0.0F;

      for(int index = 0; index < value.length(); ++index) {
         char key = value.charAt(index);
         float keyUnits = 1.0F;
         if (key == '>' || key == '<') {
            keyUnits = 1.5F;
         }

         width += keyUnits;
      }

      return width;
   }

   public static ObjectHolder loadTopicQueue(SharedPreferences topicOperationsPrefs, ScheduledThreadPoolExecutor threadPoolExecutor) {
      ObjectHolder queue = new ObjectHolder(topicOperationsPrefs, threadPoolExecutor);
      synchronized((ArrayDeque)queue.secondary) {
         ((ArrayDeque)queue.secondary).clear();
         String savedQueue = ((SharedPreferences)queue.primary).getString("topic_operation_queue", "");
         if (TextUtils.isEmpty(savedQueue) || !savedQueue.contains(",")) {
            return queue;
         }

         String[] items = savedQueue.split(",", -1);
         if (items.length == 0) {
            Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
         }

         for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
               ((ArrayDeque)queue.secondary).add(item);
            }
         }
      }

      return queue;
   }

   public final char keyAt(float x, float y, float slop) {
      int index = 0;

      while(true) {
         RectF[] bounds = (RectF[])this.secondary;
         if (index >= bounds.length) {
            return '\u0000';
         }

         RectF rect = bounds[index];
         float left = rect.left;
         if (x >= left - slop && x < rect.right + slop && y >= rect.top - slop && y < rect.bottom + slop) {
            return ((char[])this.tertiary)[index];
         }

         ++index;
      }
   }

   @Override
   public final Session getSession() {
      return (SessionAdapter)this.secondary;
   }

   public final void updateEntry(String entryId, boolean value) {
      RoomQueryHelper.run((AppDatabase_Impl)this.primary, false, true, new PackageQuery((byte)3, entryId, value));
   }

   @Override
   public final Object onResult(Object result) {
      RemoteAdCallback callback = (RemoteAdCallback)this.primary;

      try {
         ((AdEventHolder)this.tertiary).payload = (AdPayload)result;
         callback.notifyLoaded();
      } catch (RemoteException e) {
         AdsLog.logErrorThrowable("", e);
      }

      return new AdResult((LoadCallback)this.secondary);
   }

   public final List queryAll() {
      return (List)RoomQueryHelper.run((AppDatabase_Impl)this.primary, true, false, new EntryQuery((byte)5));
   }

   @Override
   public final Delegate getDelegate() {
      return (DelegateAdapter)this.tertiary;
   }

   public final KeyboardActions requireKeyboardActions() {
      KeyboardActions actions = (KeyboardActions)this.secondary;
      if (actions == null) {
         ComparisonUtils.throwUninitialized("keyboardActions");
         throw null;
      } else {
         return actions;
      }
   }

   public final boolean hasValue() {
      boolean present;
      if ((String)this.tertiary != null) {
         present = true;
      } else {
         present = false;
      }

      return present;
   }

   @Override
   public final synchronized void flush() {
      ((CacheManager)this.tertiary).pool.flush();
   }

   @Override
   public final synchronized void release(CacheSpan cacheSpan) {
      ((CacheManager)this.tertiary).pool.release(cacheSpan);
      this.releaseEntry(cacheSpan);
   }

   @Override
   public final synchronized void removeAll(CacheSpanNode cacheSpans) {
      ((CacheManager)this.tertiary).pool.removeAll(cacheSpans);

      while(cacheSpans != null) {
         CacheSpan cacheSpan = (CacheSpan)cacheSpans.span;
         Objects.requireNonNull(cacheSpan);
         this.releaseEntry(cacheSpan);
         CacheSpanNode next = cacheSpans.next;
         cacheSpans = next;
         if (next != null) {
            cacheSpans = next;
            if ((CacheSpan)next.span != null) {
               continue;
            }

            cacheSpans = null;
         }
      }

   }

   public final void layoutKeys(float left, float top, float width, float height, float gap) {
      String[] rows = (String[])this.primary;
      float maxUnits = 0.0F;
      for (String row : rows) {
         maxUnits = Math.max(maxUnits, measureWidth(row));
      }

      float unitWidth = width / maxUnits;
      float rowHeight = height / rows.length;
      int index = 0;
      for (int rowIndex = 0; rowIndex < rows.length; rowIndex++) {
         String row = rows[rowIndex];
         // Each row is centred horizontally.
         float x = (width - measureWidth(row) * unitWidth) / 2.0F + left;
         float y = rowIndex * rowHeight + top;
         int column = 0;
         while (column < row.length()) {
            char key = row.charAt(column);
            float keyWidth = (key != '>' && key != '<' ? 1.0F : 1.5F) * unitWidth;
            RectF bounds = ((RectF[])this.secondary)[index];
            float inset = gap / 2.0F;
            float keyLeft = x + inset;
            x += keyWidth;
            bounds.set(keyLeft, y + inset, x - inset, y + rowHeight - inset);
            ++column;
            ++index;
         }
      }

   }

   /** Lays the keys out in the rectangle; the gap is left between neighbouring keys. */
   public final void layout(float left, float top, float width, float height, float gap) {
      layoutKeys(left, top, width, height, gap);
   }

   public final List getAll() {
      return queryAll();
   }

   public final synchronized void startLoad(AdFormat2 adFormat, int requestCode) {
      this.tertiary = null;
      RequestConfig objectListener = new RequestConfig(requestCode);
      ((JsonParser)this.primary).load(adFormat, (String)this.secondary, objectListener, new LoadListenerAdapter(this));
   }

   // Codes: 0 none, 1 default, 2 go, 3 search, 4 send, 5 previous, 6 next, 7 done.
   public final boolean handleImeAction(int imeAction) {
      if (imeAction == 7) {
         this.requireKeyboardActions();
      } else if (imeAction == 2) {
         this.requireKeyboardActions();
      } else if (imeAction == 6) {
         this.requireKeyboardActions();
      } else if (imeAction == 5) {
         this.requireKeyboardActions();
      } else if (imeAction == 3) {
         this.requireKeyboardActions();
      } else if (imeAction == 4) {
         this.requireKeyboardActions();
      } else if (imeAction != 1 && imeAction != 0) {
         Logger2.error("invalid ImeAction");
         return false;
      }

      if (imeAction == 6) {
         FocusController focus = (FocusController)this.tertiary;
         if (focus == null) {
            ComparisonUtils.throwUninitialized("focusManager");
            throw null;
         }

         ((FocusOwner)focus).moveFocus(1, true);
         return true;
      }

      if (imeAction == 5) {
         FocusController focus = (FocusController)this.tertiary;
         if (focus == null) {
            ComparisonUtils.throwUninitialized("focusManager");
            throw null;
         }

         ((FocusOwner)focus).moveFocus(2, true);
         return true;
      }

      if (imeAction == 7) {
         ActionCallback callback = (ActionCallback)this.primary;
         if (callback != null) {
            ((RunnableCallback)callback).invoke();
            return true;
         }
      }

      return false;
   }

   public final void configureCaptions(TrackSinkFactory factory, TrackIds trackIds) {
      for(int index = 0; index < ((TrackSink[])this.secondary).length; ++index) {
         trackIds.advance();
         trackIds.checkInitialized();
         TrackSink output = factory.track(trackIds.trackId, 3);
         TrackFormat format = (TrackFormat)((List)this.primary).get(index);
         String mimeType = format.sampleMimeType;
         boolean validMimeType;
         if (!"application/cea-608".equals(mimeType) && !"application/cea-708".equals(mimeType)) {
            validMimeType = false;
         } else {
            validMimeType = true;
         }

         Preconditions.checkArgument(validMimeType, "Invalid closed caption MIME type provided: %s", mimeType);
         TrackFormatBuilder builder = new TrackFormatBuilder();
         trackIds.checkInitialized();
         builder.id = trackIds.formatId;
         builder.setContainerMimeType("video/mp2t");
         builder.setSampleMimeType(mimeType);
         builder.selectionFlags = format.selectionFlags;
         builder.language = format.language;
         builder.accessibilityChannel = format.accessibilityChannel;
         builder.initializationData = format.initializationData;
         output.setFormat(new TrackFormat(builder));
         ((TrackSink[])this.secondary)[index] = output;
      }

   }

   public final void extract(DataReader reader, Uri uri, Map headers, long position, long length, ExtractorSink output) throws IOException {
      StreamInput input = new StreamInput(reader, position, length);
      this.tertiary = input;
      if ((ExtractorInstance)this.secondary != null) {
         return;
      }

      ExtractorInstance[] extractors = ((ExtractorFactory)this.primary).create(uri, headers);
      int count = extractors.length;
      FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
      SizeChecks.checkNonNegative(count, "expectedSize");
      FixedListBuilder sniffFailures = new FixedListBuilder(count);
      ExtractorInstance extractor;
      if (count != 1) {
         for (ExtractorInstance candidate : extractors) {
            try {
               if (candidate.sniff(input)) {
                  this.secondary = candidate;
                  break;
               }

               sniffFailures.addAll(candidate.sniffFailures());
            } catch (EOFException e) {
               // The stream ended while sniffing; the next extractor is tried.
            } finally {
               Preconditions.checkState((ExtractorInstance)this.secondary != null || input.position == position);
               input.peekOffset = 0;
            }
         }

         extractor = (ExtractorInstance)this.secondary;
         if (extractor == null) {
            Iterator names = ListTransforms.transform(FixedList.copyOf(extractors), ExtractorNameFunction.INSTANCE).iterator();
            StringBuilder builder = new StringBuilder();
            TextJoiner.appendTo(builder, names, ", ");
            String joined = builder.toString();
            String message = LayoutFactory.appendAll(new StringBuilder(joined.length() + 58), "None of the available extractors (", joined, ") could read the stream.");
            throw new UnrecognizedFormatException(message, sniffFailures.build());
         }
      } else {
         extractor = extractors[0];
         this.secondary = extractor;
      }

      extractor.init(output);
   }

   @Override
   public final void onLoadError(String description, int code, String response, boolean legacy) {
      HtmlVideoAd ad = (HtmlVideoAd)this.primary;
      AdWebView webView = (AdWebView)this.secondary;
      LoadFuture result = (LoadFuture)this.tertiary;
      if (legacy) {
         AdController controller = ad.session.controller;
         if (controller != null && webView.getRemoteCallback() != null) {
            webView.getRemoteCallback().attach(controller);
         }

         result.complete();
      } else {
         int capacity = String.valueOf(code).length() + 63 + String.valueOf(description).length() + 15 + String.valueOf(response).length();
         String message = GridMath.appendAndBuild(new StringBuilder(capacity).append("Html video Web View failed to load. Error code: ").append(code)
               .append(", Description: ").append(description), ", Failing URL: ", response);
         result.fail(new RetryException(1, message));
      }

   }

   public final void onEvent(long timeBudgetUs, SampleBuffer2 embeddedBytesBuffer) {
      if (embeddedBytesBuffer.bytesLeft() >= 9) {
         int startCode = embeddedBytesBuffer.readInt();
         int identifier = embeddedBytesBuffer.readInt();
         int typeCode = embeddedBytesBuffer.readUnsignedByte();
         // 0x1B2 user data start code, "GA94" identifier and caption data type.
         if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            ((ColorPickerDialog)this.tertiary).enqueue(timeBudgetUs, embeddedBytesBuffer);
         }

      }
   }

   @Override
   public final void onDataReady(AdLoadError error) {
      RemoteAdCallback callback = (RemoteAdCallback)this.primary;

      try {
         callback.notifyFailure(error.details());
      } catch (RemoteException e) {
         AdsLog.logErrorThrowable("", e);
      }
   }

   public final long getPosition() {
      StreamInput input = (StreamInput)this.tertiary;
      long position;
      if (input != null) {
         position = input.position;
      } else {
         position = -1L;
      }

      return position;
   }

   @Override
   public final String toString() {
      switch(this.type) {
      case 3:
         return (String)this.primary;
      default:
         return super.toString();
      }
   }

   public final GcmKey build() {
      if (this.primary != null) {
         Callback2 keyMaterial = (Callback2)this.secondary;
         if (keyMaterial != null) {
            int keyLength = ((CallbackSource)keyMaterial.bytes).data.length;
            FormatSpec parameters = (FormatSpec)this.primary;
            if (keyLength != parameters.keySizeBytes) {
               Logger4.error("Key size mismatch");
               return null;
            } else if (parameters.hasIdRequirement() && (Integer)this.tertiary == null) {
               Logger4.error("Cannot create key without ID requirement with parameters with ID requirement");
               return null;
            } else if (!((FormatSpec)this.primary).hasIdRequirement() && (Integer)this.tertiary != null) {
               Logger4.error("Cannot create key with ID requirement with parameters without ID requirement");
               return null;
            } else {
               StreamSpec variant = ((FormatSpec)this.primary).variant;
               CallbackSource prefix;
               if (variant == StreamSpec.NO_PREFIX) {
                  prefix = OutputPrefixes.EMPTY;
               } else if (variant == StreamSpec.LEGACY) {
                  prefix = OutputPrefixes.legacy((Integer)this.tertiary);
               } else {
                  if (variant != StreamSpec.TINK) {
                     Logger2.error("Unknown AesGcmParameters.Variant: ".concat(String.valueOf(variant)));
                     return null;
                  }

                  prefix = OutputPrefixes.forTink((Integer)this.tertiary);
               }

               return new GcmKey((FormatSpec)this.primary, (Callback2)this.secondary, prefix, (Integer)this.tertiary);
            }
         }
      }

      Logger4.error("Cannot build without parameters and/or key material");
      return null;
   }

   public final void releaseEntry(CacheSpan cacheSpan) {
      CacheKey cacheKey = (CacheKey)((HashMap)this.primary).remove(cacheSpan);
      Objects.requireNonNull(cacheKey);
      SpanGroup spans = ((CacheManager)this.tertiary).spanGroups.get(cacheKey);
      if (spans != null) {
         synchronized(spans) {
            spans.activeCount--;
         }
      }
   }

   @Override
   public final synchronized CacheSpan acquire() {
      CacheSpan cacheSpan = ((CacheManager)this.tertiary).pool.acquire();
      ((HashMap)this.primary).put(cacheSpan, (CacheKey)this.secondary);
      SpanGroup spans = ((CacheManager)this.tertiary).spanGroups.get((CacheKey)this.secondary);
      if (spans != null) {
         synchronized(spans) {
            spans.activeCount++;
         }
      }

      return cacheSpan;
   }
}
